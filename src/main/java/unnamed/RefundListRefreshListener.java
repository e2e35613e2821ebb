/*
 * Pull-to-refresh handler for the refund list. It calls refresh on the list manager first, and
 * then populateViews on the activity.
 */
package unnamed;

import com.veldadex.oferplan.ui.refund.MerchantRefundListActivity;

public class RefundListRefreshListener implements RefreshCallback {

    final MerchantRefundListActivity activity;

    public RefundListRefreshListener(MerchantRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refundListManager.refresh();
        activity.populateViews();
    }
}
