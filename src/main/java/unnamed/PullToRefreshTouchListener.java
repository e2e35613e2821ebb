package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fs.android.library.ui.item.list.PullToRefreshItemListView;

/**
 * Sends each touch event to the primary touch listener and then to the secondary one, read from
 * the PullToRefreshItemListView, skipping any that is null. It reports the event as consumed if
 * either listener consumed it.
 */
public class PullToRefreshTouchListener implements View.OnTouchListener {
	final PullToRefreshItemListView listView;

	public PullToRefreshTouchListener(PullToRefreshItemListView paramPullToRefreshItemListView) {
		listView = paramPullToRefreshItemListView;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		boolean bool = false;
		if (PullToRefreshItemListView.getPrimaryTouchListener(listView) != null) {
			bool = false | PullToRefreshItemListView.getPrimaryTouchListener(listView).onTouch(paramView, paramMotionEvent);
		}
		if (PullToRefreshItemListView.getSecondaryTouchListener(listView) != null) {
			// The non-short-circuit | makes the secondary listener see the event even when the
			// primary has already returned true; true from either gives true.
			bool = bool | PullToRefreshItemListView.getSecondaryTouchListener(listView).onTouch(paramView, paramMotionEvent);
		}
		return bool;
	}
}
