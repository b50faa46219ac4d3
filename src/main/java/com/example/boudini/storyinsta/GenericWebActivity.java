/*
 * An activity that shows a WebView, opens the URL from the starting intent's "url" extra, and
 * finishes when the floating dismiss button is tapped.
 */
package com.example.boudini.storyinsta;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class GenericWebActivity extends AppCompatActivity {

    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_web);

        web_view = findViewById(R.id.web_view);

        Intent startIntent = getIntent();

        // Keeps followed links in this WebView: the URL is loaded here, and returning false lets
        // the view carry on with it.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });


        // The "url" extra is passed to the WebView as given.
        this.loadUrl(startIntent.getStringExtra("url"));

        final FloatingActionButton dismiss_button = findViewById(R.id.dismiss_button);

        dismiss_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Usable only after onCreate has assigned web_view.
     */
    public void loadUrl(String url) {

        web_view.loadUrl(url);
    }
}
