/*
 * Calls the stored RefreshCallback of its PullToRefreshRefreshListener when the main looper runs
 * it.
 */
package unnamed;

class RefreshRunnable2 implements Runnable {
	final PullToRefreshRefreshListener outer;

	RefreshRunnable2(PullToRefreshRefreshListener paramPullToRefreshRefreshListener) {
		outer = paramPullToRefreshRefreshListener;
	}

	@Override
	public void run() {
		outer.refreshListener.onRefresh();
	}
}
