/*
 * Collects invoice data for an order: name, tax id, address, city, postal code, and whether to
 * store it. The caller passes the profile's billing JSON, which is loaded into a local profile and
 * written into the fields. onDataBound copies the validated values back and marks the invoice as
 * wanted. onFormValid returns the billing JSON under the same extra key. When saving was ticked,
 * that result goes through a server update first; otherwise the screen finishes at once.
 */
package com.veldadex.oferplan.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.UserProfile;
import unnamed.PageTrackingInfo;
import unnamed.FormFieldBuilder;
import unnamed.FormValidator;
import unnamed.BillingFieldsCallback;

public class OrderBillingFieldsActivity extends OpfFieldsAbstractActivity {

    private static final String TAG = OrderBillingFieldsActivity.class.getSimpleName();

    /**
     * Local copy filled from the intent's billing JSON; only its billing part is sent back.
     */
    private UserProfile userProfile = new UserProfile();
    private EditText nameField;
    private EditText nifField;
    private EditText addressField;
    private EditText cityField;
    private EditText zipField;
    private CheckBox saveCheckBox;

    public OrderBillingFieldsActivity() {
        super("Datos de facturación");
    }

    public static Intent createIntent(Context context, UserProfile userProfile) {
        Intent intent = new Intent();
        intent.setClassName(context, OrderBillingFieldsActivity.class.getName());
        intent.putExtra("userBillingJsonObject", userProfile.getBillingJson().toString());
        return intent;
    }

    public static void start(Activity activity, int requestCode, UserProfile userProfile) {
        Intent intent = createIntent(activity, userProfile);
        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onFormValid() {
        super.onFormValid();
        // The save flag is read and then cleared before serialising, so the returned JSON always
        // carries billSave as false. The update request alone acts on the user's choice.
        boolean save = userProfile.isBillSave();
        userProfile.setBillSave(false);
        Intent intent = new Intent();
        intent.putExtra("userBillingJsonObject", userProfile.getBillingJson().toString());
        if (save) {
            ApiClient.updateBillingData(this, userProfile, new BillingFieldsCallback(this, intent));
        } else {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onParseIntent(Intent intent) throws JSONException {
        super.onParseIntent(intent);
        String json = intent.getStringExtra("userBillingJsonObject");
        userProfile.loadBilling(new JSONObject(json));
    }

    @Override
    protected void onViewsBound(FormFieldBuilder builder, FormValidator validator) {
        super.onViewsBound(builder, validator);
        nameField = builder.addEditTextField("Nombre y apellidos/razón social", InputType.TYPE_CLASS_TEXT);
        builder.addErrorField(nameField);

        nifField = builder.addEditTextField("NIF/CIF", InputType.TYPE_CLASS_TEXT);
        // The tax id field is limited to 9 characters.
        FormFieldBuilder.setMaxLength(nifField, 9);
        builder.addErrorField(nifField);

        addressField = builder.addEditTextField("Dirección", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        builder.addErrorField(addressField);

        cityField = builder.addEditTextField("Ciudad", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        builder.addErrorField(cityField);

        zipField = builder.addZipField();
        builder.addErrorField(zipField);

        saveCheckBox = builder.addCheckBoxField("Guardar datos de facturación");
        builder.addErrorField(saveCheckBox);
    }

    @Override
    public void onDataBound(FormValidator validator) {
        super.onDataBound(validator);
        // Each value goes through its validator with the flag set to true; the results are written
        // straight into the profile.
        userProfile.setBillName(validator.validateNotEmpty(nameField, true));
        userProfile.setBillDoc(validator.validateDni(nifField, true));
        userProfile.setBillAddress(validator.validateNotEmpty(addressField, true));
        userProfile.setBillCity(validator.validateNotEmpty(cityField, true));
        userProfile.setBillZipCode(validator.validatePostalCode(zipField, true));
        // Submitting this form always marks the invoice as wanted and changed, so the order screen
        // shows the invoice label afterwards.
        userProfile.setBillWant(true);
        userProfile.setBillChange(true);
        userProfile.setBillSave(saveCheckBox.isChecked());
    }

    @Override
    protected void onPopulate(FormFieldBuilder builder, FormValidator validator) {
        super.onPopulate(builder, validator);
        // Validation is turned off while the stored values are written into the fields and turned
        // back on once they are all set.
        builder.setValidationEnabled(false);
        nameField.setText(userProfile.getBillName());
        nifField.setText(userProfile.getBillDoc());
        addressField.setText(userProfile.getBillAddress());
        cityField.setText(userProfile.getBillCity());
        zipField.setText(userProfile.getBillZipCode());
        saveCheckBox.setChecked(userProfile.isBillSave());
        builder.setValidationEnabled(true);
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("compra", null, "datos-facturacion", null)
                .setName("compra.datos-facturacion");
    }

}
