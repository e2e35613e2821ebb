/*
 * Click handler on the login screen that calls the static returnToRegister helper with the login
 * activity. It ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;

public class LoginForgotClickListener
        implements View.OnClickListener {

    final UsuarioLoginActivity loginActivity;

    public LoginForgotClickListener(
            UsuarioLoginActivity activity) {

        super();
        this.loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        UsuarioLoginActivity.returnToRegister(loginActivity);
    }

}
