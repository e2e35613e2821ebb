/*
 * Item callback for the login security step. On success it finishes the login screen with
 * RESULT_OK and an intent whose action is the loginAction extra. On error it logs out and shows
 * the error message.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;

public class LoginSecurityCallback
        implements ItemCallback {

    final UsuarioLoginActivity loginActivity;

    public LoginSecurityCallback(
            UsuarioLoginActivity activity) {

        this.loginActivity = activity;
    }

    public void finishWithResult(String data) {

        String actionName
                = loginActivity.getIntent().getStringExtra(
                        "loginAction");
        Intent nextIntent = new Intent(actionName);
        loginActivity.setResult(Activity.RESULT_OK, nextIntent);
        loginActivity.finish();
    }

    @Override
    public void onError(Exception ex) {

        // Logout runs on every error, including a null exception. The error dialog appears only
        // when an exception object is present.
        ApiClient.logout(this.loginActivity, null);

        if (ex != null) {

            this.loginActivity.getAlertDialogHelper().showError(
                    "Seguridad", ex.getMessage());
        }
    }

    @Override
    public void onSuccess(Object data) {

        finishWithResult((String) data);
    }

}
