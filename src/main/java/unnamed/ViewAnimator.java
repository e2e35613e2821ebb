/*
 * Static view helpers with no instances: dp and sp to pixel conversion, visibility toggles, and
 * expand/collapse height animations. The animations take their duration from durationFor, which
 * scales with the height in dp.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public final class ViewAnimator {

    private ViewAnimator() {
    }

    /**
     * The cast truncates, e.g. 1.7dp at density 1.5 is 2.55 px, which becomes 2.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE also frees the view's layout space, unlike INVISIBLE.
     */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Measures the view at its natural height, then grows it from 0 to that height.
     */
    public static void expand(View view) {
        // The width is fixed to the parent's width, so wrapping content measures to its real
        // height, and an UNSPECIFIED height yields the natural height. The parent must already be
        // laid out, or its width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = view.getMeasuredHeight();

        // The height is set to 0 before the view becomes visible, so it starts from nothing rather
        // than flashing at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ExpandAnimation animation = new ExpandAnimation(view, targetHeight);
        animation.setDuration(durationFor(view, targetHeight));
        view.startAnimation(animation);
    }

    /**
     * Shrinks the view from its current height to 0, then hides it.
     */
    public static void collapse(View view) {
        // This uses the last measured height, so the view must have been measured at least once.
        int startHeight = view.getMeasuredHeight();
        CollapseAnimation animation = new CollapseAnimation(view, startHeight);
        animation.setDuration(durationFor(view, startHeight));
        view.startAnimation(animation);
    }

    // 1dp per millisecond.
    private static long durationFor(View view, int height) {
        // For example, 300 px at density 2 is 150dp, giving 150 ms.
        return (long) (height / view.getContext().getResources().getDisplayMetrics().density);
    }
}
