/*
 * Click listener that empties the EditText it was built with; FormFieldBuilder.addEditDateField
 * attaches it to the clear button beside a date field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {
    final FormFieldBuilder owner;
    final EditText text;

    ClearTextClickListener(FormFieldBuilder formFieldBuilder, EditText editText) {
        this.owner = formFieldBuilder;
        this.text = editText;
    }

    @Override
    public void onClick(View v) {
        // Only the text is reset; no change notification is sent from here.
        this.text.setText("");
    }
}
