/*
 * Runs a three-step PIN change through PinActivity screens. showCurrentPinPrompt asks for the
 * current PIN, and onCurrentPinEntered sends it for server verification; on success
 * PinChangeCallback opens the new-PIN screen. onNewPinEntered then asks for confirmation, and
 * onConfirmPinEntered compares the two entries before sending the change. PinChangeDoneCallback
 * and its dialog listener read the package-private activity, host, newPin and resultCallback
 * fields to finish.
 */
package unnamed;

import android.app.Activity;

import com.veldadex.oferplan.ui.pin.PinActivity;

public class PinChangeFlow {
	Activity activity;
	ScreenActivity host;

	private int currentPinRequestCode, confirmPinRequestCode;
	int newPinRequestCode;
	private String currentPin, confirmPin;
	String newPin;
	ItemCallback<String> resultCallback;

	public PinChangeFlow(final Activity activity,
			final int currentPinRequestCode,
			final int newPinRequestCode,
			final int confirmPinRequestCode,
			final ItemCallback<String> resultCallback) {
		this.activity = activity;
		// The activity must be a ScreenActivity; any other type fails here with
		// ClassCastException.
		this.host = (ScreenActivity) activity;
		this.currentPinRequestCode = currentPinRequestCode;
		this.newPinRequestCode = newPinRequestCode;
		this.confirmPinRequestCode = confirmPinRequestCode;
		this.resultCallback = resultCallback;
	}

	public void showCurrentPinPrompt() {
		PinActivity.start(
				activity,
				currentPinRequestCode,
				"Para cambiar tu PIN, primero introduce tu pin actual.",
				"MODIFICAR",
				new PageTrackingInfo("area-privada", "seguridad", "cambiar-pin-existente", null)
						.setName("area-privada.cambio-pin"));
	}

	public void onCurrentPinEntered(final String pin) {
		currentPin = pin;
		ApiClient.verifySecurity(host, currentPin, currentPin, new PinChangeCallback(this));
	}

	/**
	 * Reports failure by passing null to onSuccess, so callers tell a cancelled flow from a new
	 * PIN by the null; exceptions from the callback are swallowed.
	 */
	public void onFailure() {
		try {
			resultCallback.onSuccess(null);
		} catch (final Exception e) {
			// ignored
		}
	}

	public void onNewPinEntered(final String pin) {
		newPin = pin;
		PinActivity.start(
				activity,
				confirmPinRequestCode,
				"Por seguridad, vuelve a introducir tu nuevo PIN.",
				"COMPROBAR",
				new PageTrackingInfo("area-privada", "seguridad", "cambiar-pin-comprobar", null)
						.setName("area-privada.volver-introducir-pin"));
	}

	/**
	 * Must follow onNewPinEntered; if newPin is still null, equals throws NullPointerException.
	 */
	public void onConfirmPinEntered(final String pin) {
		confirmPin = pin;
		// A mismatch, such as "1234" then "1243", reports an error to the callback and sends
		// nothing to the server.
		if (newPin.equals(confirmPin)) {
			ApiClient.verifySecurity(host, currentPin, newPin, new PinChangeDoneCallback(this));
		} else {
			try {
				resultCallback.onError(new Exception("Los valores introducidos no coinciden"));
			} catch (final Exception e) {
				// ignored
			}
		}
	}
}
