/*
 * Each click on the view this listener is attached to makes the held CardViewFlipper run its flip
 * animation.
 */
package unnamed;

import android.view.View;

import com.fs.android.library.ui.animation.CardViewFlipper;

public class FlipClickListener implements View.OnClickListener {
    final CardViewFlipper flipper;

    public FlipClickListener(CardViewFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onClick(View view) {
        flipper.applyFlipAnimation();
    }
}
