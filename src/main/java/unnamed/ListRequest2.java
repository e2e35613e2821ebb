/*
 * Response that parses a list payload. Items under listKey are bound with itemParser into the data
 * list, and the list is then recorded in the cache as one page, together with the total count read
 * from countKey.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest2<T> extends ApiResponse implements JsonBinder<T>
{
    /**
     * Receives each parsed page through addPage, with mapper passed along.
     */
    protected final DealCache<T> cache;
    protected final DealSource<T> mapper;
    protected final JsonBinder<T> itemParser;
    protected final String listKey;
    protected final String countKey;

    public ListRequest2(ApiRequest2<List<T>> apiRequest2, JSONObject json, DealCache<T> dealCache, DealSource<T> dealSource, JsonBinder<T> jsonBinder, String listKey, String countKey) {
        super(apiRequest2, json);
        this.cache = dealCache;
        this.mapper = dealSource;
        this.itemParser = jsonBinder;
        this.listKey = listKey;
        this.countKey = countKey;
    }

    @Override
    public T create() {
        return null;
    }

    @Override
    public void parse(T t, JSONObject json) {
    }

    protected void parseList(List<T> list, JSONObject json) throws JSONException {
        JsonUtils.fillList(list, JsonUtils.getArray(json, this.listKey), this.itemParser);
        // When countKey is missing, -1 is passed to addPage as the count.
        this.cache.addPage(this.mapper, list, json.optInt(this.countKey, -1));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void parseBody(Object t, JSONObject json) throws JSONException {
        parseList((List<T>) t, json);
    }
}
