package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veldadex.oferplan.ui.pin.PinActivity;
import com.veldadex.oferplan.ui.user.UsuarioRegisterActivity;

import org.json.JSONException;

public class RegisterLoginCallback extends ResponseHandler<UserProfile> {

	final UsuarioRegisterActivity activity;

	public RegisterLoginCallback(UsuarioRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleData(final UserProfile user) throws JSONException {
		
		super.handleData(user);

		// Device info is sent on every successful login, before the PIN check.
		ApiClient.sendDeviceInfo(activity, null);
		
		// If user has a valid PIN set, just finish activity
		// We got a valid login
		if (user.isPinAvailable()) {
			// The caller's "loginAction" extra becomes the action of the result intent.
			Intent extraData = new Intent(activity.getIntent().getStringExtra(
					"loginAction"));
			activity.setResult(Activity.RESULT_OK, extraData);
			activity.finish();
		}
		
		// Else, ask for the PIN in PinActivity
		else {
			
			// Without a PIN the result is left to PinValidationCallback, with request codes 1 and
			// 2.
			activity.pinController = PinActivity.showPinCode(activity,
					1,
					2, new PinValidationCallback(this,
							user));

		}

		
	}

}
