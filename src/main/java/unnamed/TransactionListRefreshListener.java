/*
 * Pull-to-refresh handler for the transaction list. It calls refresh on the list controller first,
 * and then has the activity populate its views again.
 */
package unnamed;

import com.veldadex.oferplan.ui.transaction.MerchantTransactionListActivity;

public class TransactionListRefreshListener implements RefreshCallback {

    final MerchantTransactionListActivity activity;

    public TransactionListRefreshListener(MerchantTransactionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.transactionListController.refresh();
        activity.populateViews();
    }
}
