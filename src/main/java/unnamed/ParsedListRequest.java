/*
 * List request whose items are bound by a JsonBinder: the caller's list is the request data, and
 * createResponse and newResponse both return a ParsedListResponse built with the parser and root
 * key.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public abstract class ParsedListRequest<T> extends ApiRequest2<List<T>> {
   protected final JsonBinder<T> parser;
   protected final String rootKey;

   public ParsedListRequest(
         final List<T> list,
         final String path,
         final HttpMethod method,
         final String rootKey,
         final JsonBinder<T> parser
   ) {
      super(list, path, method);
      this.parser = parser;
      this.rootKey = rootKey;
   }

   @Override
   protected RequestTask createResponse(final JSONObject json) {
      return newListResponse(json);
   }

   protected ParsedListResponse<T> newListResponse(final JSONObject json) {
      return new ParsedListResponse<T>(this, json, parser, rootKey);
   }

   @Override
   protected ApiResponse newResponse(JSONObject json) {
      return newListResponse(json);
   }
}
