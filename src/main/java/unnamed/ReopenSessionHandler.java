/*
 * After a session is reopened, saves the returned profile as the current user.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;

final class ReopenSessionHandler extends ApiCallback<UserProfile> {
   @Override
   public void handleData(final UserProfile data) throws JSONException {
      super.handleData(data);
      OpfApplication.saveCurrentUser(data);
   }
}
