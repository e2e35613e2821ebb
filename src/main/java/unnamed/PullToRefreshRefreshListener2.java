/*
 * Receives the library's pull event for PullToRefreshListController. It posts a RefreshRunnable22
 * to the main looper, so the app's RefreshCallback runs on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Bridges the library's refresh event to the app's RefreshCallback.
 */
class PullToRefreshRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {

	final PullToRefreshListController controller;
	final RefreshCallback refreshListener;

	PullToRefreshRefreshListener2(PullToRefreshListController paramListController,
			RefreshCallback paramOnRefreshListener) {
		controller = paramListController;
		refreshListener = paramOnRefreshListener;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		// Posting defers onRefresh until the current event dispatch has finished.
		new Handler(Looper.getMainLooper())
				.post(new RefreshRunnable22(this));
	}
}
