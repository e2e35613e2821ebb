/*
 * After a successful Void result, logs out through ApiClient, passing on the target screen and the
 * next callback.
 */
package unnamed;

import org.json.JSONException;

final class ClearPinHandler extends ApiCallback<Void> {
   final ScreenActivity target;
   final ApiCallback next;

   ClearPinHandler(final ScreenActivity target, final ApiCallback next) {
      this.target = target;
      this.next = next;
   }

   @Override
   public void handleData(final Void data) throws JSONException {
      super.handleData(data);
      ApiClient.logout(target, next);
   }
}
