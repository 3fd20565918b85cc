/*
 * Opens the page named by the url extra in a full-screen WebView with JavaScript enabled, and does
 * nothing more.
 */
package com.evbenex.lite.pencil.drawing.minipaint;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays a video: shows the page of the "url" extra.
 */
public class Play_YotubeVideo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        setContentView(webView);
    }
}
