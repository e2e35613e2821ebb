/*
 * After the media lists load, looks the wanted id up in ApiClient.mediaByName, not in the received
 * list, and passes the match to the next callback, or reports a not-found ApiException through
 * that callback's onApiError.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;

final class MediaLoadHandler extends ApiCallback<List<MediaList>> {
   final String mediaId;
   final ApiCallback next;

   MediaLoadHandler(final String mediaId, final ApiCallback next) {
      this.mediaId = mediaId;
      this.next = next;
   }

   @Override
   public void handleData(final List<MediaList> data) throws JSONException {
      super.handleData(data);

      final MediaList media = (MediaList) ApiClient.mediaByName.get(mediaId);
      if (media != null) {
         next.handleData(media);
      } else {
         next.onApiError(new ApiException("Medio no encontrado"));
      }
   }
}
