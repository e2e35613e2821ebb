package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every text edit counts as a field change and notifies the owner.
 */
class FieldChangeWatcher implements TextWatcher {
    final FormFieldBuilder owner;

    FieldChangeWatcher(FormFieldBuilder formFieldBuilder) {
        this.owner = formFieldBuilder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.owner.notifyChanged();
    }
}
