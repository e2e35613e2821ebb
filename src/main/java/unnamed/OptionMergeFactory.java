/*
 * Creates PurchaseOption objects for Deal.setOptions and fills each by layering new option data
 * over what the deal already knew for the same pack. The deal reference is what gives access to
 * the earlier option list.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class OptionMergeFactory extends ClassBinder {

        final Deal deal;

        OptionMergeFactory(Deal deal, Class<?> modelClass) {
            super(modelClass);
            this.deal = deal;
        }

        @Override
        public Object create() {
            return newOption();
        }

        public void mergeAndParse(PurchaseOption option, JSONObject jsonOption) throws JSONException {
            // On a first load, options is null and no merge happens. Otherwise the earlier option
            // with the same pack id replays its base JSON first. The new option JSON is applied
            // last, so its values win wherever both set a field.
            if (deal.options != null) {
                PurchaseOption oldOption = deal.findOptionById(option.getPackId());
                if (oldOption != null && oldOption.getBaseJson() != null) {
                    option.fromJson(oldOption.getBaseJson());
                }
            }
            option.fromOptionJson(jsonOption);
        }


        @Override
        public void parse(Object object, JSONObject json) throws JSONException {
            mergeAndParse((PurchaseOption) object, json);
        }


        public PurchaseOption newOption() {
            return new PurchaseOption(deal);
        }

    }
