package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tells the PriceInput's listener after each edit of its field, so the screen can re-read the
 * amount. Fields with no listener (such as a computed total) are left alone.
 */
class PriceTextWatcher implements TextWatcher {
    final PriceInput input;

    PriceTextWatcher(PriceInput input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (input.listener != null) {
            input.listener.onChanged(input);
        }
    }
}
