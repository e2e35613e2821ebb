package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model that reads itself from and writes itself to a JSON object. Models implement either
 * fromJson or parseJson: each reads through the other.
 */
public interface JsonModel {
    JSONObject toJson();

    default void fromJson(JSONObject json) throws JSONException {
        parseJson(json);
    }

    default void parseJson(JSONObject json) throws JSONException {
        fromJson(json);
    }
}
