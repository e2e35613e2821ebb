/*
 * Recover-password dialog listener. It passes each submitted email, with the login activity, to
 * the static doLogin helper.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;

public class LoginSelectionListener
        implements RecoverPasswordDialog.RecoverPasswordListener {

    final UsuarioLoginActivity loginActivity;

    public LoginSelectionListener(
            UsuarioLoginActivity activity) {

        this.loginActivity = activity;
    }

    @Override
    public void onEmailSubmitted(String email) {
        UsuarioLoginActivity.doLogin(loginActivity, email);
    }

}
