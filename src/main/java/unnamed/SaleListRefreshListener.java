/*
 * Pull-to-refresh handler for the sales list. It reloads the controller first, and then asks the
 * activity to load sales with the flag set to true.
 */
package unnamed;

import com.veldadex.oferplan.ui.sale.MerchantSaleListActivity;

public class SaleListRefreshListener implements RefreshCallback {

    final MerchantSaleListActivity activity;

    public SaleListRefreshListener(MerchantSaleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MerchantSaleListActivity.getSaleListController(activity).reload();
        activity.loadSales(true);
    }
}
