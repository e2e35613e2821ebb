package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Fills the province box with the province the postal code maps to, and notifies the owner.
 */
class ZipProvinceWatcher implements TextWatcher {
    final FormFieldBuilder owner;
    final EditText province;

    ZipProvinceWatcher(FormFieldBuilder formFieldBuilder, EditText province) {
        this.owner = formFieldBuilder;
        this.province = province;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.province.setText(ProvinceCatalog.getProvinceName(s.toString()));
        this.owner.notifyChanged();
    }
}
