/*
 * WebView set up for displaying styled text. Each constructor applies the same settings: a 12 sp
 * default font, no caching, network images blocked, no geolocation or form saving, and JavaScript
 * enabled. The view exposes itself to page scripts as "TextWebView", so a page can report its
 * height through resize, which forwards it to ResizeRunnable on the UI thread.
 */
package com.fs.android.library.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.ResizeRunnable;
import unnamed.TextWebViewClient;
import unnamed.ViewAnimator;

public class TextWebView extends WebView {

    public TextWebView(Context context) {
        super(context);
        initSettings();
    }

    public TextWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public TextWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        WebSettings webSettings = getSettings();
        // The font size is converted from 12 sp to pixels for the current display.
        webSettings.setDefaultFontSize(ViewAnimator.spToPx(getContext(), 12));
        webSettings.setAppCacheEnabled(false);
        // Images fetched over the network are blocked, while other images still load
        // automatically.
        webSettings.setBlockNetworkImage(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        setWebViewClient(new TextWebViewClient(this));
        // Page script reaches this object as window.TextWebView; this needs JavaScript enabled
        // above.
        addJavascriptInterface(this, "TextWebView");
    }

    /**
     * Called from page script on a background thread, so the work is posted to the UI thread; the
     * context must be an Activity or the cast throws.
     */
    @JavascriptInterface
    @Keep
    public void resize(final float height) {
        ((Activity) getContext()).runOnUiThread(new ResizeRunnable(this, height));
    }
}
