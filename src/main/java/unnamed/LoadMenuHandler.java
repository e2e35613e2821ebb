/*
 * Stores the loaded menu entries in ApiClient and passes each one to PoiCategory.update in list
 * order.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;

final class LoadMenuHandler extends ApiCallback<List<MenuItem2>> {
   @Override
   public void handleData(List<MenuItem2> data) throws JSONException {
      super.handleData(data);

      ApiClient.menuEntries = data;

      for (final MenuItem2 entry : data) {
         PoiCategory.update(entry);
      }
   }
}
