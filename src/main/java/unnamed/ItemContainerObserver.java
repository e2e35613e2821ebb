/*
 * Rebuilds all of the container's rows when the adapter reports a change; on invalidation it only
 * redraws and re-lays out the existing container.
 */
package unnamed;

import android.database.DataSetObserver;

class ItemContainerObserver extends DataSetObserver {
    final ItemContainer owner;

    ItemContainerObserver(ItemContainer itemContainer) {
        this.owner = itemContainer;
    }

    @Override
    public void onChanged() {
        owner.rebuildViews();
    }

    @Override
    public void onInvalidated() {
        owner.container.invalidate();
        owner.container.requestLayout();
    }
}
