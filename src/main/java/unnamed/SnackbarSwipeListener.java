/*
 * Ties swipe-to-dismiss on a Snackbar to TimedDismissManager. Drag state 0 resumes the Snackbar's
 * timeout, states 1 and 2 pause it, and other values change nothing. After a dismissal the view is
 * set to visibility 8 and Snackbar.a is called with 0.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;

public class SnackbarSwipeListener implements SwipeDismissBehavior.OnDismissListener {
    final Snackbar snackbar;


    public SnackbarSwipeListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onDragStateChanged(int state) {
        switch(state) {
            case 0:
                TimedDismissManager.getInstance().resumeTimeout(Snackbar.a(this.snackbar));
                break;
            case 1:
            case 2:
                TimedDismissManager.getInstance().pauseTimeout(Snackbar.a(this.snackbar));
        }

    }

    @Override
    public void onDismiss(View view) {
        view.setVisibility(8);
        Snackbar.a(this.snackbar, 0);
    }
}
