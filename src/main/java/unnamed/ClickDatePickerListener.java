/*
 * Click listener for date fields that opens the owner's date picker for its EditText. A fixed
 * default date is used only when the field's current text does not parse.
 */
package unnamed;

import org.joda.time.LocalDate;

import android.view.View;
import android.widget.EditText;

class ClickDatePickerListener implements View.OnClickListener {
    final FormFieldBuilder owner;
    final EditText text;

    ClickDatePickerListener(FormFieldBuilder formFieldBuilder, EditText editText) {
        this.owner = formFieldBuilder;
        this.text = editText;
    }

    @Override
    public void onClick(View view) {
        // showDatePicker parses the field first, so this default matters only for empty or
        // unparseable text.
        this.owner.showDatePicker(this.text, new LocalDate(1970, 1, 1));
    }
}
