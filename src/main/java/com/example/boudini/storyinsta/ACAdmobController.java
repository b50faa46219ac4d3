/*
 * A single shared wrapper around the Google Mobile Ads SDK. The first sharedInstance call builds
 * the controller: it initializes the SDK with app_id, binds a rewarded video ad to the caller's
 * RewardedVideoAdListener, and creates an interstitial ad whose events go to an
 * ACInterstitialAdDelegate. Later callers reach the same object through either static accessor.
 * Loading or showing the interstitial, and showing the rewarded ad, depend on AdState.isReady().
 */
package com.example.boudini.storyinsta;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class ACAdmobController  {
    /**
     * Receives the interstitial's lifecycle events, one method for each AdListener callback that
     * the constructor forwards.
     */
    public interface ACInterstitialAdDelegate {
        void adFailedLoad(int errorCode);
        void adLoaded();
        void adOpened();
        void adLeftApplication();
        void adClosed();
    }

    final public static String app_id               = "YOUR_ADMOB_APP_ID";
    final public static String interstitial_ad_id   = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    final public static String rewarded_ad_id       = "YOUR_REWARDED_AD_UNIT_ID";

    /**
     * Created lazily by sharedInstance and null until then.
     */
    private static ACAdmobController instance = null;

    private ACInterstitialAdDelegate adListener;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private RewardedVideoAdListener rewardedListener;

    private Context context;

    /**
     * Private, so construction goes through sharedInstance. The SDK is initialized before either
     * ad object is created from the same context.
     */
    private ACAdmobController(Context context, ACInterstitialAdDelegate adListener, RewardedVideoAdListener rewardedListener) {

        this.context = context;
        this.adListener = adListener;

        MobileAds.initialize(this.context, app_id);

        this.rewardedListener = rewardedListener;
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.context);
        mRewardedVideoAd.setRewardedVideoAdListener(rewardedListener);

        mInterstitialAd = new InterstitialAd(this.context);

        mInterstitialAd.setAdUnitId(interstitial_ad_id);

        // Passes each interstitial event to the delegate given at construction, with the SDK's
        // errorCode unchanged.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                ACAdmobController.this.adListener.adLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                ACAdmobController.this.adListener.adFailedLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                ACAdmobController.this.adListener.adOpened();
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                ACAdmobController.this.adListener.adLeftApplication();
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                ACAdmobController.this.adListener.adClosed();
            }
        });
    }


    /**
     * Only the first call's arguments take effect. Later calls return the existing controller and
     * ignore their context and listeners.
     */
    public static ACAdmobController sharedInstance(Context context, ACInterstitialAdDelegate adListener, RewardedVideoAdListener rewardedListener) {
        if (instance == null) {
            instance = new ACAdmobController(context,adListener, rewardedListener);
        }

        return instance;
    }

    /**
     * Returns null if sharedInstance has not yet been called.
     */
    public static ACAdmobController getSharedInstance() {
        return instance;
    }

    /**
     * If AdState.isReady() is false, this requests a new interstitial; if it is true, this shows
     * the interstitial instead. A single call therefore either loads or displays, not both.
     */
    public void loadInterstitialAd() {

        if(!AdState.isReady()) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        else {
            displayInterstitialAd();
        }
    }


    /**
     * Does nothing unless AdState.isReady() is true.
     */
    public void displayInterstitialAd() {

        if (AdState.isReady()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Loads regardless of AdState. The outcome arrives on the rewarded listener passed at
     * construction.
     */
    public void loadRewardedVideoAd() {
        this.mRewardedVideoAd.loadAd(rewarded_ad_id,new AdRequest.Builder().build());
    }

    /**
     * Like the interstitial, the rewarded ad is shown only when AdState.isReady() is true.
     */
    public void displayRewardedAd() {
        if(AdState.isReady()) {
            mRewardedVideoAd.show();
        }
    }

}
