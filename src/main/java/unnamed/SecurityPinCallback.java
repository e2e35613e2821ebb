/*
 * Result handler for the security screen's PIN flow. Success needs no action; an error shows a
 * "Seguridad" dialog with its message, and a null error is ignored.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioSecurityActivity;

public class SecurityPinCallback implements ItemCallback<String> {

	final UsuarioSecurityActivity activity;

	public SecurityPinCallback(UsuarioSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String pin) {
		// Nothing to do here
	}

	@Override
	public void onError(Exception e) {

		if (e != null) {
			activity.getAlertDialogHelper().showErrorDialog("Seguridad", e.getMessage());
		}
	}

}
