/*
 * Expandable sales adapter tied to the sale list activity. It adds no behaviour of its own and
 * passes child clicks on to the base controller.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.veldadex.oferplan.ui.sale.MerchantSaleListActivity;

public class MerchantSaleListAdapter extends MerchantSalesExpandableAdapter {

    final MerchantSaleListActivity activity;

    public MerchantSaleListAdapter(MerchantSaleListActivity activity, ExpandableListView expandableListView) {
        super(expandableListView);
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(View view, Deal group, PurchaseOption item) {
        // Returns whatever the base class decides about consuming the click.
        return super.onChildClick(view, group, item);
    }
}
