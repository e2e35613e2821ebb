/*
 * Calls the RefreshCallback held by its PullToRefreshRefreshListener2 once the main looper runs
 * it.
 */
package unnamed;

class RefreshRunnable22 implements Runnable {

	final PullToRefreshRefreshListener2 outer;

	RefreshRunnable22(PullToRefreshRefreshListener2 paramRefreshListener2) {
		outer = paramRefreshListener2;
	}

	@Override
	public void run() {
		outer.refreshListener.onRefresh();
	}
}
