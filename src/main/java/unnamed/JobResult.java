package unnamed;

import org.json.JSONException;

/**
 * Holds parsed data with its request. Null data counts as no result in the blocking fetch, which
 * then tries the next task.
 */
public abstract class JobResult<T> {

    private final T data;

    private final Request<T> request;

    public JobResult(Request<T> request, T data) {
        this.request = request;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * What the job hands to its listeners: the data, unless a result type says otherwise.
     */
    public T getSourceResult() {
        return getData();
    }

    /**
     * Hook run right after the result is created, before the task
     * is marked as finished
     * @throws JSONException
     */
    public void prepare() throws JSONException {
    }

    public Request<T> getRequest() {
        return request;
    }
}
