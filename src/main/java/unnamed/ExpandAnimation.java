/*
 * Grows a view's layout height linearly from zero toward a target and switches to WRAP_CONTENT on
 * the final frame, so the view settles at its natural measured height.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {

    final View view;

    final int targetHeight;

    ExpandAnimation(View view, int targetHeight) {
        super();

        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // For example, a target of 300 at time 0.5 gives 150; at time 1 the fixed value is dropped
        // so content larger or smaller than the target is not clipped or padded.
        layoutParams.height = interpolatedTime == 1f ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework that this animation changes the view's bounds.
        return true;
    }
}
