/*
 * Waits for a row's slide-out animation to end, then passes that row's view and position to
 * performDismiss, which starts the height collapse.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DismissEndListener extends AnimatorListenerAdapter {

	final SwipeTouchListener swipeListener;
	final View view;
	final int position;

	DismissEndListener(SwipeTouchListener paramSwipeTouchListener,
			View paramView, int paramInt) {
		swipeListener = paramSwipeTouchListener;
		view = paramView;
		position = paramInt;
	}

	@Override
	public void onAnimationEnd(Animator paramAnimator) {
		swipeListener.performDismiss(view, position);
	}
}
