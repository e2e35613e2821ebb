/*
 * Replaces ApiClient's province map with the loaded map object itself.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;

final class LoadProvincesHandler extends ApiCallback<Map<String, String>> {
   @Override
   public void handleData(Map<String, String> data) throws JSONException {
      super.handleData(data);
      ApiClient.provinces = data;
   }
}
