/*
 * On click, calls the gallery's itemClickListener, if set, with no AdapterView, the clicked view,
 * the position fixed at construction and the view's id as the row id.
 */
package unnamed;

import android.view.View;

import com.fs.android.library.ui.item.ItemGallery;

public class ItemGalleryClickListener implements View.OnClickListener {
    final ItemGallery gallery;
    final int position;
    public ItemGalleryClickListener(ItemGallery itemGallery, int position) {
        this.gallery = itemGallery;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (gallery.itemClickListener != null) {
            gallery.itemClickListener.onItemClick(null, v, position, v.getId());
        }
    }
}
