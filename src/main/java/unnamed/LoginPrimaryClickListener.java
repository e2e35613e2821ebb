/*
 * Click handler that submits the login form by calling submitForm on the stored login activity. It
 * ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;

public class LoginPrimaryClickListener
        implements View.OnClickListener {

    final UsuarioLoginActivity loginActivity;

    public LoginPrimaryClickListener(
            UsuarioLoginActivity activity) {

        this.loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.submitForm();
    }

}
