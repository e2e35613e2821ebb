/*
 * Click handler on the login screen that opens the remember-password dialog on the stored
 * activity. It ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;

public class LoginSecondaryClickListener
        implements View.OnClickListener {

    final UsuarioLoginActivity loginActivity;

    public LoginSecondaryClickListener(
            UsuarioLoginActivity activity) {

        this.loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.showRememberPasswordDialog();
    }

}
