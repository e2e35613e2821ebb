/*
 * Stores the loaded media lists in ApiClient and rebuilds the mediaByName map keyed by each item's
 * id; when an id repeats, the last item wins.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

final class LoadMediaHandler extends ApiCallback<List<MediaList>> {
   @Override
   public void handleData(List<MediaList> data) throws JSONException {
      super.handleData(data);

      ApiClient.mediaList = data;
      ApiClient.mediaByName = new HashMap<String, MediaList>();
      for (final MediaList item : ApiClient.mediaList) {
         ApiClient.mediaByName.put(item.getId(), item);
      }
   }
}
