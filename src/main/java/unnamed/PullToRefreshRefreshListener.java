/*
 * Receives the library's pull event for a PullToRefreshItemListView. It posts a RefreshRunnable2
 * to the main looper, which then calls the stored RefreshCallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.fs.android.library.ui.item.list.PullToRefreshItemListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Adapts the library's refresh callback to the app's RefreshCallback.
 */
public class PullToRefreshRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final PullToRefreshItemListView listView;
	final RefreshCallback refreshListener;

	public PullToRefreshRefreshListener(PullToRefreshItemListView paramPullToRefreshItemListView, RefreshCallback paramOnRefreshListener) {
		listView = paramPullToRefreshItemListView;
		refreshListener = paramOnRefreshListener;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> params) {
		// A new main-looper Handler is made on every pull. The callback runs in a later message,
		// after the library's current call has returned.
		new Handler(Looper.getMainLooper()).post(new RefreshRunnable2(this));
	}
}
