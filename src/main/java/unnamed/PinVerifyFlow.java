package unnamed;

import android.app.Activity;

import com.veldadex.oferplan.ui.pin.PinActivity;

/**
 * Asks for the user's PIN before a purchase and hands the entered value straight to the result
 * callback.
 */
public class PinVerifyFlow {
	private Activity activity;
	private ScreenActivity host;

	private int requestCode;
	private String pin;
	private ItemCallback<String> resultCallback;

	public PinVerifyFlow(final Activity activity, final int requestCode, final ItemCallback<String> resultCallback) {
		this.activity = activity;
		this.host = (ScreenActivity) activity;
		this.requestCode = requestCode;
		this.resultCallback = resultCallback;
	}

	public void showPinVerifyPrompt() {
		PinActivity.start(
				activity,
				requestCode,
				"Introduce tu PIN",
				"Aceptar",
				new PageTrackingInfo("compra", null, "introducir-pin", null).setName("compra.pin-seguridad"));
	}

	/**
	 * No server check happens here; the PIN is stored, passed on as entered, and any exception
	 * from the callback is swallowed.
	 */
	public void onPinVerified(final String pin) {
		this.pin = pin;
		try {
			resultCallback.onSuccess(this.pin);
		} catch (final Exception e) {
			// ignored
		}
	}
}
