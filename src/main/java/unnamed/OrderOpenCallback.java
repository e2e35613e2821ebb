/*
 * Final step of opening an order: once the deal detail loads, it starts the order screen with that
 * deal and the original order, using request code 3.
 */
package unnamed;

import com.veldadex.oferplan.ui.order.OrderActivity;

import org.json.JSONException;

class OrderOpenCallback extends ResponseHandler<Deal> {

    final DealOrderCallback parent;
    final PurchaseItem order;

    OrderOpenCallback(DealOrderCallback parent, PurchaseItem order) {
        this.parent = parent;
        this.order = order;
    }

    @Override
    public void onSuccess(Deal deal) throws JSONException {
        super.onSuccess(deal);
        OrderActivity.start(parent.activity, 3, deal, order);
    }
}
