/*
 * Response handler for a successful password change. After the base handler runs, it shows an info
 * dialog on the login-fields activity confirming that the password was changed.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioLoginFieldsActivity;

import org.json.JSONException;

public class PasswordChangedCallback
        extends ResponseHandler<Void> {

    final UsuarioLoginFieldsActivity loginFieldsActivity;

    public PasswordChangedCallback(
            UsuarioLoginFieldsActivity activity) {

        super();
        this.loginFieldsActivity = activity;
    }

    @Override
    public void onSuccess(Void data)
            throws JSONException {

        super.onSuccess(data);
        this.loginFieldsActivity.getAlertDialogHelper().showInfo(
                "Modificar contraseña",
                "Tu contraseña ha sido modificada con éxito");
    }

}
