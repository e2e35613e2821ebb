/*
 * Lets a user sign in with an email and a password. onViewsBound binds the layout's fields and
 * wires the buttons to listener classes, onPopulate prefills the email, and onDataBound copies the
 * validated values into loginRequest. onFormValid then sends loginRequest to ApiClient.login
 * together with the stay-connected choice. The listener and callback classes reach the private
 * instance methods through static helpers such as openPinDialog, doLogin and returnToRegister. A
 * PIN flow started by startPinActivity reports its two steps through onActivityResult, which
 * forwards the entered PIN to pinHelper.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;
import com.veldadex.oferplan.ui.pin.PinActivity;

import org.json.JSONException;

import unnamed.ApiClient;
import unnamed.FormFieldBuilder;
import unnamed.FormValidator;
import unnamed.LabelUtils;
import unnamed.LoginForgotClickListener;
import unnamed.LoginPrimaryClickListener;
import unnamed.LoginResultCallback;
import unnamed.LoginSecondaryClickListener;
import unnamed.LoginSecurityCallback;
import unnamed.LoginSelectionListener;
import unnamed.PasswordRecoveryCallback;
import unnamed.PinCreateFlow;
import unnamed.RecoverPasswordDialog;
import unnamed.PageTrackingInfo;
import unnamed.UserProfile;
import unnamed.ValueUtils;

public class UsuarioLoginActivity extends OpfFieldsAbstractActivity {
    private static final String TAG = UsuarioLoginActivity.class.getSimpleName();

    /**
     * onDataBound fills this and onFormValid sends it. The same instance is reused across
     * attempts, so each validation pass overwrites its email and user code.
     */
    private UserProfile loginRequest = new UserProfile();
    private EditText emailEditText;
    private EditText passwordEditText;
    private CheckBox stayConnectedCheckBox;
    private Button registerButton;
    private Button loginButton;
    private Button rememberPasswordButton;
    private View facebookLayout;
    private Button facebookLoginButton;

    /**
     * Only startPinActivity sets this. onActivityResult calls it for request codes 2 and 3, so it
     * must exist before a PIN result arrives.
     */
    private PinCreateFlow pinHelper;

    public UsuarioLoginActivity() {
        super(R.layout.usuario_login_activity);
    }

    /**
     * finishWithRegisterResult reads the loginAction extra back and returns it to the caller, so
     * the string supplied here is echoed in the 'showRegister' result.
     */
    public static Intent createIntent(Context context, String loginAction) {
        Intent intent = new Intent();
        intent.setClassName(context, UsuarioLoginActivity.class.getName());
        intent.putExtra("loginAction", loginAction);
        return intent;
    }

    /**
     * startActivityForResult is used so the caller receives the result set by
     * finishWithRegisterResult. The slide transition is applied before the start.
     */
    public static void launch(Activity activity, int requestCode, String loginAction) {
        Intent intent = createIntent(activity, loginAction);

        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    // Accessors used by the listener and callback classes
    public static void openPinDialog(final UsuarioLoginActivity self) {
        self.startPinActivity();
    }
    private void startPinActivity() {
        // The 2 and 3 passed here match the request codes that onActivityResult handles for the
        // new-PIN and confirm-PIN steps.
        pinHelper = PinActivity.showPinCode(this, 2, 3, new LoginSecurityCallback(this));
    }

    public static void doLogin(UsuarioLoginActivity self, String email) {
        self.login(email);
    }
    private void login(String email) {
        // This builds a fresh UserProfile rather than reusing loginRequest, so the form's
        // validated data is left untouched. The user code is the current password field text,
        // which may be empty.
        final UserProfile requestData = new UserProfile();
        requestData.setEmail(email);
        requestData.setUserCode(passwordEditText.getText().toString());
        ApiClient.recoverPassword(this, requestData, new PasswordRecoveryCallback(this));

    }

    public static void returnToRegister(UsuarioLoginActivity self) {
        self.finishWithRegisterResult();
    }
    private void finishWithRegisterResult() {
        // The 'showRegister' action lets the caller tell this RESULT_OK result apart from others.
        Intent intent = new Intent("showRegister");
        intent.putExtra("loginAction", getIntent().getStringExtra("loginAction"));
        setResult(RESULT_OK, intent);
        finish();
    }

    public static EditText getEmailEditText(UsuarioLoginActivity self) {
        return self.emailEditText;
    }

    @Override
    protected void onFormValid() {
        super.onFormValid();
        boolean stayConnected = stayConnectedCheckBox.isChecked();
        // This runs only after the form validates, so loginRequest holds the values onDataBound
        // just set. The checkbox is read at submit time and is not stored.
        ApiClient.login(this, loginRequest, stayConnected, new LoginResultCallback(this), false);
    }

    @Override
    protected void onParseIntent(Intent intent) throws JSONException {
        super.onParseIntent(intent);
    }

    @Override
    protected void onViewsBound(FormFieldBuilder fieldBuilder, FormValidator validator) {
        // Both fields come from the layout rather than from the builder, so each is registered
        // with the builder by hand: text watching, insertion position and error field.
        emailEditText = (EditText)findViewById(R.id.loginEmailEditText);
        fieldBuilder.watchTextChanges(emailEditText);
        fieldBuilder.setInsertIndexAfter(emailEditText);
        fieldBuilder.addErrorField(emailEditText);

        passwordEditText = (EditText)findViewById(R.id.loginPasswordEditText);
        fieldBuilder.watchTextChanges(passwordEditText);
        fieldBuilder.setInsertIndexAfter(passwordEditText);
        fieldBuilder.addErrorField(passwordEditText);

        registerButton = (Button) findViewById(R.id.loginRegisterButton);
        registerButton.setOnClickListener(new LoginForgotClickListener(this));

        loginButton = (Button) findViewById(R.id.loginLoginButton);
        // Assigning saveButton hands the login button to the base class's save-button handling.
        saveButton = loginButton;
        loginButton.setOnClickListener(new LoginPrimaryClickListener(this));

        rememberPasswordButton = (Button) findViewById(R.id.loginRememberPasswordButton);
        // OR-ing in the underline flag keeps the button's existing paint flags.
        rememberPasswordButton.setPaintFlags(rememberPasswordButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        rememberPasswordButton.setOnClickListener(new LoginSecondaryClickListener(this));

        stayConnectedCheckBox = (CheckBox)findViewById(R.id.loginStayConnectedCheckBox);

        facebookLayout = findViewById(R.id.loginFacebookLayout);
        facebookLoginButton = (Button) findViewById(R.id.loginFacebookLoginButton);
        // The label is parsed with Html.fromHtml so the small-text prefix and the line break
        // render inside the button.
        facebookLoginButton.setText(Html.fromHtml(LabelUtils.small("Iniciar sesión con") + LabelUtils.lineBreak() + "Facebook"));
        if (!OpfApplication.isCrashReportingEnabled()) {
            facebookLayout.setVisibility(View.GONE);
        }

        emailEditText.requestFocus();

    }

    @Override
    public void onDataBound(FormValidator validator) {
        super.onDataBound(validator);

        // The values are copied on every bind, so a later onFormValid sends what the fields held
        // at the last pass.
        loginRequest.setEmail(validator.validateEmail(emailEditText, true));
        loginRequest.setUserCode(validator.validatePasswordLength(passwordEditText, 0));

    }

    @Override
    protected void onPopulate(FormFieldBuilder fieldBuilder, FormValidator validator) {
        super.onPopulate(fieldBuilder, validator);
        // Validation is switched off while the stored email is written, so the prefill is not
        // validated as user input, and is switched back on afterwards.
        fieldBuilder.setValidationEnabled(false);
        emailEditText.setText(OpfApplication.getCurrentUserEmail());
        fieldBuilder.setValidationEnabled(true);
    }

    public void showRememberPasswordDialog() {
        RecoverPasswordDialog dialog = new RecoverPasswordDialog(this);
        dialog.setListener(new LoginSelectionListener(this));
        dialog.show();
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        if (!ValueUtils.isEmptyString(OpfApplication.getCurrentMediaNsSite())) {
            return new PageTrackingInfo("area-privada", "iniciar-sesion", null, "dato-detalle").setName("inicio.sesion");
        } else {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2: {
                if (resultCode == RESULT_OK) {
                    // A successful result hands the new PIN to the flow. Any other result code, a
                    // cancel included, fails the flow, clears the password field and logs out.
                    String pinCode = data.getStringExtra("pinCode");
                    pinHelper.onNewPinEntered(pinCode);
                } else {
                    pinHelper.onFailure();
                    passwordEditText.setText("");
                    ApiClient.logout(this, null);
                }
                break;
            }
            // This is the same handling as case 2 for the confirmation step, forwarding to
            // onConfirmPinEntered.
            case 3: {
                if (resultCode == RESULT_OK) {
                    String pinCode = data.getStringExtra("pinCode");
                    pinHelper.onConfirmPinEntered(pinCode);
                } else {
                    pinHelper.onFailure();
                    passwordEditText.setText("");
                    ApiClient.logout(this, null);
                }
                break;
            }

        }
    }
}
