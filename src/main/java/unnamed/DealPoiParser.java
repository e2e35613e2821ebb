/*
 * Item binder for nearby-deal lists: each JSON element is read into a Deal through its summary
 * fields only.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class DealPoiParser extends ClassBinder<Deal> {
    DealPoiParser(Class<Deal> cls) {
        super(cls);
    }

    @Override
    public void parse(Deal deal, JSONObject json) throws JSONException {
        deal.parseSummary(json);
    }
}
