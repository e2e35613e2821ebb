/*
 * Wraps an EditText that holds a price, attaching a text watcher and a focus listener that swap
 * between raw and formatted text.
 */
package unnamed;

import android.widget.EditText;

public class PriceInput {

    public interface Listener {
        public abstract void onChanged(PriceInput input);
    }

    Listener listener;

    private final EditText editText;

    public PriceInput(EditText text) {
        this.editText= text;
        this.editText.setSelectAllOnFocus(true);
        this.editText.addTextChangedListener(new PriceTextWatcher(this));
        this.editText.setOnFocusChangeListener(new PriceFocusListener(this));
    }

    public double getValue() {
        double value = 0;

        try {
            // Any parse failure, including an empty field, gives 0.
            value = Double.parseDouble(getText());
        } catch (Exception ex) {}

        return value;
    }

    public void setValue(double price) {
        // Uses two decimals in the default locale, so 3.456 becomes "3.46" or "3,46". getText
        // turns a comma back into a dot.
        String newValue = String.format("%1.2f", price);
        editText.setText(newValue);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getText() {
        String text = editText.getText().toString();

        return text.replace(',', '.').replace(" €", "").trim();
    }

    public String getFormattedText() {

        return String.format("%1.2f", getValue());
    }

}
