// Stand-in helper for Google Mobile Ads: answers a load with "no fill", as on a device that gets no ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    /** Posts listener.onAdFailedToLoad(ERROR_CODE_NO_FILL) on the main thread. */
    static void answer(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
