/*
 * Placeholder interstitial wrapper taking a single id: the constructor and every method have empty
 * bodies, so creating it or calling any of them has no effect.
 */
package rennoTec;

import android.app.Activity;

public class InterFacebookY {

    public InterFacebookY(Activity activity, String id) {
    }

    private synchronized void fInitInterstitional(Activity activity, String id) {
    }

    public synchronized void fCheckInter() {
    }

    // ##############################################################################################
    // ############### SYSTEM METHODS ###############################################################
    // ##############################################################################################

    public synchronized void fDestroy() {
    }

}
