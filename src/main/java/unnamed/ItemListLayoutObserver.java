/*
 * Repopulates the list layout's item views whenever the adapter data changes; on invalidation it
 * only asks the layout to redraw and lay itself out again.
 */
package unnamed;

import android.database.DataSetObserver;

import com.fs.android.library.ui.item.ItemListLayout;

public class ItemListLayoutObserver extends DataSetObserver {
    final ItemListLayout layout;

    public ItemListLayoutObserver(ItemListLayout itemListLayout) {
        this.layout = itemListLayout;
    }

    @Override
    public void onChanged() {
        layout.populateItems();
    }

    @Override
    public void onInvalidated() {
        layout.invalidate();
        layout.requestLayout();
    }
}
