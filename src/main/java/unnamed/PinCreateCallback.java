package unnamed;

import org.json.JSONException;

/**
 * After the server stores a new PIN, shows a dialog reminding the user it will be needed for
 * saved-card payments. Dismissing the dialog completes the create flow.
 */
class PinCreateCallback extends ResponseHandler<Void> {
	final PinCreateFlow flow;

	PinCreateCallback(final PinCreateFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onApiError(final ApiException error) {
		super.onApiError(error);
	}

	@Override
	public void onSuccess(final Void result) throws JSONException {
		super.onSuccess(result);
		flow.host
				.getAlertDialogHelper()
				.showMessage(
						"Tu PIN se ha registrado correctamente",
						"Recuerda que cada vez que quieras pagar con una tarjeta guardada será necesario tu PIN como medida de seguridad",
						new PinCreateDoneDialogListener(this));
	}
}
