/*
 * Response handler that fills the billing form from a loaded UserProfile. After the base handler
 * runs, it copies the name, document, address, city and zip code into the activity's five fields.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioBillingFieldsActivity;

import org.json.JSONException;

public class BillingLoadCallback
        extends ResponseHandler<UserProfile> {

    final UsuarioBillingFieldsActivity billingActivity;
    final FormFieldBuilder overlay;

    public BillingLoadCallback(
            UsuarioBillingFieldsActivity activity,
            FormFieldBuilder builder) {

        super();
        this.billingActivity = activity;
        this.overlay = builder;
    }

    @Override
    public void onSuccess(UserProfile profile)
            throws JSONException {

        super.onSuccess(profile);
        // Validation is switched off before the first field is filled and back on after the last
        // one. If any setText call throws, the re-enable line is not reached and validation stays
        // off.
        overlay.setValidationEnabled(false);
        UsuarioBillingFieldsActivity.getNameField(
                this.billingActivity)
                .setText(profile.getBillName());
        UsuarioBillingFieldsActivity.getNifField(
                this.billingActivity)
                .setText(profile.getBillDoc());
        UsuarioBillingFieldsActivity.getAddressField(
                this.billingActivity)
                .setText(profile.getBillAddress());
        UsuarioBillingFieldsActivity.getCityField(
                this.billingActivity)
                .setText(profile.getBillCity());
        // The extra field receives the billing zip code.
        UsuarioBillingFieldsActivity.getExtraField(
                this.billingActivity)
                .setText(profile.getBillZipCode());
        overlay.setValidationEnabled(true);
    }

}
