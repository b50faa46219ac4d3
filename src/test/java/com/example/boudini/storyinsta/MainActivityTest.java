/*
 * Robolectric tests of the main screen, which start it from the manifest's launcher intent after
 * every singleton and the store are reset. They read the WebView's shadow for loaded URLs, headers
 * and evaluated scripts, and they drive the bridge by calling postMessage on the object registered
 * as Android, as the page would. The stub ads load and show at once, so a single message takes an
 * ad from load to display within the call.
 */
package com.example.boudini.storyinsta;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ShadowWebView webView;
    private ACJavascriptInterface bridge;

    // Starts the app as Android would, from the manifest's launcher entry.
    @Before
    public void launch() throws Exception {
        TestState.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.boudini.storyinsta");
        // Fails early if the manifest's launcher activity is not MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        webView = shadowOf(activity.web_view);
        bridge = (ACJavascriptInterface) webView.getJavascriptInterface("Android");
    }

    private String nextScreen() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives the started screen's short class name and its url extra, or null when nothing was
        // started; a screen opened without the extra reads as ".InAppBillingActivity null".
        return next == null ? null : next.getComponent().getShortClassName() + " " + next.getStringExtra("url");
    }

    @Test
    public void loadsTheStartUrlWithTheHeadersThroughTheClientAndBridge() {
        System.out.println("MainActivity loaded " + webView.getLastLoadedUrl() + " with headers " + webView.getLastAdditionalHttpHeaders());
        assertEquals(AppData.start_url, webView.getLastLoadedUrl());
        assertEquals("true", webView.getLastAdditionalHttpHeaders().get(ACWebviewClient.adsense_header));
        assertEquals("true", webView.getLastAdditionalHttpHeaders().get(ACWebviewClient.slideshow_header));
        assertSame(ACWebviewClient.sharedInstance(), activity.web_view.getWebViewClient());
        assertSame(activity, bridge.delegate);
    }

    @Test
    public void aFollowedLinkIsLoadedAgainWithTheHeaders() {
        // A true result means the client took over the navigation and reloaded the link itself
        // with its headers.
        assertTrue(ACWebviewClient.sharedInstance().shouldOverrideUrlLoading(activity.web_view, "http://localhost:8080/next"));
        assertEquals("http://localhost:8080/next", webView.getLastLoadedUrl());
        assertEquals(ACWebviewClient.sharedInstance().webHeaders, webView.getLastAdditionalHttpHeaders());
    }

    @Test
    public void messagesOpenTheirScreens() {
        // The test runs on the main thread, so runOnUiThread runs the posted work at once and the
        // started screen can be read straight away.
        bridge.postMessage("store");
        assertEquals(".InAppBillingActivity null", nextScreen());
        bridge.postMessage("https://localhost:8080/about");
        assertEquals(".GenericWebActivity https://localhost:8080/about", nextScreen());
        bridge.postMessage("hello");
        assertNull(nextScreen());
    }

    @Test
    public void theInterstitialMessageShowsTheInterstitialAd() {
        bridge.postMessage("interstitial");
        assertEquals("Showing interstitial ad unit " + ACAdmobController.interstitial_ad_id,
                ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void theRewardedMessageRewardsThePage() {
        bridge.postMessage("rewarded");
        // The expected script comes from the stub's reward, with type reward and amount 1, as
        // quoted by MainActivity.
        assertEquals("onRewarded(\"reward\", 1)", webView.getLastEvaluatedJavascript());
    }
}
