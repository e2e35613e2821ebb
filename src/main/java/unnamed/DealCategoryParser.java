/*
 * Item binder for category-filtered deal lists: each JSON element is read into a Deal through its
 * summary fields only.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class DealCategoryParser extends ClassBinder<Deal> {
    DealCategoryParser(Class<Deal> cls) {
        super(cls);
    }

    @Override
    public void parse(Deal deal, JSONObject json) throws JSONException {
        deal.parseSummary(json);
    }
}
