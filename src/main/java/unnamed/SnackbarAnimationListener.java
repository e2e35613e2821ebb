/*
 * Animation callback tied to one Snackbar: when the animation ends, it passes the snackbar to
 * Snackbar.e. Start and repeat events are ignored.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public class SnackbarAnimationListener implements Animation.AnimationListener
{
    final Snackbar snackbar;

    public SnackbarAnimationListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Snackbar.e(this.snackbar);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
