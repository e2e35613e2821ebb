/*
 * Saves the loaded media as the current one, then, when remote logging is on, associates the
 * device through ApiClient with the next callback; otherwise it hands null to the next callback,
 * if there is one.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;

final class LocationHandler extends ApiCallback<MediaList> {
   final ScreenActivity target;
   final ApiCallback next;

   LocationHandler(final ScreenActivity target, final ApiCallback next) {
      this.target = target;
      this.next = next;
   }

   @Override
   public void handleData(final MediaList data) throws JSONException {
      super.handleData(data);

      OpfApplication.saveCurrentMedia(data);
      if (OpfApplication.isRemoteLoggingEnabled()) {
         ApiClient.associateDevice(target, next, false);
      } else if (next != null) {
         next.handleData(null);
      }
   }
}
