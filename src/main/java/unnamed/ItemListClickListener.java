/*
 * Converts a list click into the adapter's item at the clicked position and passes it with the
 * clicked view to the list view's notifyItemClick; the row id is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fs.android.library.ui.item.list.ItemListView;

public class ItemListClickListener implements AdapterView.OnItemClickListener {
    final ItemListView view;
    public ItemListClickListener(ItemListView listView) {
        this.view = listView;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object object = adapterView.getItemAtPosition(i);
        this.view.notifyItemClick(object, view);
    }
}
