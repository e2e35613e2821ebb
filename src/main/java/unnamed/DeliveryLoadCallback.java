/*
 * Response handler that fills the delivery form from a loaded UserProfile. It copies the name,
 * surnames, NIF, phone, address, city and postal code into text fields. It then selects the
 * matching delivery-hour entry in the spinner. Form validation is disabled for the whole fill and
 * re-enabled at the end.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioDeliveryFieldsActivity;

import org.json.JSONException;

public class DeliveryLoadCallback
        extends ResponseHandler<UserProfile> {

    final UsuarioDeliveryFieldsActivity deliveryActivity;
    final FormFieldBuilder overlay;

    public DeliveryLoadCallback(
            UsuarioDeliveryFieldsActivity activity,
            FormFieldBuilder formFieldBuilder) {

        super();
        this.deliveryActivity = activity;
        this.overlay = formFieldBuilder;
    }

    @Override
    public void onSuccess(UserProfile profile)
            throws JSONException {

        super.onSuccess(profile);
        overlay.setValidationEnabled(false);
        UsuarioDeliveryFieldsActivity.getNameField(
                this.deliveryActivity)
                .setText(profile.getDeliveryName());
        UsuarioDeliveryFieldsActivity.getSurnameField(
                this.deliveryActivity)
                .setText(profile.getDeliverySurnames());
        UsuarioDeliveryFieldsActivity.getNifField(
                this.deliveryActivity)
                .setText(profile.getDeliveryNif());
        UsuarioDeliveryFieldsActivity.getPhoneField(
                this.deliveryActivity)
                .setText(profile.getDeliveryTelephone());
        UsuarioDeliveryFieldsActivity.getAddressField(
                this.deliveryActivity)
                .setText(profile.getDeliveryAddress());
        UsuarioDeliveryFieldsActivity.getCityField(
                this.deliveryActivity)
                .setText(profile.getDeliveryCity());
        // The extra field receives the delivery postal code.
        UsuarioDeliveryFieldsActivity.getExtraField(
                this.deliveryActivity)
                .setText(profile.getDeliveryCp());
        // indexOf() on the delivery-hour value gives its spinner position. A negative result
        // leaves the spinner's current selection untouched: -1 skips setSelection, while 0 selects
        // the first entry.
        int position = profile.getDeliveryHour().indexOf();

        if (position >= 0) {
            UsuarioDeliveryFieldsActivity.getDeliveryHourSpinner(
                    this.deliveryActivity)
                    .setSelection(position);
        }

        // This line is not reached if any earlier call throws; in that case validation stays
        // disabled.
        overlay.setValidationEnabled(true);
    }

}
