/*
 * On each animator update, moves a FloatingActionButton vertically to the animator's current
 * value, so the button follows the animation frame by frame.
 */
package unnamed;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;

public class FabVisibilityListener implements AnimatorHandle.UpdateListener {

	final FloatingActionButton.Behavior behavior;
	final FloatingActionButton button;

	public FabVisibilityListener(FloatingActionButton.Behavior paramBehavior,
			FloatingActionButton paramFloatingActionButton) {
		this.behavior = paramBehavior;
		this.button = paramFloatingActionButton;
	}

	@Override
	public void onUpdate(AnimatorHandle paramValueAnimatorCompat) {
		ViewCompat.setTranslationY(button, paramValueAnimatorCompat.getAnimatedValue());
	}

}
