package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model read from position index of the parallel arrays in source.
 */
public interface IndexedJsonParsable {
    void parse(JSONObject source, int index) throws JSONException;
}
