/*
 * On click, and only when the layout has an itemClickListener, fetches the layout's item at the
 * stored position at click time. It passes that item with the clicked view to notifyItemClick.
 */
package unnamed;

import android.view.View;

import com.fs.android.library.ui.item.ItemListLayout;

public class ItemListLayoutClickListener implements View.OnClickListener {
    final ItemListLayout layout;
    final int position;

    public ItemListLayoutClickListener(ItemListLayout itemListLayout, int i) {
        this.layout = itemListLayout;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (layout.itemClickListener != null) {
            Object item = layout.getItemAt(position);
            layout.notifyItemClick(item, v);
        }
    }
}
