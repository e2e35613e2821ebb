/*
 * Supplies ExpandableItemController with the views for a two-level sales list. The base controller
 * calls getChildren to get each deal's options, and it calls the create and bind methods to build
 * and fill group and child rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.veldadex.oferplan.heraldo.R;

import java.util.List;

/**
 * Two-level adapter in which each Deal is a group and its PurchaseOption entries are the children.
 */
public class MerchantSalesExpandableAdapter extends ExpandableItemController<Deal, PurchaseOption> {
    public MerchantSalesExpandableAdapter(ExpandableListView expandableListView) {
        super(expandableListView);
    }

    @Override
    protected View createGroupView(int position, Deal item, ViewGroup parent) {
        // Group rows use the deal cell layout and are inflated without being attached to the
        // parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.merchant_deal_cell, parent, false);
    }

    @Override
    protected View createChildView(int groupPosition, int childPosition, Deal group, PurchaseOption child, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.merchant_option_sales_cell, parent, false);
    }

    @Override
    protected List<PurchaseOption> getChildren(Deal group) {
        // The deal's own options list is returned as it is, so its order and size decide which
        // children are shown under the group.
        return group.getOptions();
    }

    @Override
    protected void bindGroupView(View view, Deal item) {
        // A new holder is built on every bind and looks up the row's views each time.
        DealCellViewHolder holder = new DealCellViewHolder(view);
        holder.bindDeal(item);
    }

    @Override
    protected void bindChildView(View view, Deal group, PurchaseOption item) {
        // Child rows follow the same pattern with the option sales cell and SalesOptionViewHolder.
        SalesOptionViewHolder holder = new SalesOptionViewHolder(view);
        holder.bindOption(item);
    }
}
