package unnamed;

import java.util.List;

import org.json.JSONException;

/**
 * Stores the menu entries, then updates PoiCategory for each entry in order.
 */
final class LoadMenuHandler extends ApiCallback<List<MenuEntry>> {
   @Override
   public void handleData(List<MenuEntry> data) throws JSONException {
      super.handleData(data);

      ApiClient.menuEntries = data;

      for (final MenuEntry entry : data) {
         PoiCategory.update(entry);
      }
   }
}
