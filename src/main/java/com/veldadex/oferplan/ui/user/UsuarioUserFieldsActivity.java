/*
 * Edits the signed-in user's personal data as a form built on OpfFieldsAbstractActivity.
 * onViewsBound creates nine field views, and onPopulate asks ApiClient.loadUserData for the stored
 * data with formData and the form builder. When the form is submitted and the parent validates it,
 * onDataBound copies each validated value into formData and onFormValid sends that same object to
 * ApiClient.updateUserData. One UserProfile instance is shared by loading, binding and saving, and
 * the static getters let code outside the class reach the private field views.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Spinner;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

import unnamed.ApiClient;
import unnamed.Gender;
import unnamed.UserProfile;
import unnamed.PageTrackingInfo;
import unnamed.FormFieldBuilder;
import unnamed.FormValidator;
import unnamed.UserDataSavedCallback;
import unnamed.UserFieldsLoadCallback;

public class UsuarioUserFieldsActivity extends OpfFieldsAbstractActivity {
    private static final String logTag = UsuarioUserFieldsActivity.class.getSimpleName();
    /**
     * The single profile object that is passed to loadUserData, filled by onDataBound and sent by
     * updateUserData.
     */
    private UserProfile formData = new UserProfile();

    private EditText nameField;
    private EditText surnamesField;
    private EditText nifField;
    private Spinner genderSpinner;
    private EditText birthDateField;
    private EditText addressField;
    private EditText cityField;
    private EditText countryField;
    private EditText phoneField;

    /**
     * Constructor
     */
    public UsuarioUserFieldsActivity() {
        // Uses the parent constructor that takes a string, not the layout-id constructor the
        // register and security screens call.
        super("Datos personales");
    }

    /**
     * Builds the Intent that will open the view
     * @param context application context
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, UsuarioUserFieldsActivity.class.getName());
        return intent;
    }

    /**
     * These static getters give code outside the class access to the private field views; each
     * returns null until onViewsBound has assigned it.
     */
    public static EditText getNameField(UsuarioUserFieldsActivity activity) {
        return activity.nameField;
    }

    /**
     * Starts the view
     * @param fromActivity the calling Activity
     * @param requestCode the request code for the result
     */
    public static void start(Activity fromActivity, int requestCode) {
        Intent intent = createIntent(fromActivity);
        OpfApplication.applySlideLeftTransition(fromActivity);
        fromActivity.startActivityForResult(intent, requestCode);
    }

    public static EditText getSurnamesField(UsuarioUserFieldsActivity activity) {
        return activity.surnamesField;
    }

    public static EditText getNifField(UsuarioUserFieldsActivity activity) {
        return activity.nifField;
    }

    public static Spinner getGenderSpinner(UsuarioUserFieldsActivity activity) {
        return activity.genderSpinner;
    }

    public static EditText getBirthDateField(UsuarioUserFieldsActivity activity) {
        return activity.birthDateField;
    }

    public static EditText getAddressField(UsuarioUserFieldsActivity activity) {
        return activity.addressField;
    }

    public static EditText getCityField(UsuarioUserFieldsActivity activity) {
        return activity.cityField;
    }

    public static EditText getCountryField(UsuarioUserFieldsActivity activity) {
        return activity.countryField;
    }

    public static EditText getPhoneField(UsuarioUserFieldsActivity activity) {
        return activity.phoneField;
    }

    /**
     * Called by the parent class when the form is validated
     */
    @Override
    protected void onFormValid() {
        super.onFormValid();
        // The same formData was handed to loadUserData in onPopulate, so any UserProfile property
        // that onDataBound does not set is sent as it stands on that object.
        ApiClient.updateUserData(this,
                formData,
                new UserDataSavedCallback(this));
    }

    /**
     * Called by the parent class to gather the views
     * @param formFieldBuilder the form builder
     * @param formValidator the form validator
     */
    @Override
    protected void onViewsBound(FormFieldBuilder formFieldBuilder, FormValidator formValidator) {
        super.onViewsBound(formFieldBuilder, formValidator);

        // Each field is followed by its own error field, in the order the fields appear on screen.
        nameField = formFieldBuilder.addEditTextField("Nombre", InputType.TYPE_CLASS_TEXT);
        formFieldBuilder.addErrorField(nameField);

        surnamesField = formFieldBuilder.addEditTextField("Apellidos", InputType.TYPE_CLASS_TEXT);
        formFieldBuilder.addErrorField(surnamesField);

        nifField = formFieldBuilder.addEditTextField("NIF", InputType.TYPE_CLASS_TEXT);
        // The NIF input is capped at 9 characters, and onDataBound checks it with validateDni.
        FormFieldBuilder.setMaxLength(nifField, 9);
        formFieldBuilder.addErrorField(nifField);

        genderSpinner = formFieldBuilder.addSpinnerField(Gender.createAdapter(this, R.layout.opf_gender_field_item), R.layout.opf_gender_dropdown_item, "Género");
        formFieldBuilder.addErrorField(genderSpinner);

        birthDateField = formFieldBuilder.addEditDateField("Fecha de nacimiento");
        formFieldBuilder.addErrorField(birthDateField);

        addressField = formFieldBuilder.addEditTextField("Dirección", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        formFieldBuilder.addErrorField(addressField);

        cityField = formFieldBuilder.addEditTextField("Ciudad", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        formFieldBuilder.addErrorField(cityField);

        // The field is named countryField, but it comes from addZipField and its value is stored
        // as the zip.
        countryField = formFieldBuilder.addZipField();
        formFieldBuilder.addErrorField(countryField);

        phoneField = formFieldBuilder.addEditTextField("Teléfono", InputType.TYPE_CLASS_PHONE);
        formFieldBuilder.addErrorField(phoneField);
        // Here the 9-character cap is applied after the error field is added, unlike the NIF
        // field; the phone input uses the phone keyboard class.
        FormFieldBuilder.setMaxLength(phoneField, 9);
    }

    /**
     * Called by the parent class to gather the data
     * @param formValidator the form validator
     */
    @Override
    public void onDataBound(FormValidator formValidator) {
        super.onDataBound(formValidator);
        // All nine validator calls here pass true as the second argument. The register screen
        // passes false for birth date and gender, so the two screens treat those fields
        // differently.
        formData.setName(formValidator.validateNotEmpty(nameField, true));
        formData.setSurname(formValidator.validateNotEmpty(surnamesField, true));
        formData.setDoc(formValidator.validateDni(nifField, true));
        formData.setGender(formValidator.validateSpinner(genderSpinner, true));
        formData.setBirthDate(formValidator.validateBirthDate(birthDateField, true));
        formData.setAddress(formValidator.validateNotEmpty(addressField, true));
        formData.setCity(formValidator.validateNotEmpty(cityField, true));
        formData.setZip(formValidator.validatePostalCode(countryField, true));
        formData.setPhone(formValidator.validatePhone(phoneField, true));
    }

    /**
     * Called by the parent class to set the data
     * @param formFieldBuilder the form builder
     * @param formValidator the form validator
     */
    @Override
    protected void onPopulate(FormFieldBuilder formFieldBuilder, FormValidator formValidator) {
        super.onPopulate(formFieldBuilder, formValidator);

        // No field text is set here. Filling the views is left to UserFieldsLoadCallback, which
        // receives the builder, and the trailing true is passed to loadUserData as given.
        ApiClient.loadUserData(this,
                formData,
                new UserFieldsLoadCallback(this, formFieldBuilder),
                true);
    }

    /**
     * Returns the tracking info specific to this view
     * @return tracking info for the view
     */
    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        // Same private-area section as the other user screens, with "mis-datos" and
        // "datos-personales" as the subsections.
        return new PageTrackingInfo("area-privada", "mis-datos", "datos-personales", "dato-detalle").setName("area-privada.datos-personales");
    }
}
