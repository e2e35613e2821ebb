/*
 * Connects swipe-to-dismiss to the list view: each dismissed position goes to dismissItem, and an
 * item can be swiped only on API 11 or later when the list allows it.
 */
package unnamed;

import android.os.Build;
import android.widget.ListView;

import com.fs.android.library.ui.item.list.ItemListView;

public class ItemListSelectionListener implements SwipeTouchListener.DismissCallbacks {
    final ItemListView view;
    public ItemListSelectionListener(ItemListView listView) {
        this.view = listView;
    }
    @Override
    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
        // Positions arrive highest first, so removing one never shifts the positions still to
        // come.
        for (int position : reverseSortedPositions) {
            view.dismissItem(position);
        }
    }
    @Override
    public boolean canDismiss(int position) {
        return Build.VERSION.SDK_INT >= 11 && view.canDismissItem(position);
    }
}
