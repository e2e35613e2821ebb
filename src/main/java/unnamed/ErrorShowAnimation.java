/*
 * Makes the animated view VISIBLE as soon as its animation starts, so a view that was INVISIBLE or
 * GONE shows while it animates.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class ErrorShowAnimation extends ViewPropertyAnimatorListenerAdapter {

    final TextInputLayout inputLayout;

    public ErrorShowAnimation(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onAnimationStart(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
