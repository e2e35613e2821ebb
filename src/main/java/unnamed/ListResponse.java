/*
 * Parses the reply body into the request's list by handing the list, the JSON, the item class and
 * the root key to JsonUtils.fillListFromObject. parseBody receives the data as Object and casts it
 * to List<T>, with no check of the element type, so the request's data must be a list of that item
 * type.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListResponse<T extends IndexedJsonParsable> extends ApiResponse {
   protected final Class<T> itemClass;
   protected final String rootKey;

   public ListResponse(
         final ListRequest<T> request,
         final JSONObject json,
         final Class<T> itemClass,
         final String rootKey
   ) {
      super(request, json);
      this.itemClass = itemClass;
      this.rootKey = rootKey;
   }

   protected void fillList(final List<T> list, final JSONObject json) throws JSONException {
      JsonUtils.fillListFromObject(list, json, itemClass, rootKey);
   }

   @Override
   protected void parseBody(final Object data, final JSONObject json) throws JSONException {
      fillList((List<T>)data, json);
   }
}
