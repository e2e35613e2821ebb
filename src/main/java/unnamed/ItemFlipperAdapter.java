/*
 * Adapter whose rows come from the flipper's createItemView. Since these rows are ItemViews, the
 * inherited getView can reuse one that already shows the same item, and bindView fills it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.android.library.ui.item.ItemFlipper;
import com.fs.android.library.ui.item.ItemView;

public class ItemFlipperAdapter extends ItemArrayAdapter {
    final ItemFlipper flipper;
    public ItemFlipperAdapter(ItemFlipper itemFlipper, Context context) {
        super(context);
        this.flipper = itemFlipper;
    }
    @Override
    protected View createView(int i, Object o, ViewGroup viewGroup) {
        return createItemView(i, o, viewGroup);
    }
    protected ItemView createItemView(int i, Object o, ViewGroup viewGroup) {
        return flipper.createItemView(i, o, viewGroup);
    }
}
