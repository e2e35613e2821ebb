/*
 * Repopulates the gallery's item views whenever the adapter data changes; on invalidation it only
 * asks the gallery to redraw and lay itself out again.
 */
package unnamed;

import android.database.DataSetObserver;

import com.fs.android.library.ui.item.ItemGallery;

public class ItemGalleryObserver extends DataSetObserver {
    final ItemGallery gallery;
    public ItemGalleryObserver(ItemGallery itemGallery) {
        this.gallery = itemGallery;
    }
    @Override
    public void onChanged() {
        gallery.populateItems();
    }

    @Override
    public void onInvalidated() {
        gallery.invalidate();
        gallery.requestLayout();
    }
}
