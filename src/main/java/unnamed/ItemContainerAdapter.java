/*
 * Raw-typed adapter that forwards row creation and binding to its owning ItemContainer, so the
 * rows built in rebuildViews come from the container subclass's hooks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class ItemContainerAdapter extends ItemArrayAdapter {
    final ItemContainer owner;

    ItemContainerAdapter(ItemContainer itemContainer, Context context) {
        super(context);
        this.owner = itemContainer;
    }

    @Override
    protected View createView(int position, Object item, ViewGroup rootView) {
        return owner.createView(position, item, rootView);
    }

    @Override
    protected void bindView(View view, Object item) {
        owner.bindView(view, item);
    }
}
