/*
 * On login success saves the user and the stay-connected flag, then calls loadUserData for that
 * user and screen, passing null and false for its last two arguments.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;

final class LoginHandler extends ApiCallback<UserProfile> {
   final boolean enabled;
   final ScreenActivity callback;

   LoginHandler(final boolean enabled, final ScreenActivity callback) {
      this.enabled = enabled;
      this.callback = callback;
   }

   @Override
   public void handleData(final UserProfile data) throws JSONException {
      super.handleData(data);

      OpfApplication.saveCurrentUser(data);
      OpfApplication.setStayConnected(enabled);
      ApiClient.loadUserData(callback, data, null, false);
   }
}
