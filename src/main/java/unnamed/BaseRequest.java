package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Job listener that keeps the job of the last event, so later hooks can read its result.
 */
public class BaseRequest implements JobListener<JSONObject> {
    protected Job<JSONObject> job;

    @Override
    public void onCancelled(Job<JSONObject> job) {
        this.job = job;
    }

    @Override
    public void onError(Job<JSONObject> job, Exception e) {
        this.job = job;
    }

    @Override
    public void onSuccess(Job<JSONObject> job, JSONObject sourceResult) throws JSONException {
        this.job = job;
    }

    @Override
    public void onStarted(Job<JSONObject> job) {
        this.job = job;
    }

    @Override
    public void onFinished(Job<JSONObject> job) {
        this.job = job;
    }
}
