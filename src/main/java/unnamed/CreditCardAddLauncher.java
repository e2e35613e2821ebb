/*
 * Response handler that turns a successful response into the next screen. The StringBuilder
 * payload is converted to a string and passed, with the stored flag and tracking info, to the
 * add-card intent builder. The resulting intent is then started for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veldadex.oferplan.ui.user.UsuarioCreditCardAddActivity;

import org.json.JSONException;

public final class CreditCardAddLauncher
        extends ResponseHandler<StringBuilder> {

    final Activity activity;
    final boolean saveFlag;
    final PageTrackingInfo trackingParams;
    /**
     * Request code given to startActivityForResult, so the caller's onActivityResult can tell this
     * launch apart from others.
     */
    final int requestCode;

    public CreditCardAddLauncher(
            Activity activity,
            boolean saveFlag,
            PageTrackingInfo trackingParams,
            int requestCode) {

        super();
        this.activity = activity;
        this.saveFlag = saveFlag;
        this.trackingParams = trackingParams;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(StringBuilder data)
            throws JSONException {

        super.onSuccess(data);
        // The payload must be non-null: a null one throws here, before any intent is built.
        String cardJson = data.toString();
        Intent nextIntent =
                UsuarioCreditCardAddActivity.buildCardAddIntent(
                        this.activity,
                        cardJson,
                        this.saveFlag,
                        this.trackingParams);
        this.activity.startActivityForResult(
                nextIntent, this.requestCode);
    }

}
