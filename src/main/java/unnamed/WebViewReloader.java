/*
 * Refresh listener that reloads the wrapped WebView's current page each time a pull-to-refresh is
 * triggered.
 */
package unnamed;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class WebViewReloader implements PullToRefreshBase.OnRefreshListener<WebView> {

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        refreshView.getRefreshableView().reload();
    }

}
