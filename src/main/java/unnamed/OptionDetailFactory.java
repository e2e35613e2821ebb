/*
 * Creates PurchaseOption objects bound to one deal and fills each from its product JSON.
 * Deal.parseDeal passes it to JsonUtils.listFromArray.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class OptionDetailFactory extends ClassBinder {

        final Deal deal;

        OptionDetailFactory(Deal deal, Class<?> modelClass) {
            super(modelClass);
            this.deal = deal;
        }

        @Override
        public Object create() {
            return newOption();
        }

        public void parseDetail(PurchaseOption option, JSONObject json) throws JSONException {
            option.fromProductJson(json);
        }

        @Override
        public void parse(Object object, JSONObject json) throws JSONException {
            parseDetail((PurchaseOption) object, json);
        }


        public PurchaseOption newOption() {
            return new PurchaseOption(deal);
        }


    }
