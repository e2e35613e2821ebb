/*
 * Handles the delete-cards button on the security screen by first showing a confirmation dialog.
 * Nothing is removed here; the follow-up action belongs to DeleteCardsConfirmListener.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioSecurityActivity;

public class DeleteCardsClickListener implements View.OnClickListener {

	final UsuarioSecurityActivity activity;

	public DeleteCardsClickListener(UsuarioSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialogHelper dialogHelper = activity.getAlertDialogHelper();
		// The confirm listener keeps a reference to this instance and reaches the activity through
		// its field.
		dialogHelper.showConfirmDialog("Atención", "Esta acción borrará todas sus tarjetas almacenadas. ¿Deseas continuar?",
				new DeleteCardsConfirmListener(this));
	}

}
