package unnamed;

import android.support.design.widget.TextInputLayout;
import android.view.View;

/**
 * When the show step runs, the animated view is made VISIBLE.
 */
public class ErrorShowAnimation extends ClickListener {

    final TextInputLayout inputLayout;

    public ErrorShowAnimation(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onShow(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
