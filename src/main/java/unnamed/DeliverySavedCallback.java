/*
 * Response handler for a successful delivery-data save. After the base handler runs, it shows an
 * info dialog on the delivery activity confirming that the data was stored.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioDeliveryFieldsActivity;

import org.json.JSONException;

public class DeliverySavedCallback
        extends ResponseHandler<Void> {

    final UsuarioDeliveryFieldsActivity deliveryActivity;

    public DeliverySavedCallback(UsuarioDeliveryFieldsActivity activity) {
        super();
        this.deliveryActivity = activity;
    }

    @Override
    public void onSuccess(Void data)
            throws JSONException {

        super.onSuccess(data);
        this.deliveryActivity.getAlertDialogHelper().showInfo(
                "Datos de entrega",
                "Tus datos han sido guardados con éxito");
    }

}
