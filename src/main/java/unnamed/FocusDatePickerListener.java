/*
 * Opens the owner's date picker when a date EditText gains focus. Losing focus does nothing.
 */
package unnamed;

import org.joda.time.LocalDate;

import android.view.View;
import android.widget.EditText;

class FocusDatePickerListener implements View.OnFocusChangeListener {
    final FormFieldBuilder owner;
    final EditText text;

    FocusDatePickerListener(FormFieldBuilder formFieldBuilder, EditText editText) {
        this.owner = formFieldBuilder;
        this.text = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The field is non-focusable while showDatePicker runs and focusable again right after
            // it returns.
            this.text.setFocusable(false);
            // The default is used only when the field's text does not parse as a date.
            this.owner.showDatePicker(this.text, new LocalDate(1970, 1, 1));
            this.text.setFocusable(true);
        }
    }
}
