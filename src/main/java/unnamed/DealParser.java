/*
 * ClassBinder for Deal whose parse passes each JSON object straight to Deal.parseDeal.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class DealParser extends ClassBinder<Deal>
{
	DealParser(Class<Deal> clazz) {
		super(clazz);
	}

	@Override
	public void parse(Deal deal, JSONObject dealJson) throws JSONException
	{
		deal.parseDeal(dealJson);
	}

}
