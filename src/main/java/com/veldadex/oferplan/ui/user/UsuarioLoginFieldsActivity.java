/*
 * Shows the signed-in user's access data and lets them change the password. onViewsBound creates
 * the email field and three password fields through the builder, then enters read-only mode.
 * onPopulate asks ApiClient.loadUserData to load the data through LoginFieldsLoadCallback. The
 * static helpers let the listener and callback classes switch to edit mode, read the email field
 * or replace saveRequest. onDataBound copies the validated values into saveRequest, and
 * onFormValid sends it to ApiClient.updatePassword.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

import unnamed.ApiClient;
import unnamed.FormFieldBuilder;
import unnamed.FormValidator;
import unnamed.LoginFieldsForgotClickListener;
import unnamed.LoginFieldsLoadCallback;
import unnamed.LoginFieldsPrimaryClickListener;
import unnamed.PasswordChangedCallback;
import unnamed.PageTrackingInfo;
import unnamed.UserProfile;

public class UsuarioLoginFieldsActivity extends OpfFieldsAbstractActivity {
    private static final String TAG = UsuarioLoginFieldsActivity.class.getSimpleName();

    /**
     * setSaveRequest can replace this. onDataBound and onFormValid always work on whichever
     * instance is current.
     */
    private UserProfile saveRequest = new UserProfile();
    // 0 = not set, 1 = read only, 2 = editing the password
    private int mode = 0;
    private EditText emailEditText;
    private EditText currentPasswordEditText;
    private EditText newPasswordEditText;
    private EditText confirmPasswordEditText;

    public UsuarioLoginFieldsActivity() {
        super("Datos de acceso");
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, UsuarioLoginFieldsActivity.class.getName());
        return intent;
    }

    public static EditText getEmailEditText(UsuarioLoginFieldsActivity self) {
        return self.emailEditText;
    }

    /**
     * The stored object is also returned, so a caller can assign and use it in one expression.
     */
    public static UserProfile setSaveRequest(UsuarioLoginFieldsActivity self, UserProfile saveRequest) {
        self.saveRequest = saveRequest;
        return saveRequest;
    }

    public static void launch(Activity activity, int requestCode) {
        Intent intent = createIntent(activity);

        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showEditMode(UsuarioLoginFieldsActivity self) {
        self.enterEditMode();
    }

    private int getMode() {
        return mode;
    }

    /**
     * A masked placeholder fills the disabled current-password field, and the new-password fields
     * and the action view are hidden. The save button is rebound to start editing, and
     * notifyChanged tells the fields holder that the visible set changed.
     */
    private void enterReadOnlyMode() {
        mode = 1;
        emailEditText.setEnabled(false);
        currentPasswordEditText.setEnabled(false);
        currentPasswordEditText.setText("********");
        newPasswordEditText.setVisibility(View.GONE);
        confirmPasswordEditText.setVisibility(View.GONE);
        getOpfActionBarLayoutHandler().getActionView().setVisibility(View.GONE);
        getSaveButton().setText("Modificar contraseña");
        getSaveButton().setOnClickListener(new LoginFieldsForgotClickListener(this));
        getFieldsHolder().notifyChanged();
    }

    /**
     * Clearing the placeholder keeps it from being submitted as the current password. The email
     * field stays disabled from read-only mode.
     */
    private void enterEditMode() {
        mode = 2;
        currentPasswordEditText.setEnabled(true);
        currentPasswordEditText.setText("");
        newPasswordEditText.setVisibility(View.VISIBLE);
        confirmPasswordEditText.setVisibility(View.VISIBLE);
        getOpfActionBarLayoutHandler().getActionView().setVisibility(View.VISIBLE);
        getSaveButton().setText("Guardar contraseña");
        getSaveButton().setOnClickListener(new LoginFieldsPrimaryClickListener(this));
        getFieldsHolder().notifyChanged();
    }

    @Override
    protected void onFormValid() {
        super.onFormValid();
        ApiClient.updatePassword(this, saveRequest, new PasswordChangedCallback(this));
    }

    @Override
    protected void onViewsBound(FormFieldBuilder fieldBuilder, FormValidator validator) {
        super.onViewsBound(fieldBuilder, validator);

        emailEditText = fieldBuilder.addEditTextField("E-mail", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        fieldBuilder.addErrorField(emailEditText);

        currentPasswordEditText = fieldBuilder.addEditTextField("Contraseña actual", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fieldBuilder.addErrorField(currentPasswordEditText);

        newPasswordEditText = fieldBuilder.addEditTextField("Nueva contraseña", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fieldBuilder.addErrorField(newPasswordEditText);

        confirmPasswordEditText = fieldBuilder.addEditTextField("Confirmar nueva contraseña", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fieldBuilder.addErrorField(confirmPasswordEditText);

        // Read-only mode is entered only after the fields exist, because it touches all four
        // fields and the save button.
        enterReadOnlyMode();
    }

    @Override
    public void onDataBound(FormValidator validator) {
        super.onDataBound(validator);
        saveRequest.setEmail(validator.validateEmail(emailEditText, true));
        saveRequest.setUserCode(validator.validatePasswordLength(currentPasswordEditText, 0));
        // The new and confirm fields are validated only in edit mode. In read-only mode they are
        // hidden and skipped.
        if (getMode() == 2) {
            saveRequest.setNickname(validator.validatePassword(newPasswordEditText));
            saveRequest.setNewPasswordRepeat(validator.validatePasswordMatch(confirmPasswordEditText, newPasswordEditText));
        }
    }

    @Override
    protected void onPopulate(FormFieldBuilder fieldBuilder, FormValidator validator) {
        super.onPopulate(fieldBuilder, validator);
        UserProfile request = new UserProfile();
        // The request is an empty UserProfile. The callback also receives the field builder, so
        // the reply can work with the form's fields.
        ApiClient.loadUserData(this, request, new LoginFieldsLoadCallback(this, fieldBuilder), true);
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("area-privada", "mis-datos", "datos-acceso", "dato-detalle").setName("area-privada.datos-acceso");
    }
}
