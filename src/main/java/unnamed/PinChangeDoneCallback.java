package unnamed;

import org.json.JSONException;

/**
 * After the server accepts the changed PIN, shows a confirmation dialog. Dismissing the dialog
 * delivers the new PIN to the flow's result callback.
 */
class PinChangeDoneCallback extends ResponseHandler<Void> {
	final PinChangeFlow flow;

	PinChangeDoneCallback(final PinChangeFlow flow) {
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
						"Seguridad",
						"El PIN se ha cambiado correctamente",
						new PinChangeDoneDialogListener(this));
	}
}
