/*
 * Converts a grid click into the adapter's item at the clicked position and passes it with the
 * clicked view to the pull-to-refresh grid's notifyItemClick; the row id is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fs.android.library.ui.item.grid.ChrisbanesPullToRefreshItemGridView;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ChrisbanesPullToRefreshItemGridView view;

    public GridItemClickListener(ChrisbanesPullToRefreshItemGridView chrisbanesPullToRefreshItemGridView) {
        this.view = chrisbanesPullToRefreshItemGridView;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object object = adapterView.getItemAtPosition(i);
        this.view.notifyItemClick(object, view);
    }
}
