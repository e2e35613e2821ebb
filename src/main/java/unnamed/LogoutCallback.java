/*
 * On a successful logout response, closes the security screen with RESULT_OK and an Intent whose
 * action is "logout", so the calling activity can tell this outcome apart from others.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veldadex.oferplan.ui.user.UsuarioSecurityActivity;

import org.json.JSONException;

public class LogoutCallback extends ResponseHandler<Void> {

	final UsuarioSecurityActivity activity;

	public LogoutCallback(UsuarioSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleData(Void data) throws JSONException {
		super.handleData(data);
		Intent intent = new Intent();
		intent.setAction("logout");
		// The result must be set before finish for the caller to receive it.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
