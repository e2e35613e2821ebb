/*
 * Main-thread task that calls the owning grid listener's RefreshCallback once for each posted
 * pull.
 */
package unnamed;

class RefreshRunnable implements Runnable {
    final PullToRefreshGridListener owner;

    RefreshRunnable(PullToRefreshGridListener pullToRefreshGridListener) {
        this.owner = pullToRefreshGridListener;
    }

    @Override
    public void run() {
        owner.listener.onRefresh();
    }
}
