/*
 * Replaces the WebView's JavaScript alert and confirm dialogs with a short Toast showing the page
 * URL and message. It also passes the same text to Logger2.e3 with the activity's log tag, and
 * answers every call as confirmed.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.veldadex.oferplan.webview.OpfWebViewActivity;

public class WebViewDialogChromeClient extends WebChromeClient {
	
	final OpfWebViewActivity activity;

	public WebViewDialogChromeClient(OpfWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		super.onJsAlert(view, url, message, result);
		Toast.makeText(activity, String.format("onJsAlert(%s,%s)", url, message), Toast.LENGTH_SHORT).show();
		Logger2.e3(OpfWebViewActivity.logTag,
		String.format("onJsAlert(%s,%s)", url, message));
		// Confirming releases the page script, which otherwise waits for an answer. Returning true
		// tells WebView the call is handled, so it draws no dialog of its own.
		result.confirm();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		super.onJsConfirm(view, url, message, result);
		Toast.makeText(activity, String.format("onJsConfirm(%s,%s)", url, message), Toast.LENGTH_SHORT).show();
		Logger2.e3(OpfWebViewActivity.logTag,
		String.format("onJsConfirm(%s,%s)", url, message));
		// Always confirms, so JavaScript confirm() returns true without the user choosing.
		result.confirm();
		return true;
	}

}
