/*
 * Chrome client that marks the pull-to-refresh view's refresh complete once page load progress
 * reaches 100. Lower progress values do nothing.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;

public class WebProgressClient extends WebChromeClient {

        final PullToRefreshWebView refreshView;

        public WebProgressClient(PullToRefreshWebView refreshView) {
            this.refreshView = refreshView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (100 == newProgress)
                refreshView.onRefreshComplete();
        }

    }
