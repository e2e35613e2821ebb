/*
 * Clears the animator's current animation when one ends, but only if the field still holds that
 * same animation, so a newer one started meanwhile is kept.
 */
package unnamed;

import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener {

    final StateAnimator outer;

    ClearAnimationListener(StateAnimator outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (outer.currentAnimation == animation) {
            outer.currentAnimation = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
