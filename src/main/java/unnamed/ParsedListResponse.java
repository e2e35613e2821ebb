/*
 * Fills the request's list by passing it, the JSON array found under key and the parser to
 * JsonUtils.fillList.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsedListResponse<T> extends ApiResponse {
   protected final JsonBinder<T> parser;
   protected final String key;

   public ParsedListResponse(
         final ApiRequest2<List<T>> request,
         final JSONObject json,
         final JsonBinder<T> parser,
         final String key
   ) {
      super(request, json);
      this.parser = parser;
      this.key = key;
   }

   protected void fillList(final List<T> list, final JSONObject json) throws JSONException {
      JsonUtils.fillList(list, JsonUtils.getArray(json, key), parser);
   }

   @Override
   protected void parseBody(final Object data, final JSONObject json) throws JSONException {
      // The data is cast to List<T> without any check of the element type.
      fillList((List<T>)data, json);
   }
}
