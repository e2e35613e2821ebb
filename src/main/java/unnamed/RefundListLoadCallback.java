/*
 * Puts a loaded list of refund vouchers into the adapter of the refund list activity. The items
 * are replaced after the base handler has run.
 */
package unnamed;

import com.veldadex.oferplan.ui.refund.MerchantRefundListActivity;

import java.util.List;

import org.json.JSONException;

public class RefundListLoadCallback extends ApiCallback<List<Voucher>> {

    final MerchantRefundListActivity activity;

    public RefundListLoadCallback(MerchantRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(List<Voucher> data) throws JSONException {
        super.handleData(data);
        // The list from the response is passed to setItems as it is.
        activity.refundListManager.getBaseAdapter().setItems(data);
    }


}
