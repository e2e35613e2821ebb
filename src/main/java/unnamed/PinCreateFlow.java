/*
 * Runs a two-step PIN creation. showPinSetupPrompt opens the entry screen with an extra
 * explanatory text, onNewPinEntered stores the PIN and asks for confirmation, and
 * onConfirmPinEntered sends a matching pair to ApiClient.setPin. PinCreateCallback and its dialog
 * listener read the package-private host, newPin and resultCallback fields to deliver the result.
 */
package unnamed;

import android.app.Activity;

import com.veldadex.oferplan.ui.pin.PinActivity;

public class PinCreateFlow {
	private Activity activity;
	ScreenActivity host;

	private int newPinRequestCode, confirmPinRequestCode;
	String newPin;
	private String confirmPin;
	ItemCallback<String> resultCallback;

	public PinCreateFlow(final Activity activity, final int newPinRequestCode, final int confirmPinRequestCode, final ItemCallback<String> resultCallback) {
		this.activity = activity;
		// The activity must be a ScreenActivity, or construction fails with ClassCastException.
		this.host = (ScreenActivity) activity;
		this.newPinRequestCode = newPinRequestCode;
		this.confirmPinRequestCode = confirmPinRequestCode;
		this.resultCallback = resultCallback;
	}

	public void showPinSetupPrompt() {
		PinActivity.start(
				activity,
				newPinRequestCode,
				"Introduce tu nuevo PIN, se te solicitará para confirmar tus operaciones.",
				"CONTINUAR",
				"Iniciar sesión",
				"El pin es tu código de seguridad que se solicita al entrar por primera vez en la aplicación móvil de Oferplan.\nUna vez hayas guardado tu PIN, cada vez que desees realizar una compra con tu aplicación móvil se te solicitará como medida de seguridad",
				new PageTrackingInfo("area-privada", "seguridad", "crear-pin", null)
					.setName("area-privada.nuevo-pin"));
	}

	public void onNewPinEntered(final String pin) {
		newPin = pin;
		PinActivity.start(
				activity,
				confirmPinRequestCode,
				"Por seguridad, vuelve a introducir tu nuevo PIN.",
				"COMPROBAR",
				new PageTrackingInfo("area-privada", "seguridad", "crear-pin-comprobar", null)
						.setName("area-privada.volver-introducir-pin"));
	}

	/**
	 * Signals failure as onSuccess(null), which callers distinguish from a real PIN; exceptions
	 * from the callback are ignored.
	 */
	public void onFailure() {
		try {
			resultCallback.onSuccess(null);
		} catch (final Exception e) {
			// ignored
		}
	}

	/**
	 * Requires onNewPinEntered to have run first, since a null newPin throws here.
	 */
	public void onConfirmPinEntered(final String pin) {
		confirmPin = pin;
		// Only identical entries reach the server; a mismatch sends an error to the callback
		// instead.
		if (newPin.equals(confirmPin)) {
			ApiClient.setPin(host, newPin, new PinCreateCallback(this));
		} else {
			try {
				resultCallback.onError(new Exception("Los valores introducidos no coinciden"));
			} catch (final Exception e) {
				// ignored
			}
		}
	}
}
