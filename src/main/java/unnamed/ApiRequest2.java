/*
 * Adds to ApiRequest a timestamp read once from OpfApplication.getServerTimestamp, which
 * subclasses use to sign their bodies, and routes replies to a DelegatingResponse that calls back
 * into parseItem.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest2<T> extends ApiRequest<T> {
    protected final long timestamp;

    public ApiRequest2(T t, String str, HttpMethod httpMethod) {
        super(t, str, httpMethod);
        this.timestamp = OpfApplication.getServerTimestamp();
    }

    @Override
    protected RequestTask createResponse(JSONObject json) {
        return newResponse(json);
    }

    /**
     * Does nothing by default; subclasses override it to fill the data object from the reply
     * payload.
     */
    protected void parseItem(T t, JSONObject json) throws JSONException {
    }

    protected ApiResponse<T> newResponse(JSONObject json) {
        return new DelegatingResponse(this, this, json);
    }
}
