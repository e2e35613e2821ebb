/*
 * Adapter whose rows come from the list view's createItemView. Since these rows are ItemViews, the
 * inherited getView can reuse one that already shows the same item, and bindView fills it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.android.library.ui.item.ItemView;
import com.fs.android.library.ui.item.list.ItemListView;

public class ItemListAdapter2 extends ItemArrayAdapter {
    final ItemListView view;
    public ItemListAdapter2(ItemListView listView, Context context) {
        super(context);
        this.view = listView;
    }
    @Override
    protected View createView(int i, Object o, ViewGroup viewGroup) {
        return createItemView(i, o, viewGroup);
    }
    protected ItemView createItemView(int i, Object o, ViewGroup viewGroup) {
        return view.createItemView(i, o, viewGroup);
    }
}
