/*
 * Starts PIN setup on the security screen by having UsuarioSecurityActivity prepare its PIN
 * controller when the view is clicked.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioSecurityActivity;

public class SecurityClickListener implements View.OnClickListener {

	final UsuarioSecurityActivity activity;

	public SecurityClickListener(UsuarioSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UsuarioSecurityActivity.setupPinControllerFor(activity);
	}

}
