/*
 * Hosts the app's page in a full-screen WebView and passes messages between the page and the
 * native ad and store screens. onCreate wires a shared web client, a JavaScript bridge named
 * Android whose delegate is this activity, and a shared ad controller, then loads the start URL
 * with the client's headers. The page's messages reach postMessage, which loads an ad, opens the
 * store or opens a web link in its own screen. The ad callbacks record in AdState whether a loaded
 * ad is waiting, show each ad as soon as it loads, and pass a reward back to the page's onRewarded
 * function.
 */
package com.example.boudini.storyinsta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ACJavascriptInterface.ACJavascriptInterfaceDelegate,
        ACAdmobController.ACInterstitialAdDelegate, RewardedVideoAdListener {

    WebView web_view;
    ACAdmobController adController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        web_view = new WebView(this);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(ACWebviewClient.sharedInstance());

        ACJavascriptInterface javascriptInterface = new ACJavascriptInterface();
        javascriptInterface.delegate = this;
        // The interface is added before loadUrl so that the page sees the Android object from its
        // first load.
        web_view.addJavascriptInterface(javascriptInterface, "Android");

        setContentView(web_view);

        adController = ACAdmobController.sharedInstance(this, this, this);

        web_view.loadUrl(AppData.start_url, ACWebviewClient.sharedInstance().webHeaders);
    }

    @Override
    public void postMessage(final String message) {
        //The page's bridge calls this on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any message that is not one of the three names and not an http or https link
                // starts nothing.
                if (message.equals("interstitial")) {
                    adController.loadInterstitialAd();
                }
                else if (message.equals("rewarded")) {
                    adController.loadRewardedVideoAd();
                }
                else if (message.equals("store")) {
                    startActivity(new Intent(MainActivity.this, InAppBillingActivity.class));
                }
                else if (message.startsWith("http://") || message.startsWith("https://")) {
                    startActivity(new Intent(MainActivity.this, GenericWebActivity.class).putExtra("url", message));
                }
            }
        });
    }

    @Override
    public void adLoaded() {
        AdState.setReady(true);
        adController.displayInterstitialAd();
    }

    @Override
    public void adOpened() {
        AdState.setReady(false);
    }

    @Override
    public void adFailedLoad(int errorCode) {
    }

    @Override
    public void adLeftApplication() {
    }

    @Override
    public void adClosed() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        AdState.setReady(true);
        adController.displayRewardedAd();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        AdState.setReady(false);
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // JSONObject.quote turns the reward type into a quoted, escaped JavaScript string, so type
        // reward with amount 1 gives onRewarded("reward", 1).
        web_view.evaluateJavascript("onRewarded(" + JSONObject.quote(reward.getType()) + ", " + reward.getAmount() + ")", null);
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
