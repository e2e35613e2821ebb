/*
 * Response that routes payload parsing back to a request's parseItem, so each request class
 * decides how its data object is filled. ApiRequest2.newResponse passes itself as both owner and
 * request.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class DelegatingResponse extends ApiResponse {
    final ApiRequest2 owner;

    DelegatingResponse(ApiRequest2 owner, ApiRequest2 request, JSONObject json) {
        super(request, json);
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void parseBody(Object t, JSONObject json) throws JSONException {
        this.owner.parseItem(t, json);
    }
}
