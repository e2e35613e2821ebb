/*
 * Adapter whose rows come from the gallery's createItemView. Since these rows are ItemViews, the
 * inherited getView can reuse one that already shows the same item, and bindView fills it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.android.library.ui.item.ItemGallery;
import com.fs.android.library.ui.item.ItemView;

public class ItemGalleryAdapter extends ItemArrayAdapter {
    final ItemGallery gallery;
    public ItemGalleryAdapter(ItemGallery itemGallery, Context context) {
        super(context);
        this.gallery = itemGallery;
    }
    @Override
    protected View createView(int i, Object o, ViewGroup viewGroup) {
        return createItemView(i, o, viewGroup);
    }
    protected ItemView createItemView(int i, Object o, ViewGroup viewGroup) {
        return gallery.createItemView(i, o, viewGroup);
    }
}
