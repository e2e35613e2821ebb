package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;

/**
 * After a successful login, stores the user and the stay-connected choice, then loads the user's
 * data.
 */
final class LoginHandler extends ApiCallback<UserData> {
   final boolean enabled;
   final ActivityContext callback;

   LoginHandler(final boolean enabled, final ActivityContext callback) {
      this.enabled = enabled;
      this.callback = callback;
   }

   @Override
   public void handleData(final UserData data) throws JSONException {
      super.handleData(data);

      // Saves the user before loadUserData runs, so the stored user is already current when that
      // call starts.
      OpfApplication.saveCurrentUser(data);
      OpfApplication.setStayConnected(enabled);
      ApiClient.loadUserData(callback, data, null, false);
   }
}
