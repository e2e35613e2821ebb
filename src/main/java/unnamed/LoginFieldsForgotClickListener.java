/*
 * Click handler that switches the login-fields screen into edit mode through the activity's static
 * showEditMode helper. It ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioLoginFieldsActivity;

public class LoginFieldsForgotClickListener
        implements View.OnClickListener {

    final UsuarioLoginFieldsActivity loginFieldsActivity;

    public LoginFieldsForgotClickListener(
            UsuarioLoginFieldsActivity activity) {

        this.loginFieldsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        UsuarioLoginFieldsActivity.showEditMode(
                this.loginFieldsActivity);
    }

}
