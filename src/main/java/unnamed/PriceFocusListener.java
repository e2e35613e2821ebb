/*
 * On focus it shows the plain number, or an empty field when the value is 0, and on focus loss it
 * shows the two-decimal text. For example, "12,5 €" shows "12.5" while editing and "12.50"
 * afterwards, and all the text is selected.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

class PriceFocusListener implements View.OnFocusChangeListener {
    final PriceInput input;

    PriceFocusListener(PriceInput input) {
        this.input = input;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        EditText edit = (EditText)view;

        String text = "";
        if (focused) {
            if (input.getValue() > 0) {
                text = input.getText();
            }
        } else {
            text = input.getFormattedText();
        }

        edit.setText(text);
        edit.setSelection(0, text.length());
    }

}
