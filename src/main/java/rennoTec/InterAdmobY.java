/*
 * Keeps one interstitial unit per given ad unit id, builds them all and then starts loading each.
 * A listener on each unit reloads it after it is closed, or after a failed load following a random
 * wait of 15 to just under 25 seconds. fIsLoaded and fShow scan the array in index order, so the
 * earliest loaded unit wins. Closing an ad reports IS_DONE to YovoSDK, and a click that leaves the
 * app is sent to StatisticsY.
 */
package rennoTec;

import analytics.StatisticsY;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elvaro.plugin.YovoSDK;

import java.util.Random;

public class InterAdmobY {

    /**
     * Shared by every unit's failure listener to pick its retry delay.
     */
    private final Random RANDOM = new Random();
    private InterstitialAd[] mInterstitials;

    public InterAdmobY(final Activity activity, String[] id) {

        // init interstitials
        mInterstitials = new InterstitialAd[id.length];
        // One unit per id, in the same order; an empty id array leaves no units, so fIsLoaded
        // returns false and fShow does nothing.
        for (int i = 0; i < mInterstitials.length; i++) {
            mInterstitials[i] = fInitInterstitional(activity, id[i]);
        }
		
		for (int i = 0; i < mInterstitials.length; i++) {
            mInterstitials[i].loadAd(new AdRequest.Builder().build());
        }
    }

    public boolean fIsLoaded() {
        boolean isLoaded = false;
        for (InterstitialAd inter : mInterstitials) {
            if (inter != null && inter.isLoaded()) {
                isLoaded = true;
                break;
            }
        }

        return isLoaded;
    }

    private InterstitialAd fInitInterstitional(final Activity activity, String id) {
        final InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(id);
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLeftApplication() {
                // send statistics
                StatisticsY.fEvent(StatisticsY.EVENT_CLICK, StatisticsY.ADTYPE_ADMOB, StatisticsY.ADMOBID_INTER);
            }

            @Override
            public void onAdClosed() {

                // Reloading right away readies this unit for a later fShow, before the close is
                // reported as done.
                interstitial.loadAd(new AdRequest.Builder().build());

                // if close this ads type
                YovoSDK.setInterState(YovoSDK.IS_DONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // try reload ads
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Waits 15000 plus 0 to 9999 ms; the random part spreads the retries
                            // of different units apart. An interrupt only cuts the wait short, and
                            // the reload still follows.
                            Thread.sleep(15000 + RANDOM.nextInt(10000));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The load itself is posted back to the activity's UI thread instead of
                        // running on this worker thread.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                interstitial.loadAd(new AdRequest.Builder().build());
                            }
                        });
                    }
                });
                // A daemon thread, so a pending retry does not keep the JVM from exiting.
                t.setDaemon(true);
                t.start();
            }
        });

        return interstitial;
    }

    /**
     * Shows at most one ad, the first loaded unit by index; if none is loaded nothing happens and
     * no state is reported.
     */
    public void fShow() {
        // show the first loaded interstitial
        for (InterstitialAd inter : mInterstitials) {
            if (inter != null && inter.isLoaded()) {
                inter.show();
                break;
            }
        }
    }

}
