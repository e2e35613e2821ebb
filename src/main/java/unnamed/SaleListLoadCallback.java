/*
 * Delivers a loaded list of deals to the sale list controller of the activity. The adapter's
 * groups are replaced after the base handler has run.
 */
package unnamed;

import com.veldadex.oferplan.ui.sale.MerchantSaleListActivity;

import java.util.List;

import org.json.JSONException;

public class SaleListLoadCallback extends ApiCallback<List<Deal>> {

    final MerchantSaleListActivity activity;

    public SaleListLoadCallback(MerchantSaleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(List<Deal> data) throws JSONException {
        super.handleData(data);
        // The controller is reached through a static accessor on the activity, not through a
        // field.
        MerchantSaleListActivity.getSaleListController(activity).getAdapter().setGroups(data);
    }
}
