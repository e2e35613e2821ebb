package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

import unnamed.ApiClient;
import unnamed.Gender;
import unnamed.UserProfile;
import unnamed.PageTrackingInfo;
import unnamed.UrlSpanClickHandler;
import unnamed.FormFieldBuilder;
import unnamed.FormValidator;
import unnamed.PinCreateFlow;
import unnamed.RegisterLoginCallback;
import unnamed.RegisterSubmitClickListener;
import unnamed.RegisterBirthdateClickListener;
import unnamed.LabelUtils;
import unnamed.ValueUtils;

/**
 * Oferplan user: The register page
 */
public class UsuarioRegisterActivity extends OpfFieldsAbstractActivity {
    /**
     * The register page fills newProfile from the fields and sends it to ApiClient.registerUser.
     * Finishing without registering sends a "showLogin" result back to the caller.
     */
    private static final String logTag = UsuarioRegisterActivity.class.getSimpleName();

    private EditText nameField;
    private EditText surnamesField;
    private EditText emailField;
    private EditText emailRepeatField;
    private EditText passwordField;
    private EditText passwordRepeatField;
    private EditText countryField;
    private EditText birthDateField;
    private Spinner genderSpinner;

    private CheckBox offersCheckBox;
    private CheckBox partnersCheckBox;
    private TextView termsText;

    private Button registerButton;
    private Button facebookRegisterButton;
    private Button loginButton;

    /**
     * This one instance is filled by onDataBound and sent by onFormValid. Each submission
     * overwrites its fields in place, so values from earlier attempts stay unless a setter
     * replaces them.
     */
    private UserProfile newProfile = new UserProfile();
    public PinCreateFlow pinController;


    /**
     * Constructor
     */
    public UsuarioRegisterActivity() {
        super(R.layout.usuario_register_activity);
    }

    /**
     * Builds the Intent that will open the view
     * @param context application context
     * @param loginAction the login action returned with the result
     * @return new Intent
     */
    public static Intent createIntent(Context context, String loginAction) {
        Intent intent = new Intent();
        intent.setClassName(context, UsuarioRegisterActivity.class.getName());
        // The key must match the one read in finishWithLoginAction, which sends this value back
        // unchanged to the caller.
        intent.putExtra("loginAction", loginAction);
        return intent;
    }

