/*
 * Request for a single object bound by a JsonBinder: createResponse and newResponse both return a
 * ParsedResponse holding the parser. parseItem is final and only calls up to the base, so
 * subclasses cannot change per-item parsing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ParsedRequest<T> extends ApiRequest2<T> {
   protected final JsonBinder<T> parser;

   public ParsedRequest(final T data, final String path, final HttpMethod method, final JsonBinder<T> parser) {
      super(data, path, method);
      this.parser = parser;
   }

   @Override
   protected RequestTask createResponse(final JSONObject json) {
      return newResponse2(json);
   }

   @Override
   protected final void parseItem(final T data, final JSONObject json) throws JSONException {
      super.parseItem(data, json);
   }

   protected ParsedResponse<T> newResponse2(final JSONObject json) {
      return new ParsedResponse<T>(this, json, parser);
   }

   @Override
   protected ApiResponse newResponse(final JSONObject json) {
      return newResponse2(json);
   }
}
