package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of an API request. It keeps the reply's JSON, which the job hands to its listeners, and
 * is processed in the background before they see it; subclasses expose their own typed data.
 */
@SuppressWarnings("rawtypes")
public abstract class RequestTask extends JobResult {
    private final JSONObject json;

    @SuppressWarnings("unchecked")
    public RequestTask(Request<JSONObject> request, JSONObject json) {
        super(request, json);
        this.json = json;
    }

    /**
     * Reads the reply; runs on the task's thread.
     */
    public void process() throws JSONException {
    }

    @Override
    public void prepare() throws JSONException {
        process();
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public Object getSourceResult() {
        return json;
    }

    public Request getRequestInfo() {
        return super.getRequest();
    }
}
