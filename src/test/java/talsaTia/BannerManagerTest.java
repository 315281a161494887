package talsaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServerStandIn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmevex.mancingmaniaforkids.GameDriverY;
import com.elvaro.plugin.DataY;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sharedata.ShareDataY;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriverY.DISPLAY)
public class BannerManagerTest {

	private GameDriverY mGame;
	private BannerYovoY mBanner;

	@Before
	public void setUp() {
		mGame = new GameDriverY();
		assertTrue(mGame.fRunUntil(() -> (mBanner = (BannerYovoY) fView(BannerYovoY.class)) != null
				&& mBanner.getVisibility() == View.VISIBLE, 30000));
	}

	@After
	public void tearDown() {
		mGame.fFinish();
	}

	private View fView(Class<?> pClass) {
		ViewGroup content = mGame.mActivity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getClass() == pClass) {
				return content.getChildAt(i);
			}
		}
		return null;
	}

	private int fEvents(String pEvent) {
		return Collections.frequency(AdServerStandIn.getEvents(), pEvent + DataY.fGetRequestTail());
	}

	// Own banner shown with its title and show event, next one loaded; click: store page, click event, next banner
	@Test
	public void ownBannerShownClickedAndReplaced() {
		TextView title = (TextView) mBanner.getChildAt(mBanner.getChildCount() - 1);
		assertEquals(AdServerStandIn.BANNER_TITLE, title.getText().toString());
		String show = "/show/yovoads/" + AdServerStandIn.BANNER_ID;
		assertTrue(mGame.fRunUntil(() -> fEvents(show) > 0, 10000));
		assertTrue(mGame.fRunUntil(() -> ShareDataY.fIsLoaded(DataY.AdsType.BANNER), 30000));
		int shows = fEvents(show);
		mBanner.performClick();
		assertEquals("market://details?id=" + AdServerStandIn.BANNER_APPID,
				shadowOf(mGame.mActivity).getNextStartedActivity().getDataString());
		assertTrue(mGame.fRunUntil(() -> fEvents("/click/yovoads/" + AdServerStandIn.BANNER_ID) > 0, 10000));
		assertTrue(mGame.fRunUntil(() -> fEvents(show) > shows, 10000));
	}

	// Hidden: no banner and no black back; shown again: both back
	@Test
	public void hideAndShowBanner() {
		View blackBack = fView(ImageView.class);
		assertEquals(View.VISIBLE, blackBack.getVisibility());
		mGame.mActivity.mYovoSDK.fAdsBannerHide(true);
		assertEquals(View.INVISIBLE, mBanner.getVisibility());
		assertEquals(View.INVISIBLE, blackBack.getVisibility());
		mGame.mActivity.mYovoSDK.fAdsBannerHide(false);
		assertEquals(View.VISIBLE, mBanner.getVisibility());
		assertEquals(View.VISIBLE, blackBack.getVisibility());
	}
}
