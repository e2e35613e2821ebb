/*
 * Replaces ApiClient.deals with the loaded list object itself.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;

final class ReloadDealsHandler extends ApiCallback<List<Deal>> {
   @Override
   public void handleData(List<Deal> data) throws JSONException {
      super.handleData(data);
      ApiClient.deals = data;
   }
}
