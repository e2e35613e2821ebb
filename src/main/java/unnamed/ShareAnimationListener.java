/*
 * Listens to the share bar's slide-up animation and makes the root invisible when the animation
 * ends or is cancelled, so the bar disappears only after the slide. Start and repeat need no
 * action.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

class ShareAnimationListener implements Animator.AnimatorListener {
    final ShareBar bar;

    ShareAnimationListener(ShareBar shareBar) {
        bar = shareBar;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        bar.root.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.root.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
