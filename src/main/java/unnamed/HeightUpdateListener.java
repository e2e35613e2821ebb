/*
 * Drives the height collapse that performDismiss starts. On every frame, it writes the animated
 * integer into the row's layout height and reapplies the params so the list lays the row out at
 * its new height.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final SwipeTouchListener swipeListener;
	final ViewGroup.LayoutParams layoutParams;
	final View view;

	HeightUpdateListener(SwipeTouchListener paramSwipeTouchListener,
			ViewGroup.LayoutParams paramLayoutParams, View paramView) {
		swipeListener = paramSwipeTouchListener;
		layoutParams = paramLayoutParams;
		view = paramView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
		layoutParams.height = ((Integer) paramValueAnimator.getAnimatedValue())
				.intValue();
		view.setLayoutParams(layoutParams);
	}

}
