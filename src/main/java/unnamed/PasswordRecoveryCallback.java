/*
 * Response handler for a password-recovery request. It shows a confirm dialog telling the user
 * that an email was sent to the address currently in the login screen's email field.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;

import org.json.JSONException;

public class PasswordRecoveryCallback
            extends ResponseHandler<Void> {

    final UsuarioLoginActivity loginActivity;

    public PasswordRecoveryCallback(
            UsuarioLoginActivity activity) {

        super();
        loginActivity = activity;
    }

    @Override
    public void onSuccess(Void data)
            throws JSONException {

        super.onSuccess(data);

        // The address is read from the field when the response arrives, not when the request was
        // sent, so edits made in between change the text shown.
        this.loginActivity.getAlertDialogHelper().showConfirmDialog(
            "Recordar contrraseña",
            String.format(
                    "Hemos enviado un e-mail con tu contraseña o con "
                    + "instrucciones para recuperarla a %s",
                    UsuarioLoginActivity.getEmailEditText(
                            this.loginActivity).getText().toString()),
                    "OK", null, null, null);
    }

}
