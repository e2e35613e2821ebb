/*
 * Starts the second step of opening an order: after the order request succeeds, it loads that
 * order's deal detail and hands both to OrderOpenCallback.
 */
package unnamed;

import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;

import org.json.JSONException;

public class DealOrderCallback extends ResponseHandler<PurchaseItem> {

    final UsuarioDealDetailActivity activity;

    public DealOrderCallback(UsuarioDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PurchaseItem data) throws JSONException {
        super.onSuccess(data);
        // The order object travels with the follow-up callback so the order screen can receive
        // both deal and order.
        ApiClient.loadDealDetail(activity, data.getDealId(), new OrderOpenCallback(this, data));

    }
}
