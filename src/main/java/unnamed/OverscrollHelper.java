package unnamed;

import android.annotation.TargetApi;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Utility class for the handling of Over Scrolling via the PullToRefresh
 * library.
 */
@TargetApi(9)
public final class OverscrollHelper {

	/**
	 * Helper function which just calls
	 * {@link #overScroll(com.handmark.pulltorefresh.library.PullToRefreshBase, int, int, int, int, int, int, float, boolean)}
	 * with {@code scrollRange} and {@code fuzzyThreshold} as '0', and
	 * {@code scaleFactor} as '1'.
	 */
	public static void overScroll(final PullToRefreshBase<?> view,
			final int deltaX, final int scrollX, final int deltaY,
			final int scrollY, final boolean isTouchEvent) {
		overScroll(view, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
	}

	/**
	 * Helper function which just calls
	 * {@link #overScroll(com.handmark.pulltorefresh.library.PullToRefreshBase, int, int, int, int, int, int, float, boolean)}
	 * with {@code fuzzyThreshold} as '0', and {@code scaleFactor} as '1'.
	 */
	public static void overScroll(final PullToRefreshBase<?> view,
			final int deltaX, final int scrollX, final int deltaY,
			final int scrollY, final int scrollRange,
			final boolean isTouchEvent) {
		overScroll(view, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, 1f,
				isTouchEvent);
	}

	/**
	 * This can be called in {@link View#onOverScrolled(int, int, boolean, boolean)}
	 * implementations to handle internal state and any displays.
	 * 
	 * @param view
	 *            - PullToRefresh view
	 * @param deltaX
	 *            - Change in X position from previous position.
	 * @param scrollX
	 *            - New X position.
	 * @param deltaY
	 *            - Change in Y position from previous position.
	 * @param scrollY
	 *            - New Y position.
	 * @param scrollRange
	 *            - Absolute maximum value for scrollX/Y.
	 * @param fuzzyThreshold
	 *            - Absolute value which defines is scrollX/Y is close enough to
	 *            0/range to be considered on one edge.
	 * @param scaleFactor
	 *            - A scale factor to apply to the over scroll. Useful for
	 *            implementing 'resistance'.
	 * @param isTouchEvent
	 *            - If the view is in a touch-scroll.
	 */
	public static void overScroll(final PullToRefreshBase<?> view,
			final int deltaX, final int scrollX, final int deltaY,
			final int scrollY, final int scrollRange, final int fuzzyThreshold,
			final float scaleFactor, final boolean isTouchEvent) {

		// Figure out which axis we're on
		final int direction;
		final int scrollValue;
		final int oldScrollValue;
		// Any direction other than HORIZONTAL is treated as vertical, so deltaY, scrollY and
		// getScrollY() drive the calculation.
		switch (view.getPullToRefreshScrollDirection()) {
		case HORIZONTAL:
			direction = deltaX;
			scrollValue = scrollX;
			oldScrollValue = view.getScrollX();
			break;

		default:
			direction = deltaY;
			scrollValue = scrollY;
			oldScrollValue = view.getScrollY();
			break;
		}

		if (view.h() && !view.i()) {

			final PullToRefreshBase.Mode mode = view.getMode();

			if (mode.b() && !isTouchEvent && direction != 0) {
				// Predicted position after this move. Only non-touch moves get here; touch moves
				// go to the else branch below.
				final int newScrollValue = (direction + scrollValue);

				// With fuzzyThreshold 0, any move below 0 counts as an overscroll past the start
				// edge.
				if (newScrollValue < (0 - fuzzyThreshold)) {
					// Check the mode supports the overscroll direction
					if (mode.c()) {

						// OVERSCROLLING is set only while the view still sits at scroll 0, so it
						// is entered once per overscroll, not on every frame.
						if (oldScrollValue == 0){
							view.a(PullToRefreshBase.State.OVERSCROLLING);
						}

						// Example: old 0, new -30, scale 0.5 gives a header scroll of -15. The
						// cast truncates toward zero.
						view.setHeaderScroll((int) (scaleFactor * (oldScrollValue + newScrollValue)));
					}

				} else if (newScrollValue > (scrollRange + fuzzyThreshold)) {
					if (mode.d()) {
						if (oldScrollValue == 0)
							view.a(PullToRefreshBase.State.OVERSCROLLING);
						// Distance past the end. Example: range 1000, new 1040, old 0, scale 1
						// gives 40.
						view.setHeaderScroll((int) (scaleFactor * (oldScrollValue + newScrollValue - scrollRange)));
					}
				} else if (Math.abs(newScrollValue) <= fuzzyThreshold
						|| Math.abs(newScrollValue - scrollRange) <= fuzzyThreshold) {
					// Means we've stopped overscrolling, so scroll back to 0
					view.a(PullToRefreshBase.State.RESET);
				}

			} else if (isTouchEvent
					&& PullToRefreshBase.State.OVERSCROLLING == view.getState())//当前正在上拉/下拉
				view.a(PullToRefreshBase.State.RESET);
		}
	}

	/**
	 * True for ALWAYS and IF_CONTENT_SCROLLS; only NEVER turns it off.
	 */
	public static boolean isOverScrollEnabled(final View view) {
		return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}

}
