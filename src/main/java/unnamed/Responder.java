package unnamed;

import org.json.JSONException;

/**
 * Receives the typed data of a successful reply.
 */
public interface Responder<T> {
    void handleData(T data) throws JSONException;
}
