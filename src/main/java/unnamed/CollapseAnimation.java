/*
 * Shrinks a view's layout height linearly from a start value toward zero and hides the view on the
 * final frame.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {

    final View view;

    final int startHeight;

    CollapseAnimation(View view, int startHeight) {
        super();

        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the height is not set to zero; the view becomes GONE instead, so its
        // layout params keep the last height set.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // For example, a start of 200 at time 0.25 gives 200 - 50 = 150.
            layoutParams.height = startHeight - (int) (startHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
