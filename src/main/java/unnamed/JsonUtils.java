/*
 * Converts between org.json values and model lists, and reads boolean flags. Array-based lists go
 * through a JsonBinder, with ClassBinder.of used for JsonModel classes: each element object is
 * created, parsed and appended in order. Object-based lists use IndexedJsonParsable items, which
 * each receive the whole source object plus their index. Booleans are read as strings and
 * interpreted by ValueUtils.toBoolean, and dotted attribute paths descend into nested objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static <T extends JsonModel> List<T> listFromArray(JSONArray source, Class<T> modelType) throws JSONException {
        List<T> items = new ArrayList<>();
        fillList(items, source, modelType);
        return items;
    }

    public static <T> List<T> listFromArray(JSONArray source, JsonBinder<T> binder) throws JSONException {
        List<T> items = new ArrayList<>();
        fillList(items, source, binder);
        return items;
    }

    public static <T extends IndexedJsonParsable> List<T> listFromObject(JSONObject source, Class<T> modelType, String listKey) throws JSONException {
        List<T> items = new ArrayList<>();
        fillListFromObject(items, source, modelType, listKey);
        return items;
    }

    public static <T extends JsonModel> JSONArray toJsonArray(List<T> items) {
        JSONArray array = new JSONArray();
        for(T item : items) {
            // Each item serializes itself, and list order is kept.
            array.put(item.toJson());
        }
        return array;
    }

    public static <T extends JsonModel> void fillList(List<T> items, JSONArray source, Class<T> type) throws JSONException {
        fillList(items, source, ClassBinder.of(type));
    }

    public static <T> void fillList(List<T> items, JSONArray source, JsonBinder<T> binder) throws JSONException {
        for (int i = 0; i < source.length(); i++) {
            // A non-object element throws and ends the fill; items added before it stay in the
            // list.
            JSONObject jsonObject = source.getJSONObject(i);
            T item = binder.create();
            // A null instance, such as from a class without a usable no-argument constructor,
            // silently drops this element.
            if(item != null) {
                binder.parse(item, jsonObject);
                items.add(item);
            }
        }
    }

    public static <T extends IndexedJsonParsable> void fillListFromObject(List<T> result, JSONObject source, Class<T> itemClass, String listKey) throws JSONException {
        // A null key falls back to the first entry of source.names().
        listKey = listKey == null ? source.names().getString(0) : listKey;

        // The array is used only for its length; each item parses from source using its index.
        JSONArray jsonItemsArray = getArray(source, listKey);
        for (int i = 0; i < jsonItemsArray.length(); i++) {
            T item = null;
            try {
                item = itemClass.newInstance();
            } catch (Exception e) {
            }
            if (item != null) {
                // The item receives the whole source object and the index, not the array element.
                item.parse(source, i);
                result.add(item);
            }
        }
    }

    public static boolean getBooleanAt(JSONArray array, int position) throws JSONException {
        return ValueUtils.toBoolean(array.getString(position));
    }

    public static boolean getBoolean(JSONObject source, String attribute) {
        return getBooleanOrDefault(source, attribute, false);
    }

    public static boolean getBooleanOrDefault(JSONObject source, String attribute, boolean defaultValue) {
        try {
            // Any failure, such as a missing key or a path step that is not an object, leaves the
            // default in place.
            defaultValue = getNestedBoolean(source, attribute);
        } catch (Exception e) {}
        return defaultValue;
    }

    /**
     * A path like "a.b.c" walks source.a.b and reads c, so {"a":{"b":{"c":"yes"}}} gives true.
     */
    public static boolean getNestedBoolean(JSONObject source, String attribute) throws JSONException {
        int index = attribute.indexOf('.');
        while(index >= 0) {
            source = source.getJSONObject(attribute.substring(0, index));
            attribute = attribute.substring(index + 1);
            index = attribute.indexOf('.');
        }
        return ValueUtils.toBoolean(source.getString(attribute));
    }

    /**
     * If the named value is an object, its values are collected into a new array in key iteration
     * order, so both {"0":{...},"1":{...}} and [{...},{...}] are accepted; otherwise it must be an
     * array or getJSONArray throws.
     */
    public static JSONArray getArray(JSONObject source, String name) throws JSONException {
        JSONObject object = source.optJSONObject(name);
        JSONArray array;

        if (object != null) {
            array = new JSONArray();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                array.put(object.get(keys.next()));
            }
        } else {
            array = source.getJSONArray(name);
        }
        return array;
    }
}
