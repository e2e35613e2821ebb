/*
 * Handles the dialog's OK button: passes the typed email to the dialog's listener, then closes the
 * dialog.
 */
package unnamed;

import android.view.View;

class OkDialogClickListener implements View.OnClickListener {
	
	final RecoverPasswordDialog dialog;

	OkDialogClickListener(RecoverPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.submitEmail();
		dialog.dismiss();
	}

}
