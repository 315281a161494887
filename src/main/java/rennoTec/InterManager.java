/*
 * Picks an interstitial each time fShowInter is called and enforces a minimum gap between shows.
 * The choice runs on the activity's UI thread in this order: a VIP in-house ad from ShareDataY,
 * then a loaded InterAdmobY unit, then any loaded in-house ad. If none of these is available, or
 * the gap is too short, IS_DONE is reported to YovoSDK at once. In-house ads open as separate
 * activities chosen by screen orientation, and mInterTimeShowing is advanced only when something
 * is shown.
 */
package rennoTec;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.elvaro.plugin.DataY;
import com.elvaro.plugin.YovoSDK;

import sharedata.ShareDataY;

public class InterManager {

    // Time of the last inter show
    private volatile long mInterTimeShowing;

    private final YovoSDK mYovoSDK;
    private final long SHOW_TIME;

    // Admob Ads
    private InterAdmobY mInterstitialAdmob;

    // Is Inter currently hidden ?
    private volatile boolean mIsInterHidden;

    // Main Activity for UI thread and starting ad screens
    private Activity mActivity;

    public InterManager(final YovoSDK yovoSDK, final Activity activity, final String[] interAdmobId, int showTime) {
        mYovoSDK = yovoSDK;
        mActivity = activity;
        // Converts seconds to milliseconds in long arithmetic, so showTime 30 gives 30000.
        SHOW_TIME = showTime * 1000L;

        // The ad wrapper is built later, on the UI thread, so mInterstitialAdmob can still be null
        // when fShowInter first runs; fShowInter checks for that.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // init Inter Admob for first
                mInterstitialAdmob = new InterAdmobY(activity, interAdmobId);
            }
        });
    }

    // ##############################################################################################
    // ############### Show Inter ###############################################################
    // ##############################################################################################

    public void fHide(boolean b) {
        // While this is true, fShowInter returns without doing anything, not even reporting
        // IS_DONE.
        mIsInterHidden = b;
    }

    public void fShowInter() {

        if (!mIsInterHidden) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {

                    // mInterTimeShowing starts at 0, so the first call passes the gap check.
                    // Example: with SHOW_TIME 30000, a last show at 100000 and now at 120000, the
                    // gap of 20000 is not above 30000, so IS_DONE is reported.
                    long timeMS = System.currentTimeMillis();

                    // If enough time has passed since the last show
                    if (timeMS - mInterTimeShowing > SHOW_TIME) {

                        if (ShareDataY.fIsLoaded(DataY.AdsType.INTER) && ShareDataY.fGetAdsLoader(DataY.AdsType.INTER).fIsVIP()) {
                            // Show own Ads !
                            fShowRennoTec(timeMS);
                        } else if (mInterstitialAdmob != null && mInterstitialAdmob.fIsLoaded()) {

                            // Show Admob
                            mInterTimeShowing = timeMS;
                            // fIsLoaded just returned true on this same thread, so fShow finds a
                            // unit to show.
                            mInterstitialAdmob.fShow();
                        } else if (ShareDataY.fIsLoaded(DataY.AdsType.INTER)) {
                            // Show own Ads !
                            fShowRennoTec(timeMS);
                        } else {
                            // else inter done
                            YovoSDK.setInterState(YovoSDK.IS_DONE);
                        }

                    } else {
                        // else inter done
                        YovoSDK.setInterState(YovoSDK.IS_DONE);
                    }

                }
            });
        }
    }

    /**
     * Only the portrait and landscape values start an activity and advance the timestamp. Any
     * other orientation value opens nothing and reports no state.
     */
    private synchronized void fShowRennoTec(long timeMS) {
        // show own ads
        switch (DataY.SCREEN_ORIENTATION) {
            case Configuration.ORIENTATION_PORTRAIT:
                mInterTimeShowing = timeMS;
                mActivity.startActivity(new Intent(mActivity.getApplicationContext(), InterYovoPortraitY.class));
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mInterTimeShowing = timeMS;
                mActivity.startActivity(new Intent(mActivity.getApplicationContext(), InterYovoLandScapeY.class));
                break;
        }
    }

    // ##############################################################################################
    // ############### SYSTEM METHODS ###############################################################
    // ##############################################################################################

    public synchronized void fDestroy() {

    }

}
