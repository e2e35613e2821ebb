/*
 * Adapter whose cells are built by the pull-to-refresh grid's createItemView. The inherited
 * getView reuses a recycled ItemView only when it shows the same item, and bindView fills ItemView
 * cells.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.android.library.ui.item.grid.ChrisbanesPullToRefreshItemGridView;

public class PullToRefreshGridAdapter extends ItemArrayAdapter {
    final ChrisbanesPullToRefreshItemGridView view;

    public PullToRefreshGridAdapter(ChrisbanesPullToRefreshItemGridView chrisbanesPullToRefreshItemGridView, Context
            context) {
        super(context);
        this.view = chrisbanesPullToRefreshItemGridView;
    }

    @Override
    protected View createView(int i, Object object, ViewGroup viewGroup) {
        return view.createItemView(i, object, viewGroup);
    }
}
