/*
 * After a successful logout request, rebuilds the home activity's menu. When showMessage is true,
 * it also shows a dialog saying the session was closed and asking the user to sign in again to
 * reset the security PIN.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;

import org.json.JSONException;

public class HomeLogoutCallback extends ResponseHandler<Void>
{
	final UsuarioHomeActivity activity;
	final boolean             showMessage;

	public HomeLogoutCallback(final UsuarioHomeActivity activity, final boolean showMessage)
	{
		super();
		this.activity = activity;
		this.showMessage = showMessage;
	}

	@Override
	public void onSuccess(final Void data) throws JSONException
	{
		super.onSuccess(data);
		this.activity.buildMenu();
		if (this.showMessage)
		{
			this.activity.getAlertDialogHelper().showMessage("La sesión se ha cerrado correctamente", "Vuelve a iniciar sesión para reestablecer tu PIN de seguridad");
		}
	}
}
