/*
 * Callback object for the pull-to-refresh view. When its single method fires, it passes the stored
 * view to the static PullToRefreshBase.a.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class ScrollFinishedListener implements PullToRefreshBase.g {
        final PullToRefreshBase base;
        
        public ScrollFinishedListener(PullToRefreshBase base){
        		this.base = base;
        }

        @Override
        public void a() {
            PullToRefreshBase.a(base);
        }
    }
