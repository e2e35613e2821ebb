/*
 * Fills a Deal from JSON only through Deal.parseSummary; LoadFlexRequest uses it to bind its list
 * entries.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class DealParser2 extends ClassBinder<Deal> {

	DealParser2(Class<Deal> itemClass) {
		super(itemClass);
	}

	@Override
	public void parse(Deal deal, JSONObject json) throws JSONException {
		deal.parseSummary(json);
	}

}
