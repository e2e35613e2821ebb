/*
 * A WebView that logs each loadUrl and postUrl call and, for posts, hands the url and body to an
 * optional PostUrlCallback before the normal WebView post runs. The callback is a single slot:
 * setting it again replaces the previous one, and setting null turns it off.
 */
package com.veldadex.oferplan.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.Logger2;

public class OpfWebView extends WebView {
	private static final String logTag = OpfWebView.class.getSimpleName();

	private PostUrlCallback onPostUrlCallback;

	public OpfWebView(Context context) {
		super(context);
	}

	public OpfWebView(Context context, AttributeSet attrs){
		super(context,attrs);
	}

	public OpfWebView(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
	}

	public PostUrlCallback getOnPostUrlCallback() {
		return onPostUrlCallback;
	}

	@Override
	public void loadUrl(String url) {
		Logger2.d2(logTag, "loadUrl(" + url + ")");
		super.loadUrl(url);
	}

	@Override
	public void postUrl(String url, byte[] postData) {
		// Only the size of the body is logged, it may hold credentials
		Logger2.d2(logTag, "postUrl(" + url + "," + postData.length + " bytes)");
		// The callback returns nothing and runs before super.postUrl, so it sees every post but
		// cannot stop it from being sent.
		if (onPostUrlCallback != null){
			onPostUrlCallback.onPostUrl2(url, postData);
		}
		super.postUrl(url, postData);
	}

	public void setOnPostUrlCallback(PostUrlCallback onPostUrlCallback) {
		this.onPostUrlCallback = onPostUrlCallback;
	}

	// region callbacks
	public static abstract class PostUrlCallback{
		public abstract void onPostUrl2(String url, byte[] postData);
	}
	// endregion

}
