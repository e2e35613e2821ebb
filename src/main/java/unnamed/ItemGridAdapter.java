/*
 * Adapter whose cells come from the grid view's createItemView. Since these cells are ItemViews,
 * the inherited getView can reuse one that already shows the same item, and bindView fills it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.android.library.ui.item.ItemView;
import com.fs.android.library.ui.item.grid.ItemGridView;

public class ItemGridAdapter extends ItemArrayAdapter {
    final ItemGridView view;
    public ItemGridAdapter(ItemGridView gridView, Context context) {
        super(context);
        this.view = gridView;
    }
    @Override
    protected View createView(int i, Object o, ViewGroup viewGroup) {
        return createItemView(i, o, viewGroup);
    }
    protected ItemView createItemView(int i, Object o, ViewGroup viewGroup) {
        return view.createItemView(i, o, viewGroup);
    }
}
