/*
 * Two-step binding contract: create supplies an empty instance, and parse fills that instance from
 * a JSON object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonBinder<T> {

    T create();
    void parse(T model, JSONObject source) throws JSONException;
}
