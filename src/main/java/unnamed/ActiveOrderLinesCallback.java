package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Collects the expired cards from the response and puts the first one on the order line.
 */
public class ActiveOrderLinesCallback extends ApiCallback<List<CreditCard>> {

    final OrderActivity activity;

    public ActiveOrderLinesCallback(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(List<CreditCard> data) throws JSONException {
        super.handleData(data);
        // A new list each time, so expired cards from an earlier response do not build up.
        OrderActivity.setExpiredCards(activity, new ArrayList<>());
        for (CreditCard card : data) {
            if (card.isExpired()) {
                OrderActivity.getExpiredCards(activity).add(card);
            }
        }
        // With no expired card, the order line keeps its current card.
        if (!ValueUtils.isEmptyCollection(OrderActivity.getExpiredCards(activity))) {
            CreditCard newCard = OrderActivity.getExpiredCards(activity).get(0);
            OrderActivity.getOrderLine(activity).setCard(newCard);
            // Views are filled only once contentView exists.
            if (activity.contentView != null) {
                activity.populateViews();
            }
        }
    }
}
