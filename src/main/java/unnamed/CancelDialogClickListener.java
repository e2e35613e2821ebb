/*
 * Closes the recover-password dialog when its cancel button is clicked, without handing the typed
 * email to any listener.
 */
package unnamed;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	
	final RecoverPasswordDialog dialog;

	CancelDialogClickListener(RecoverPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
	
}
