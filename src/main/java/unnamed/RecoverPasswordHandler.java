/*
 * Callback for a Void result with no handling beyond the base class.
 */
package unnamed;

import org.json.JSONException;

final class RecoverPasswordHandler extends ApiCallback<Void> {
   @Override
   public void handleData(final Void data) throws JSONException {
      super.handleData(data);
   }
}
