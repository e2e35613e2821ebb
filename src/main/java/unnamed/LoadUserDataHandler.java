/*
 * Saves the loaded user profile as the application's current user.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;

final class LoadUserDataHandler extends ApiCallback<UserProfile> {
   @Override
   public void handleData(final UserProfile data) throws JSONException {
      super.handleData(data);
      OpfApplication.saveCurrentUser(data);
   }
}
