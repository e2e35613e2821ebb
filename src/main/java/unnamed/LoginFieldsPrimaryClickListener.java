/*
 * Click handler that submits the login-fields form by calling submitForm on the activity it was
 * built with. It ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioLoginFieldsActivity;

public class LoginFieldsPrimaryClickListener
        implements View.OnClickListener {

    final UsuarioLoginFieldsActivity loginFieldsActivity;

    public LoginFieldsPrimaryClickListener(
            UsuarioLoginFieldsActivity activity) {

        this.loginFieldsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.loginFieldsActivity.submitForm();
    }

}
