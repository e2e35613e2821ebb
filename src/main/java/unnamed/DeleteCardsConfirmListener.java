/*
 * Runs when the delete-cards confirmation is answered and starts the security flow for the
 * activity held by the parent click listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.veldadex.oferplan.ui.user.UsuarioSecurityActivity;

class DeleteCardsConfirmListener implements
		DialogInterface.OnClickListener {

	final DeleteCardsClickListener parent;

	DeleteCardsConfirmListener(DeleteCardsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is never checked, so any dialog button this listener is attached to
		// starts the flow.
		UsuarioSecurityActivity
				.openSecurityFlowFor(parent.activity);
		
	}
	
}
