package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldadex.oferplan.webview.OpfWebViewActivity;

/**
 * WebViewClient of OpfWebViewActivity: shows the progress dialog while a page loads, and hands
 * mailto:, sms: and tel: links to another app, as OpfWebViewActivity.createIntent does.
 */
public class OpfWebViewClient extends WebViewClient {

	final OpfWebViewActivity activity;

	public OpfWebViewClient(OpfWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("mailto:") || url.startsWith("sms:") || url.startsWith("tel:")) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showProgressBar();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideProgressBar();
	}
}
