/*
 * Click handler on the register screen that sends the user back to login through
 * UsuarioRegisterActivity.returnToLogin, whichever view it is attached to.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioRegisterActivity;

public class RegisterBirthdateClickListener implements View.OnClickListener {

	final UsuarioRegisterActivity activity;

	public RegisterBirthdateClickListener(UsuarioRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UsuarioRegisterActivity.returnToLogin(activity);
	}

}
