/*
 * Adapter whose rows come from the list layout's createItemView. Since these rows are ItemViews,
 * the inherited getView can reuse one that already shows the same item, and bindView fills it in.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.android.library.ui.item.ItemListLayout;
import com.fs.android.library.ui.item.ItemView;

public class ItemListLayoutAdapter extends ItemArrayAdapter {
    final ItemListLayout layout;

    public ItemListLayoutAdapter(ItemListLayout itemListLayout, Context context) {
        super(context);
        this.layout = itemListLayout;
    }

    @Override
    protected View createView(int i, Object o, ViewGroup viewGroup) {
        return createItemView(i, o, viewGroup);
    }

    protected ItemView createItemView(int i, Object o, ViewGroup viewGroup) {
        return layout.createItemView(i, o, viewGroup);
    }
}
