/*
 * Lets a PullToRefreshItemListView have two scroll listeners. Each scroll callback goes first to
 * the primary listener and then to the secondary one. Both are read through static getters on
 * every event, so a listener set later takes effect at once, and an empty slot is skipped.
 */
package unnamed;

import android.widget.AbsListView;

import com.fs.android.library.ui.item.list.PullToRefreshItemListView;

public class PullToRefreshScrollListener implements AbsListView.OnScrollListener {
	final PullToRefreshItemListView listView;

	public PullToRefreshScrollListener(PullToRefreshItemListView paramPullToRefreshItemListView) {
		listView = paramPullToRefreshItemListView;
	}

	@Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
		if (PullToRefreshItemListView.getPrimaryScrollListener(listView) != null) {
			PullToRefreshItemListView.getPrimaryScrollListener(listView).onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
		}
		if (PullToRefreshItemListView.getSecondaryScrollListener(listView) != null) {
			PullToRefreshItemListView.getSecondaryScrollListener(listView).onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		if (PullToRefreshItemListView.getPrimaryScrollListener(listView) != null) {
			PullToRefreshItemListView.getPrimaryScrollListener(listView).onScrollStateChanged(paramAbsListView, paramInt);
		}
		if (PullToRefreshItemListView.getSecondaryScrollListener(listView) != null) {
			PullToRefreshItemListView.getSecondaryScrollListener(listView).onScrollStateChanged(paramAbsListView, paramInt);
		}
	}
}
