/*
 * Response handler that logs a completed request under the merchant home activity's tag after the
 * base handling.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;

import org.json.JSONException;

public class ResponseLogCallback extends ApiCallback<Void> {
    final MerchantHomeActivity activity;

    public ResponseLogCallback(MerchantHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(Void data) throws JSONException {
        super.handleData(data);
        // The Void payload can only be null, so the logged text is always "null".
        Logger2.e3(MerchantHomeActivity.getTag(), String.valueOf(data));
    }
}
