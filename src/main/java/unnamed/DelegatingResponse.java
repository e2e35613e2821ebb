package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response that forwards body parsing to the owning request's parseItem.
 */
class DelegatingResponse extends ApiResponse {
    final ApiRequest2 owner;

    /**
     * The first request receives parseBody and the second goes to super; ApiRequest2 passes the
     * same instance for both.
     */
    DelegatingResponse(ApiRequest2 apiRequest2, ApiRequest2 apiRequest22, JSONObject jSONObject) {
        super(apiRequest22, jSONObject);
        this.owner = apiRequest2;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void parseBody(Object t, JSONObject jSONObject) throws JSONException {
        this.owner.parseItem(t, jSONObject);
    }
}
