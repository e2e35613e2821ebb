/*
 * On hide, sets the stored text through TextInputLayout.b for the held layout, then makes the view
 * INVISIBLE, so it still keeps its space in the layout.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.view.View;

public class ErrorHideAnimation extends ClickListener {

    final TextInputLayout textInputLayout;
    final CharSequence text;

    public ErrorHideAnimation(TextInputLayout textInputLayout, CharSequence text) {
        this.textInputLayout = textInputLayout;
        this.text = text;
    }

    @Override
    public void onHide(View view) {
        TextInputLayout.b(textInputLayout).setText(text);
        view.setVisibility(View.INVISIBLE);
    }
}
