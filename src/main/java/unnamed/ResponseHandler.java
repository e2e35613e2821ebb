package unnamed;

import org.json.JSONException;

/**
 * Callback that receives a successful reply's data through onSuccess.
 */
public class ResponseHandler<T> extends ApiCallback<T> {

    @Override
    public void handleData(T data) throws JSONException {
        onSuccess(data);
    }

    public void onSuccess(T data) throws JSONException {
        // Nothing to do
    }
}
