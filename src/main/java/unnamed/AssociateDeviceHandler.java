/*
 * Callback for a Void result that adds nothing to the base handling.
 */
package unnamed;

import org.json.JSONException;

final class AssociateDeviceHandler extends ApiCallback<Void> {
   @Override
   public void handleData(final Void data) throws JSONException {
      super.handleData(data);
   }
}
