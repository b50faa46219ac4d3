/*
 * Bridges JavaScript in a WebView to Java: postMessage, exposed through @JavascriptInterface,
 * passes each string to the delegate if one is set, and drops it otherwise.
 */
package com.example.boudini.storyinsta;

import android.webkit.JavascriptInterface;

public class ACJavascriptInterface {
    interface ACJavascriptInterfaceDelegate {
        void postMessage(String message);
    }

    public ACJavascriptInterfaceDelegate delegate = null;

    @JavascriptInterface
    public void postMessage(String message) {
        if(delegate != null) {
            delegate.postMessage(message);
        }
    }
}
