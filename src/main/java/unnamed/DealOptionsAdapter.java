/*
 * Adapts deals and their purchase options to an ExpandableListView: each deal is a group row and
 * each of its options is a child row. Views are inflated from merchant_deal_cell and
 * merchant_option_cell, then bound by creating a fresh view holder on every bind. The inner
 * adapter it creates expands each group as soon as that group's view is built.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.veldadex.oferplan.heraldo.R;

import java.util.List;

public class DealOptionsAdapter extends ExpandableItemController<Deal, PurchaseOption> {

    public DealOptionsAdapter(ExpandableListView listView) {
        super(listView);
    }

    @Override
    protected ExpandableItemController<Deal, PurchaseOption>.InnerExpandableAdapter createAdapter(Context context) {
        // Passing this gives the inner adapter its enclosing controller instance.
        return new ExpandingGroupAdapter(this, context);
    }

    @Override
    protected View createGroupView(int groupPosition, Deal group, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.merchant_deal_cell, parent, false);
    }

    @Override
    protected View createChildView(int groupPosition, int childPosition, Deal group,
                                   PurchaseOption child, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.merchant_option_cell, parent, false);
    }

    @Override
    protected void bindGroupView(View groupView, Deal group) {
        // A new holder is built per bind, so any state kept in a holder does not survive between
        // binds.
        new DealCellViewHolder(groupView).bindDeal(group);
    }

    @Override
    protected void bindChildView(View childView, Deal group, PurchaseOption child) {
        new OptionTitleViewHolder(childView).bindOption(child);
    }

    @Override
    protected List<PurchaseOption> getChildren(Deal group) {
        // Children come straight from the deal's option list, in that list's order.
        return group.getOptions();
    }

}
