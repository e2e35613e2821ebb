package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fs.android.library.ui.TextWebView;

public class TextWebViewClient extends WebViewClient {
    final TextWebView textWebView;

    public TextWebViewClient(TextWebView textWebView) {
        this.textWebView = textWebView;
    }

    // Once the page is laid out, the page reports its content height back through the
    // "TextWebView" JavaScript interface.
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:TextWebView.resize(document.body.scrollHeight)");
    }
}
