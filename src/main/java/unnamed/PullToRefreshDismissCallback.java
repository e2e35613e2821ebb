/*
 * Swipe-dismiss callbacks for a PullToRefreshItemListView: each dismissed position is removed
 * through the list view, in the order received.
 */
package unnamed;

import android.os.Build;
import android.widget.ListView;

import com.fs.android.library.ui.item.list.PullToRefreshItemListView;

public class PullToRefreshDismissCallback implements SwipeTouchListener.DismissCallbacks {
	final PullToRefreshItemListView listView;

	public PullToRefreshDismissCallback(PullToRefreshItemListView paramPullToRefreshItemListView) {
		listView = paramPullToRefreshItemListView;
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
			// Positions arrive highest first, as DismissAnimatorListener sorts them, so each
			// removal leaves the positions still to come unchanged.
			listView.removeItem(k);
			i += 1;
		}
	}

	@Override
	public boolean canDismiss(int paramInt) {
		// Below API 11, no row can be dismissed, because the collapse in performDismiss uses
		// ValueAnimator, which starts at API 11.
		if (Build.VERSION.SDK_INT < 11)
			return false;
		return listView.canDismiss(paramInt);
	}
}
