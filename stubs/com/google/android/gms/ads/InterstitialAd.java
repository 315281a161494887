// Stand-in for Google Mobile Ads' InterstitialAd: never loaded, loads end in "no fill", show shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Every load fails with no fill, unlike the real SDK, which requests an ad.
        NoFill.answer(adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
