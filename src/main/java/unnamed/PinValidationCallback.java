/*
 * Completes the register-screen login after the PIN step reports back. On success it saves the
 * user and returns RESULT_OK to whoever started the register screen. On failure it logs out, then
 * either shows the error or cancels the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veldadex.oferplan.OpfApplication;

class PinValidationCallback implements ItemCallback<String> {

	final RegisterLoginCallback parent;
	final UserProfile user;

	PinValidationCallback(RegisterLoginCallback parent, UserProfile user) {
		this.parent = parent;
		this.user = user;
	}

	@Override
	public void onSuccess(String pin) {

		OpfApplication.saveCurrentUser(user);

		// We got a valid login
		Intent extraData = new Intent(parent.activity.getIntent()
				.getStringExtra("loginAction"));
		// The returned Intent takes its action from the loginAction extra of the Intent that
		// started this screen; if that extra is absent, the action is null.
		parent.activity.setResult(Activity.RESULT_OK, extraData);
		parent.activity.finish();

	}

	@Override
	public void onError(Exception e) {
		// Logout runs for every error, with no callback. A null exception is treated as the user
		// backing out: the screen closes with RESULT_CANCELED instead of showing a dialog, and the
		// screen stays open only when an error is shown.
		ApiClient.logout(parent.activity, null);
		if (e != null) {
			parent.activity.getAlertDialogHelper().showErrorDialog("Seguridad", e.getMessage());
		} else {
			parent.activity.setResult(Activity.RESULT_CANCELED);
			parent.activity.finish();
		}
	}

}