    /**
     * Starts the view
     * @param fromActivity the calling Activity
     * @param requestCode the request code for the result
     * @param loginAction the login action returned with the result
     */
    public static void start(Activity fromActivity, int requestCode, String loginAction) {
        Intent intent = createIntent(fromActivity, loginAction);
        OpfApplication.applySlideLeftTransition(fromActivity);
        fromActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Return to the login page
     * @param activity the current Activity
     */
    public static void returnToLogin(UsuarioRegisterActivity activity) {
        activity.finishWithLoginAction();
    }

    /**
     * Return to the login page. The result is signaled as "showLogin"
     */
    private void finishWithLoginAction() {
        // The caller can recognise this result by its "showLogin" action. It gets back the
        // loginAction extra it passed in, which is null if the starting Intent had none.
        Intent result = new Intent("showLogin");
        result.putExtra("loginAction", getIntent().getStringExtra("loginAction"));
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Called by the parent class when the form is validated
     */
    @Override
    protected void onFormValid() {
        super.onFormValid();
        // The data sent is whatever onDataBound last stored in newProfile. RegisterLoginCallback
        // handles the reply.
        ApiClient.registerUser(this,
                newProfile, true,
                new RegisterLoginCallback(this),
                false);
    }

    /**
     * Called by the parent class to gather the views
     * @param formFieldBuilder the form builder
     * @param formValidator the form validator
     */
    @Override
    protected void onViewsBound(FormFieldBuilder formFieldBuilder, FormValidator formValidator) {
        super.onViewsBound(formFieldBuilder, formValidator);

        nameField = formFieldBuilder.addEditTextField("Nombre", InputType.TYPE_CLASS_TEXT);
        formFieldBuilder.addErrorField(nameField);

        surnamesField = formFieldBuilder.addEditTextField("Apellidos", InputType.TYPE_CLASS_TEXT);
        formFieldBuilder.addErrorField(surnamesField);

        emailField = formFieldBuilder.addEditTextField("E-mail", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        formFieldBuilder.addErrorField(emailField);

        emailRepeatField = formFieldBuilder.addEditTextField("Repite tu e-mail", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        formFieldBuilder.addErrorField(emailRepeatField);

        passwordField = formFieldBuilder.addEditTextField("Contraseña", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        formFieldBuilder.addErrorField(passwordField);

        passwordRepeatField = formFieldBuilder.addEditTextField("Repite tu contraseña", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        formFieldBuilder.addErrorField(passwordRepeatField);

        countryField = formFieldBuilder.addZipField();
        formFieldBuilder.addErrorField(countryField);

        birthDateField = formFieldBuilder.addEditDateField("Fecha de nacimiento");
        formFieldBuilder.addErrorField(birthDateField);

        genderSpinner = formFieldBuilder.addSpinnerField(Gender.createAdapter(this, R.layout.opf_gender_field_item), R.layout.opf_gender_dropdown_item, "Género");
        formFieldBuilder.addErrorField(genderSpinner);

        offersCheckBox = formFieldBuilder.addCheckBoxField(Html.fromHtml(LabelUtils.small(LabelUtils.bold("Acepto") + " recibir las ofertas de Oferplan y no perderme otro descuento")));

        // The terms-of-use URL is built from the media site URL plus a fixed path and query. The
        // privacy, cookies, group and sectors URLs come straight from OpfApplication.
        String privacyPolicyUrl = OpfApplication.getCurrentMediaSiteUrl() + "condiciones-de-uso/?app=true&format=html";
        String privacyUrl = OpfApplication.getCurrentMediaPrivacyPolicyUrl();
        String policyUrl = OpfApplication.getCurrentMediaCookiesPolicyUrl();
        String urlGroup = OpfApplication.getCurrentMediaGroupUrl();
        String urlSectors = OpfApplication.getCurrentMediaSectorsUrl();

        StringBuilder termsBuilder = new StringBuilder();
        termsBuilder.append(LabelUtils.bold("Acepto") + " recibir novedades y noticias de " + OpfApplication.getCurrentMediaName());
        // Each clause is appended only when its URL is non-empty. With both URLs empty, the label
        // ends right after the media name.
        if(!ValueUtils.isEmptyString(urlGroup)){
            termsBuilder.append(" y de su "+ LabelUtils.link(urlGroup, "grupo"));
        }
        if(!ValueUtils.isEmptyString(urlSectors)){
            termsBuilder.append(" así como comunicaciones relativas a terceras empresas de estos "+ LabelUtils.link(urlSectors, "sectores") + ", incluido por via electrónica.");
        }

        partnersCheckBox = formFieldBuilder.addCheckBoxField(Html.fromHtml(LabelUtils.small(termsBuilder.toString())));
        // Both this label and termsText carry links, and both get the same touch handler.
        partnersCheckBox.setOnTouchListener(new UrlSpanClickHandler(this, 3));
        // GONE removes the box from the layout. onDataBound still reads its checked state, so a
        // hidden box is submitted as it stands.
        if (OpfApplication.isCurrentMediaVeldadexGroup()) {
            partnersCheckBox.setVisibility(View.VISIBLE);
        } else {
            partnersCheckBox.setVisibility(View.GONE);
        }

        termsText = formFieldBuilder.addTextField(Html.fromHtml(LabelUtils.small("Al registrarte aceptas la " + LabelUtils.link(privacyUrl, "política de privacidad")
                + ", la " + LabelUtils.link(policyUrl, "política de cookies") + " de "
                + OpfApplication.getCurrentMediaName() + " y las " + LabelUtils.link(privacyPolicyUrl, "condiciones de uso") + " de Oferplan")));
        termsText.setOnTouchListener(new UrlSpanClickHandler(this, 3));

        facebookRegisterButton = (Button) findViewById(R.id.registerFbRegisterButton);
        if (!OpfApplication.isCrashReportingEnabled()) {
            facebookRegisterButton.setVisibility(View.INVISIBLE);
        }
        registerButton = (Button) findViewById(R.id.registerRegisterButton);
        // The parent class receives the register button through its saveButton field.
        saveButton = registerButton;
        registerButton.setOnClickListener(new RegisterSubmitClickListener(this));

        loginButton = (Button) findViewById(R.id.registerLoginButton);
        loginButton.setOnClickListener(new RegisterBirthdateClickListener(this));
    }

    /**
     * Called by the parent class to gather the data
     * @param formValidator the form validator
     */
    @Override
    public void onDataBound(FormValidator formValidator) {
        super.onDataBound(formValidator);
        newProfile.setEmail(formValidator.validateEmail(emailField, true));
        // This overwrites the value from the line above, so the email stored is the one returned
        // by validateEmailMatch.
        newProfile.setEmail(formValidator.validateEmailMatch(emailRepeatField, emailField));
        newProfile.setName(formValidator.validateNotEmpty(nameField, true));
        newProfile.setSurname(formValidator.validateNotEmpty(surnamesField, true));
        // The password is stored as the profile's userCode.
        newProfile.setUserCode(formValidator.validatePassword(passwordField));
        formValidator.validatePasswordMatch(passwordRepeatField, passwordField);
        newProfile.setZip(formValidator.validatePostalCode(countryField, true));
        // Birth date and gender are validated with false, unlike the text fields above, which pass
        // true.
        newProfile.setBirthDate(formValidator.validateBirthDate(birthDateField, false));
        newProfile.setGender(formValidator.validateSpinner(genderSpinner, false));
        // The offers box is stored as adsOpf, and the partners box as adsThird.
        newProfile.setAdsOpf(offersCheckBox.isChecked());
        newProfile.setAdsThird(partnersCheckBox.isChecked());
    }

    /**
     * Called by the parent class to set the data
     * @param formFieldBuilder the form builder
     * @param formValidator the form validator
     */
    @Override
    protected void onPopulate(FormFieldBuilder formFieldBuilder, FormValidator formValidator) {
        super.onPopulate(formFieldBuilder, formValidator);

        // Validation stays off while the fields are reset. It must be switched back on only after
        // the last value is set.
        formFieldBuilder.setValidationEnabled(false);

        nameField.setText("");
        surnamesField.setText("");
        // Only the email is pre-filled, from the current user. The password fields are left as
        // they are.
        emailField.setText(OpfApplication.getCurrentUserEmail());
        birthDateField.setText("");
        // Resets the spinner to the first item of the Gender adapter.
        genderSpinner.setSelection(0);

        formFieldBuilder.setValidationEnabled(true);
    }

    /**
     * Called when the form is submitted
     */
    @Override
    public void submitForm() {
        super.submitForm();
    }

    /**
     * Returns the tracking info specific to this view
     *
     * @return tracking info for the view
     */
    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("area-privada", "registrate", null, "dato-detalle").setName("inicio.registro");
    }

    /**
     * Called when a sub-Activity finishes
     * @param requestCode the request code set when called
     * @param resultCode the result code returned
     * @param data the data sent by the called activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 returns the new PIN and code 2 its confirmation. Any result other than RESULT_OK
        // goes to onFailure. pinController must be assigned before either screen returns, and
        // other codes are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    pinController.onNewPinEntered(data.getStringExtra("pinCode"));
                } else {
                    pinController.onFailure();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    pinController.onConfirmPinEntered(data.getStringExtra("pinCode"));
                } else {
                    pinController.onFailure();
                }
                break;
            default: // Do nothing
        }
    }
}
