/*
 * On click, calls the flipper's itemClickListener, if set, with no AdapterView, the clicked view,
 * the position fixed at construction and the view's id as the row id.
 */
package unnamed;

import android.view.View;

import com.fs.android.library.ui.item.ItemFlipper;

public class ItemFlipperClickListener implements View.OnClickListener {
    final ItemFlipper flipper;
    final int position;
    public ItemFlipperClickListener(ItemFlipper itemFlipper, int position) {
        flipper = itemFlipper;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (flipper.itemClickListener != null) {
            flipper.itemClickListener.onItemClick(null, v, position, v.getId());
        }
    }
}
