/*
 * Swipe-dismiss callbacks for AbstractListController: each dismissed position goes to removeItem
 * in the order received, and the controller's canDismiss decides which rows may be swiped.
 */
package unnamed;

import android.os.Build;
import android.widget.ListView;

class SwipeDismissCallback2 implements SwipeTouchListener.DismissCallbacks {

	final AbstractListController controller;

	SwipeDismissCallback2(AbstractListController paramAbstractListController) {
		controller = paramAbstractListController;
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
		// The collapse animation needs ValueAnimator, from API 11, so below that level no row can
		// be dismissed.
		if (Build.VERSION.SDK_INT < 11)
			return false;
		if (controller.canDismiss(paramInt))
			return true;
		return false;
	}
}
