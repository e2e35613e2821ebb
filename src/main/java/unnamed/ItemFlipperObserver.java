/*
 * Repopulates the flipper's item views whenever the adapter data changes; on invalidation it only
 * asks the flipper to redraw and lay itself out again.
 */
package unnamed;

import android.database.DataSetObserver;

import com.fs.android.library.ui.item.ItemFlipper;

public class ItemFlipperObserver extends DataSetObserver {
    final ItemFlipper flipper;
    public ItemFlipperObserver(ItemFlipper itemFlipper) {
        this.flipper = itemFlipper;
    }
    @Override
    public void onChanged() {
        flipper.populateItems();
    }

    @Override
    public void onInvalidated() {
        flipper.invalidate();
        flipper.requestLayout();
    }
}
