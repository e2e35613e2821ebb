package unnamed;

import android.support.design.widget.FloatingActionButton;

/**
 * Applies each frame's animated float value to the button through ViewUtils.
 */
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
		ViewUtils.applyAnimatedValue(button, paramValueAnimatorCompat.getAnimatedFloatValue());
	}

}
