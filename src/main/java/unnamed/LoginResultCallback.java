/*
 * Response handler for a completed login. It first sends device info, then either finishes the
 * login screen with RESULT_OK or opens the PIN dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;

import org.json.JSONException;

public class LoginResultCallback
        extends ResponseHandler<UserProfile> {

    final UsuarioLoginActivity loginActivity;

    public LoginResultCallback(
            UsuarioLoginActivity activity) {

        super();
        loginActivity = activity;
    }

    @Override
    public void onSuccess(UserProfile data)
            throws JSONException {

        super.onSuccess(data);
        ApiClient.sendDeviceInfo(loginActivity, null);
        // When a PIN is available, the activity returns an intent whose action is the loginAction
        // extra it was started with; a missing extra gives a null action. Otherwise the screen
        // stays open for the PIN dialog.
        if (data.isPinAvailable()) {
            String actionName =
                    loginActivity.getIntent().getStringExtra(
                            "loginAction");
            Intent nextIntent = new Intent(actionName);
            loginActivity.setResult(Activity.RESULT_OK, nextIntent);
            loginActivity.finish();
        } else {
            UsuarioLoginActivity.openPinDialog(loginActivity);
        }
    }

}
