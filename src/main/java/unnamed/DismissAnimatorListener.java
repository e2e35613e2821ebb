/*
 * Runs when one row's height collapse ends. pendingCount drops on each call, and only the call
 * that brings it to zero reports every queued position to the dismiss callbacks at once. That call
 * then restores the collapsed row views and cancels the list's current touch handling.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Iterator;

class DismissAnimatorListener extends AnimatorListenerAdapter {

	final SwipeTouchListener swipeListener;
	final int height;

	DismissAnimatorListener(SwipeTouchListener paramSwipeTouchListener, int paramInt) {
		swipeListener = paramSwipeTouchListener;
		height = paramInt;
	}

	@Override
	public void onAnimationEnd(Animator paramAnimator) {
		swipeListener.pendingCount -= 1;
		if (swipeListener.pendingCount == 0) {
			// PendingDismiss orders positions from high to low, so onDismiss receives them highest
			// first; removing position 7 before 4 and 2 leaves the lower positions still valid.
			Collections.sort(swipeListener.pendingDismisses);
			int[] arrayOfInt = new int[swipeListener.pendingDismisses.size()];
			int i = -1 + swipeListener.pendingDismisses.size();
			while (i >= 0) {
				arrayOfInt[i] = ((SwipeTouchListener.PendingDismiss) swipeListener.pendingDismisses.get(i)).getPosition();
				i -= 1;
			}
			swipeListener.callbacks.onDismiss(swipeListener.listView, arrayOfInt);
			swipeListener.downPosition = -1;
			Iterator<SwipeTouchListener.PendingDismiss> localIterator = swipeListener.pendingDismisses.iterator();
			while (localIterator.hasNext()) {
				SwipeTouchListener.PendingDismiss localPendingDismiss = localIterator.next();
				// ListView reuses row views, so each collapsed view gets its alpha, offset and
				// original height back before it is shown for another item.
				localPendingDismiss.getView().setAlpha(1.0F);
				localPendingDismiss.getView().setTranslationX(0.0F);
				ViewGroup.LayoutParams localLayoutParams = localPendingDismiss.getView().getLayoutParams();
				localLayoutParams.height = height;
				localPendingDismiss.getView().setLayoutParams(localLayoutParams);
			}
			long uptimeMillis = SystemClock.uptimeMillis();
			// Action 3 is MotionEvent.ACTION_CANCEL; dispatching it makes the list and its touch
			// listener drop any gesture that is in progress.
			MotionEvent localMotionEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
			swipeListener.listView.dispatchTouchEvent(localMotionEvent);
			// Cleared only after the reset loop, which still needs the queued views.
			swipeListener.pendingDismisses.clear();
		}
	}
}
