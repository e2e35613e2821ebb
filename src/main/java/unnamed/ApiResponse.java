/*
 * Parses the common envelope of a server reply and hands the payload to a subclass. process reads
 * isError; on error it collects ApiException entries from errDesc, otherwise it takes the nested
 * response object, or the whole JSON when there is none. For requests without a cache name it then
 * stores a positive servTime as the server time offset. Finally it calls parseBody with the data
 * object when both that object and the payload exist.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponse<T> extends RequestTask implements ResponseStatus {
    /**
     * Result object supplied by the request; parseBody fills it in place, since parseBody returns
     * nothing.
     */
    protected final T data;
    protected List<ApiException> errors;
    protected boolean isError;
    protected JSONObject responseJson;

    public ApiResponse(ApiRequest2<T> apiRequest2, JSONObject json) {
        super(apiRequest2, json);
        this.data = apiRequest2.getData();
    }

    public ApiResponse(T t, JSONObject json) {
        super(null, json);
        this.data = t;
    }

    // When skipping, errors with codes -1, 1 and 9999 are passed over.
    public ApiException findItem(boolean skipIgnored) {
        // Without skipping, the first error is returned; with skipping, the first whose code is
        // outside the ignored set. The result is null when errors is null, as after a successful
        // reply, or when every error is ignored.
        if (errors != null) {
            for (ApiException ae : errors) {
                if (!skipIgnored) {
                    return ae;
                }
                switch (ae.getErrorCode()) {
                    case -1:
                    case 1:
                    case 9999:
                        continue;
                    default:
                        return ae;
                }
            }
        }
        return null;
    }

    protected abstract void parseBody(T t, JSONObject json) throws JSONException;

    // True when the server did not flag the response with isError.
    @Override
    public boolean isSuccessful() {
        return !this.isError;
    }

    @Override
    public void process() throws JSONException {
        super.process();
        JSONObject json = getJson();
        // getBoolean throws JSONException when isError is missing, so every reply must carry this
        // flag.
        this.isError = json.getBoolean("isError");
        if (this.isError) {
            this.errors = new ArrayList();
            this.errors.addAll(JsonUtils.listFromObject(json, ApiException.class, "errDesc"));
        } else if (json.has("response")) {
            this.responseJson = json.getJSONObject("response");
        } else {
            this.responseJson = json;
        }
        ApiRequest2 request = getRequest();
        if (request != null) {
            // Only requests without a cache name update the offset; a missing or zero servTime
            // leaves the stored offset unchanged.
            if (request.cacheName() == null) {
                long optLong = json.optLong("servTime", 0);
                if (optLong > 0) {
                    OpfApplication.saveServerTimestampOffset(optLong);
                }
            }
        }
        T data = getData();
        // Void requests pass null data and error replies leave responseJson null, so in either
        // case parseBody is skipped.
        if (!(data == null || this.responseJson == null)) {
            parseBody(data, this.responseJson);
        }
    }

    @Override
    public ApiException getError() {
        // Wraps this response in a new ApiException on each call.
        return new ApiException(this);
    }

    @Override
    public Request getRequestInfo() {
        return findRequest();
    }

    public ApiRequest2<T> getRequest() {
        return findRequest();
    }

    public ApiRequest2<T> findRequest() {
        return (ApiRequest2) super.getRequestInfo();
    }

    public JSONObject getResponseJson() {
        return this.responseJson;
    }

    public T getData() {
        return this.data;
    }
}
