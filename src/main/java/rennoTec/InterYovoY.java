/*
 * Base Activity for an interstitial ad. It reports a show event on create and a click event when
 * the user is sent to the store page of the ad's package. When it finishes, it spends one showing
 * of the shared INTER ad loader; if none are left, it clears the loader and starts loading
 * another. It then marks the interstitial state done.
 */
package rennoTec;

import analytics.StatisticsY;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elvaro.plugin.DataY;
import com.elvaro.plugin.YovoSDK;

import loader.AdsLoader;
import loader.LoadManager;

import sharedata.ShareDataY;

public class InterYovoY extends Activity {

	/**
	 * Taken from ShareDataY when the activity object is built, before onCreate, and kept for this
	 * activity's whole life.
	 */
	private final AdsLoader mAdsLoader = ShareDataY.fGetAdsLoader(DataY.AdsType.INTER);

	/**
	 * k is a fraction of the screen, e.g. 0.5 on a 1080 px wide display gives 540.
	 */
	protected int fGetPositionX(float k) {
		return (int) (DataY.DISPLAY_WIDTH * k);
	}

	protected int fGetPositionY(float k) {
		return (int) (DataY.DISPLAY_HEIGHT * k);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fEvent(StatisticsY.EVENT_SHOW);
	}

	protected void fLoadPlayMarket() {
		fEvent(StatisticsY.EVENT_CLICK);
		// The market: scheme needs a store app to handle it; if startActivity throws, the same
		// package is opened as a web page instead.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mAdsLoader.fGetPackageName())));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + mAdsLoader.fGetPackageName())));
		}
	}

	@Override
	public void finish() {
		// The isFinishing check stops a repeated finish call from spending a second showing.
		// Example: with 2 showings left, the first close leaves 1 and keeps the ad; the next close
		// leaves 0, which triggers the reload.
		if (!isFinishing()) {
			// the shown ad spends one of its times; once they are spent the next one is loaded
			mAdsLoader.fSetTimesForShowing(mAdsLoader.fGetTimesForShowing() - 1);
			if (mAdsLoader.fGetTimesForShowing() <= 0) {
				ShareDataY.fClearData(DataY.AdsType.INTER);
				LoadManager.fStartAdsLoading(DataY.AdsType.INTER);
			}
			YovoSDK.setInterState(YovoSDK.IS_DONE);
		}
		super.finish();
	}

	private void fEvent(String event) {
		// The event is tagged as VIP or as a regular ad by the loader's flag, and carries the
		// loader's game id as text.
		StatisticsY.fEvent(event, mAdsLoader.fIsVIP() ? StatisticsY.ADTYPE_VIP : StatisticsY.ADTYPE_YOVO,
				String.valueOf(mAdsLoader.fGetGameId()));
	}
}
