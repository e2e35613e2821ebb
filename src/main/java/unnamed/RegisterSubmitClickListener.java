/*
 * Submits the registration form when its view is clicked, leaving all form handling to the
 * activity's submitForm.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioRegisterActivity;

public class RegisterSubmitClickListener implements View.OnClickListener {

	final UsuarioRegisterActivity activity;

	public RegisterSubmitClickListener(UsuarioRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitForm();
	}

}
