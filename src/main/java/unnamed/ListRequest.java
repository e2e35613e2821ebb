/*
 * List request for IndexedJsonParsable items: the caller's list is the request data, and both
 * createResponse and newResponse build a ListResponse with the item class and root key, which
 * fills that list from the JSON reply.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public abstract class ListRequest<T extends IndexedJsonParsable> extends ApiRequest2<List<T>> {
   protected final Class<T> itemClass;
   protected final String rootKey;

   public ListRequest(
         final List<T> list,
         final String path,
         final HttpMethod method,
         final Class<T> itemClass,
         final String rootKey
   ) {
      super(list, path, method);
      this.itemClass = itemClass;
      this.rootKey = rootKey;
   }

   @Override
   protected RequestTask createResponse(final JSONObject json) {
      return newListResponse(json);
   }

   protected ListResponse<T> newListResponse(final JSONObject json) {
      return new ListResponse<T>(this, json, itemClass, rootKey);
   }

   @Override
   protected ApiResponse newResponse(JSONObject json) {
      return newListResponse(json);
   }
}
