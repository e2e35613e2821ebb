package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;

/**
 * Saves the user from the reopened session; the stay-connected setting is left as it was.
 */
final class ReopenSessionHandler extends ApiCallback<UserData> {
   @Override
   public void handleData(final UserData data) throws JSONException {
      super.handleData(data);
      OpfApplication.saveCurrentUser(data);
   }
}
