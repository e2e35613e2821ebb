/*
 * After the server confirms the user data was saved, shows a "Datos de usuario" message dialog;
 * the user fields screen stays open.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioUserFieldsActivity;

import org.json.JSONException;

public class UserDataSavedCallback extends ResponseHandler<Void> {
	
	final UsuarioUserFieldsActivity activity;

	public UserDataSavedCallback(UsuarioUserFieldsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleData(Void data) throws JSONException {
		super.handleData(data);
		activity.getAlertDialogHelper().showMessageDialog("Datos de usuario", "Tus datos han sido guardados con éxito");

	}

}
