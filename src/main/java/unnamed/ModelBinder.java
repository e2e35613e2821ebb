/*
 * ClassBinder for JsonModel types, where parse casts the target to JsonModel and lets it fill
 * itself through fromJson. Raw types let ClassBinder.of return it as a ClassBinder of any
 * JsonModel class.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
final class ModelBinder extends ClassBinder {

    ModelBinder(Class type) {
        super(type);
    }

    @Override
    public void parse(Object model, JSONObject source) throws JSONException {
        parseInto((JsonModel) model, source);
    }

    public void parseInto(JsonModel model, JSONObject source) throws JSONException {
        model.fromJson(source);
    }
}
