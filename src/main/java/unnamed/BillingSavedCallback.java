/*
 * Response handler for a successful billing save. After the base handler runs, it shows an info
 * dialog on the billing activity confirming that the data was stored.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioBillingFieldsActivity;

import org.json.JSONException;

public class BillingSavedCallback
        extends ResponseHandler<Void> {

    final UsuarioBillingFieldsActivity billingActivity;

    public BillingSavedCallback(UsuarioBillingFieldsActivity activity) {
        super();
        this.billingActivity = activity;
    }

    @Override
    public void onSuccess(Void data)
            throws JSONException {

        super.onSuccess(data);
        this.billingActivity.getAlertDialogHelper().showInfo(
                "Datos de facturación",
                "Tus datos han sido guardados con éxito");
    }

}
