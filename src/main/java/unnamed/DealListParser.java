/*
 * Item binder for the main deal list: each JSON element is read into a Deal through its summary
 * fields only.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class DealListParser extends ClassBinder<Deal> {
    DealListParser(Class<Deal> cls) {
        super(cls);
    }

    @Override
    public void parse(Deal deal, JSONObject json) throws JSONException {
        deal.parseSummary(json);
    }
}
