// Stand-in for the Mobile Ads SDK's rewarded video ad (see MobileAds): showing it rewards one item.
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String loadedAdUnitId;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loadedAdUnitId = adUnitId;
        listener.onRewardedVideoAdLoaded();
    }

    /**
     * Fires open, start, reward, completion and close before returning, whereas the SDK spreads
     * these over playback.
     */
    public void show() {
        if (loadedAdUnitId != null) {
            Log.i("Ads", "Showing rewarded ad unit " + loadedAdUnitId);
            loadedAdUnitId = null;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem("reward", 1));
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoAdClosed();
        }
    }
}
