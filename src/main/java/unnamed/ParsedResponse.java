/*
 * Parses the reply body by calling the parser's parse with the data object and the full JSON; it
 * can be built from a data object or from a ParsedRequest.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsedResponse<T> extends ApiResponse<T> {
   protected final JsonBinder<T> parser;

   public ParsedResponse(final T data, final JSONObject json, final JsonBinder<T> parser) {
      super(data, json);
      this.parser = parser;
   }

   public ParsedResponse(final ParsedRequest<T> request, final JSONObject json, final JsonBinder<T> parser) {
      super(request, json);
      this.parser = parser;
   }

   @Override
   protected void parseBody(final T data, final JSONObject json) throws JSONException {
      parser.parse(data, json);
   }
}
