// Stand-in for the Mobile Ads SDK's full-screen ad (see MobileAds).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads at once and calls onAdLoaded before returning, whereas the SDK's load is asynchronous.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "Showing interstitial ad unit " + adUnitId);
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
