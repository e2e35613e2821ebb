package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ViewFlipper;

public final class FlipAnimations {

    public enum Direction {
        LEFT_RIGHT,
        RIGHT_LEFT
    }

    private static final long HALF_DURATION = 150;

    private FlipAnimations() {
    }

    /**
     * Turns the flipper over like a card: the current child narrows to its vertical centre line,
     * then the next (LEFT_RIGHT) or previous (RIGHT_LEFT) child widens from it.
     */
    public static void flip(ViewFlipper flipper, Direction direction) {
        Animation out = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        out.setDuration(HALF_DURATION);
        out.setInterpolator(new AccelerateInterpolator());

        Animation in = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        in.setDuration(HALF_DURATION);
        in.setStartOffset(HALF_DURATION);
        in.setInterpolator(new DecelerateInterpolator());

        flipper.setOutAnimation(out);
        flipper.setInAnimation(in);
        if (direction == Direction.LEFT_RIGHT) {
            flipper.showNext();
        } else {
            flipper.showPrevious();
        }
    }
}
