/*
 * Item binder for section-filtered deal lists: each JSON element is read into a Deal through its
 * summary fields only.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class DealSectionParser extends ClassBinder<Deal> {
    DealSectionParser(Class<Deal> cls) {
        super(cls);
    }

    @Override
    public void parse(Deal deal, JSONObject json) throws JSONException {
        deal.parseSummary(json);
    }
}
