/*
 * Response handler that passes a map of string form values, keyed by string, to the delivery
 * activity's static setFormValues helper after the base handler has run.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioDeliveryFieldsActivity;

import java.util.Map;

import org.json.JSONException;

public class DeliveryMapCallback
        extends ResponseHandler<Map<String, String>> {

    final UsuarioDeliveryFieldsActivity deliveryActivity;

    public DeliveryMapCallback(UsuarioDeliveryFieldsActivity activity) {
        super();
        this.deliveryActivity = activity;
    }

    @Override
    public void onSuccess(Map<String, String> formValues)
            throws JSONException {

        super.onSuccess(formValues);
        UsuarioDeliveryFieldsActivity.setFormValues(
                this.deliveryActivity, formValues);
    }

}
