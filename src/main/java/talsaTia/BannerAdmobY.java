/*
 * Wraps one AdMob AdView added to the activity's content and tracks its load state for
 * BannerAdmobGroupY. The state starts at WAIT and changes only through fSetLoadState. The view is
 * hidden by moving it far below its place, not by changing its visibility.
 */
package talsaTia;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elvaro.plugin.DataY;

public class BannerAdmobY
{
    /**
     * Vertical shift used to hide the view: twice the display height, or 10000 when the height is
     * zero. Example: a height of 1920 gives 3840.
     */
    private final int AD_DISTANCE_DELTA_Y = (DataY.DISPLAY_HEIGHT != 0) ? DataY.DISPLAY_HEIGHT * 2 : 10000;

    private AdView mAdView;
    private BannerAdmobLoadState mState;

    public enum BannerAdmobLoadState{
        WAIT,
        LOADED,
        FAILED_TO_LOAD
    }

    public BannerAdmobY(final Activity activity,
                 final String id,
                 final int align)
    {
        mState = BannerAdmobLoadState.WAIT;

        mAdView = new AdView(activity);
        // A smart banner is used on displays more than 400 dp high, and a standard banner
        // otherwise.
        AdSize adSize = (DataY.DISPLAY_HEIGHT_DP > 400) ? AdSize.SMART_BANNER : AdSize.BANNER;
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(id);

        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // An align of 0 pins the view to the top; any other value pins it to the bottom.
        adParams.gravity =  (  (align == 0) ? Gravity.TOP : Gravity.BOTTOM  )
                          | Gravity.CENTER;
        activity.addContentView(mAdView, adParams);

        fSetVisible(false);
    }

    public void fSetVisible(boolean isVisible)
    {
        // The Y checks make repeated calls harmless. With a shift of 3840, hiding at y 0 moves the
        // view to 3840; a second hide sees 3840 < 3840 fail and does nothing; showing moves it
        // back to 0.
        if (isVisible && mAdView.getY() >= AD_DISTANCE_DELTA_Y)
        {
            mAdView.setY(mAdView.getY() - AD_DISTANCE_DELTA_Y);
        }
        else
        {
            if (!isVisible && mAdView.getY() < AD_DISTANCE_DELTA_Y)
            {
                mAdView.setY(mAdView.getY()+ AD_DISTANCE_DELTA_Y);
            }
        }
    }

    public void fAddAdListener(AdListener adListener)
    {
        mAdView.setAdListener(adListener);
    }

    public void fLoadAd()
    {
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public BannerAdmobLoadState fGetLoadState()
    {
        return (mState);
    }

    public void fSetLoadState(BannerAdmobLoadState state)
    {
        mState = state;
    }

    public void fOnPause()
    {
        mAdView.pause();
    }

    public void fOnResume()
    {
        mAdView.resume();
    }
}
