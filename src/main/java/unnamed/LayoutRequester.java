/*
 * Runnable that asks the stored pull-to-refresh view to lay itself out again each time it runs.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class LayoutRequester implements Runnable {
        final PullToRefreshBase base;

        public LayoutRequester(PullToRefreshBase base) {
            this.base = base;
        }

        @Override
        public void run() {
            base.requestLayout();
        }

    }
