/*
 * After registration, saves the new user and the stay-connected flag, then calls loadUserData for
 * that user and screen, passing null and false for its last two arguments.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;

final class RegisterHandler extends ApiCallback<UserProfile> {
   final boolean enabled;
   final ScreenActivity callback;

   RegisterHandler(final boolean enabled, final ScreenActivity callback) {
      this.enabled = enabled;
      this.callback = callback;
   }

   @Override
   public void handleData(final UserProfile user) throws JSONException {
      super.handleData(user);

      OpfApplication.saveCurrentUser(user);
      OpfApplication.setStayConnected(enabled);

      ApiClient.loadUserData(callback, user, null, false);
   }
}
