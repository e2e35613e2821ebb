/*
 * Swipe-dismiss callbacks for PullToRefreshListController: a dismissal removes each position
 * through the controller, and whether a row may be swiped is left to the controller's canDismiss.
 */
package unnamed;

import android.os.Build;
import android.widget.ListView;

class PullToRefreshDismissCallback2 implements SwipeTouchListener.DismissCallbacks {

	final PullToRefreshListController controller;

	PullToRefreshDismissCallback2(PullToRefreshListController paramListController) {
		controller = paramListController;
	}

	@Override
	public void onDismiss(ListView paramListView, int[] paramArrayOfInt) {
		int i = 0;
		int j = paramArrayOfInt.length;
		while (true) {
			if (i >= j) {
				return;
			}
			int k = paramArrayOfInt[i];
			controller.removeItem(k);
			i += 1;
		}
	}

	@Override
	public boolean canDismiss(int paramInt) {
		// ValueAnimator, used by the collapse, needs API 11, so older devices never allow a swipe.
		if (Build.VERSION.SDK_INT < 11)
			return false;
		if (controller.canDismiss(paramInt))
			return true;
		return false;
	}
}
