/*
 * Receives the date picked in the dialog that FormFieldBuilder.showDatePicker opens, writes it
 * into the field as dd/MM/yyyy text, then tells the builder the form changed.
 */
package unnamed;

import org.joda.time.LocalDate;

import android.widget.EditText;

class DateSelectionCallback implements ItemCallback<LocalDate> {
    final FormFieldBuilder owner;
    final EditText text;

    DateSelectionCallback(FormFieldBuilder formFieldBuilder, EditText editText) {
        this.owner = formFieldBuilder;
        this.text = editText;
    }

    /**
     * The text is set before notifyChanged, so the change listener already sees the new value.
     */
    public void onDateSelected(LocalDate date) {
        this.text.setText(FormFieldBuilder.formatDate(date));
        this.owner.notifyChanged();
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(LocalDate result) {
        onDateSelected(result);
    }
}
