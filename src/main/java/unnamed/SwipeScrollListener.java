/*
 * Links the list's scroll state to the swipe listener so that new swipes are ignored while the
 * list is being dragged to scroll.
 */
package unnamed;

import android.widget.AbsListView;

class SwipeScrollListener implements AbsListView.OnScrollListener {

	final SwipeTouchListener swipeListener;

	SwipeScrollListener(SwipeTouchListener paramSwipeTouchListener) {
		this.swipeListener = paramSwipeTouchListener;
	}

	@Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		int i = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
		// Passes false only during SCROLL_STATE_TOUCH_SCROLL. setPaused inverts its argument, so
		// paused is true only while the finger is scrolling the list, and false when the list is
		// idle or flinging.
		swipeListener.setPaused(paramInt != i);
	}
}
