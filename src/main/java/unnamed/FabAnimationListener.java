/*
 * Locks a fab while its animation runs. When the animation ends, it unlocks the fab, passes
 * View.GONE and the stored visible flag to the view, and tells any listener that the fab is
 * hidden.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class FabAnimationListener extends AnimationHelper.AnimationListenerAdapter {
	final FabImpl fab;
	final boolean visible;
	final FabBase.FabVisibilityListener listener;

	FabAnimationListener(FabImpl fab, boolean visible, FabBase.FabVisibilityListener listener) {
		this.fab = fab;
		this.visible = visible;
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		fab.disabled = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fab.disabled = false;
		fab.view.setInternalVisibility(View.GONE, visible);
		if (listener != null)
			listener.onHidden();
	}

}
