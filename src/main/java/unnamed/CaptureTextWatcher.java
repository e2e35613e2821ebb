package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldadex.oferplan.barcode.OpfBarcodeCaptureActivity;

/**
 * Watches the typed code field of the scanner screen: the OK button is enabled only while the
 * field holds text.
 */
public class CaptureTextWatcher implements TextWatcher {
    final OpfBarcodeCaptureActivity activity;

    public CaptureTextWatcher(OpfBarcodeCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        OpfBarcodeCaptureActivity.getOkButton(activity).setEnabled(!ValueUtils.isEmptyString(s.toString()));
    }
}
