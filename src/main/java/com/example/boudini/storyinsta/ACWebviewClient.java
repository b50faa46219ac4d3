/*
 * A WebViewClient that reloads each navigation itself with two fixed extra request headers, so
 * links followed inside the view carry the same headers. sharedInstance hands out one shared
 * client, but the public constructor also allows separate instances.
 */
package com.example.boudini.storyinsta;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class ACWebviewClient extends WebViewClient {
    /**
     * Header names; the constructor sends both with the value "true".
     */
    public static final String adsense_header = "X-Upstream-01";
    public static final String slideshow_header = "X-SlideShow";

    private static ACWebviewClient instance;
    /**
     * Public and mutable. Any entry added here is sent with every navigation this client
     * intercepts.
     */
    public Map<String,String> webHeaders = new HashMap<String, String>();

    public static ACWebviewClient sharedInstance() {

        if(instance == null) {
            instance = new ACWebviewClient();
        }

        return instance;
    }

    public ACWebviewClient() {
        this.webHeaders.put(adsense_header,"true");
        this.webHeaders.put(slideshow_header,"true");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    /**
     * Loads the URL in the same view with webHeaders and returns true, so the WebView does not
     * also load the URL itself without the headers.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url, this.webHeaders);
        return true;
    }

    /**
     * Variant for API 24 and later. Only the request's URL carries over; its method and its own
     * headers are replaced by webHeaders.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString(), this.webHeaders);
        return true;
    }

    /**
     * Resends form data whenever the WebView asks, without prompting the user.
     */
    @Override
    public void  onFormResubmission (WebView view, Message dontResend, Message resend) {
        resend.sendToTarget();
    }

}
