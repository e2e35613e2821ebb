/*
 * After the current PIN is verified by the server, opens the screen for the new PIN, using the
 * flow's newPinRequestCode, so the flow's onNewPinEntered can receive the result.
 */
package unnamed;

import com.veldadex.oferplan.ui.pin.PinActivity;

import org.json.JSONException;

class PinChangeCallback extends ResponseHandler<Void> {
	final PinChangeFlow flow;

	PinChangeCallback(final PinChangeFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onSuccess(final Void result) throws JSONException {
		super.onSuccess(result);
		PinActivity.start(
				flow.activity,
				flow.newPinRequestCode,
				"Introduce tu nuevo PIN, se te solicitará para confirmar tus operaciones.",
				"CONTINUAR",
				new PageTrackingInfo("area-privada", "seguridad", "cambiar-pin", null)
						.setName("area-privada.nuevo-pin"));
	}
}
