/*
 * Resolves the clicked position to its item and passes item and view to
 * PullToRefreshListController.onItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class PullToRefreshItemClickListener2 implements AdapterView.OnItemClickListener {

	final PullToRefreshListController controller;

	PullToRefreshItemClickListener2(PullToRefreshListController paramListController) {
		controller = paramListController;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		Object localObject = paramAdapterView.getItemAtPosition(paramInt);
		controller.onItemClick(localObject, paramView);
	}
}
