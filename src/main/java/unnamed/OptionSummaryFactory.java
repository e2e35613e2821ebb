/*
 * Creates PurchaseOption objects bound to one deal and fills each from a plain option JSON entry
 * without merging. Deal.parseDetail uses it to rebuild the option list.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class OptionSummaryFactory extends ClassBinder {

        final Deal deal;

        OptionSummaryFactory(Deal deal, Class<?> modelClass) {
            super(modelClass);
            this.deal = deal;
        }

        @Override
        public Object create() {
            return newOption();
        }

        public void parseSummary(PurchaseOption option, JSONObject json) throws JSONException {
            option.fromJson(json);
        }

        @Override
        public void parse(Object object, JSONObject json) throws JSONException {
            parseSummary((PurchaseOption) object, json);
        }


        public PurchaseOption newOption() {
            return new PurchaseOption(deal);
        }

    }
