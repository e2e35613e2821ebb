package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Collects the valid (not expired) cards from the response and puts the first one on the order line.
 */
public class ActiveOrderLinesCallback extends ApiCallback<List<CreditCard>> {

    final OrderActivity activity;

    public ActiveOrderLinesCallback(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(List<CreditCard> data) throws JSONException {
        super.handleData(data);
        // A new list each time, so cards from an earlier response do not build up.
        activity.creditCards = new ArrayList<>();
        for (CreditCard card : data) {
            if (!card.isExpired()) {
                activity.creditCards.add(card);
            }
        }
        // With no valid card, the order line keeps its current card.
        if (!ValueUtils.isEmptyCollection(activity.creditCards)) {
            CreditCard newCard = activity.creditCards.get(0);
            activity.calculator.setDeliveryInfo(newCard);
            // Views are filled only once contentView exists.
            if (activity.creditCardFieldLayout != null) {
                activity.populateViews();
            }
        }
    }
}
