/*
 * Inner adapter for DealOptionsAdapter that expands each group as its view is built, so options
 * are always listed under their deal.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

class ExpandingGroupAdapter extends ExpandableItemController<Deal, PurchaseOption>.InnerExpandableAdapter {

    final DealOptionsAdapter adapter;

    ExpandingGroupAdapter(DealOptionsAdapter adapter, Context context) {
        // The qualified super call binds the inherited inner class to the given controller
        // instance.
        adapter.super(context);
        this.adapter = adapter;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        ((ExpandableListView)parent).expandGroup(groupPosition);
        return groupView;
    }
}
