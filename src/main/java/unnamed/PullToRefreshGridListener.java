/*
 * Receives pull-to-refresh events from the grid wrapper and posts a RefreshRunnable to the main
 * looper, so the RefreshCallback runs on the main thread whatever thread raised the event. The
 * runnable reads the callback from this object's listener field.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;

import com.fs.android.library.ui.item.grid.ChrisbanesPullToRefreshItemGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshGridListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final ChrisbanesPullToRefreshItemGridView view;
    final RefreshCallback listener;

    public PullToRefreshGridListener(ChrisbanesPullToRefreshItemGridView chrisbanesPullToRefreshItemGridView, RefreshCallback refreshCallback) {
        this.view = chrisbanesPullToRefreshItemGridView;
        this.listener = refreshCallback;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        new Handler(Looper.getMainLooper()).post(new RefreshRunnable(this));
    }
}
