/*
 * Loads the URL from the "url" extra in a WebView with JavaScript on and file access off, and
 * finishes at once if the extra is missing or not http or https. Links the page follows are not
 * loaded here: the client closes the activity and opens the link with an ACTION_VIEW intent.
 */
package com.lanrelor.indigitall.pushwoosh.arellomobile.android.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Vista web del plugin
 * 
 */
public class PushWebview extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		WebView webView = new WebView(this);

		String url = getIntent().getStringExtra("url");
		if(!isWebUrl(url))
		{
			finish();
			return;
		}

		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PushWebViewClient());
		webView.reload();
		webView.loadUrl(url);
		setContentView(webView);
	}

	private static boolean isWebUrl(String url)
	{
		if(url == null)
		{
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		// Case is ignored, so "HTTPS" passes, while a string with no scheme parses to a null
		// scheme and fails.
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	/**
	 * PushWebViewClient
	 * 
	 */
	class PushWebViewClient extends WebViewClient
	{
		private PushWebViewClient()
		{
		}
		
		/**
		* Cierra la vista y abre el enlace en una actividad externa
		* @return  boolean
		*/
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			finish();

			Uri uri = Uri.parse(url);
			Intent linkIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(linkIntent);

			// Returning true tells the WebView the navigation was handled, so it never loads the
			// link itself.
			return true;
		}
	}
}
