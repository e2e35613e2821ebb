/*
 * Turns a clicked position into its item through the AdapterView's own adapter, so position and
 * item match. It passes that item and the clicked view to AbstractListController.onItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener2 implements AdapterView.OnItemClickListener {

	final AbstractListController controller;

	ItemClickListener2(AbstractListController paramAbstractListController) {
		controller = paramAbstractListController;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		Object localObject = paramAdapterView.getItemAtPosition(paramInt);
		controller.onItemClick(localObject, paramView);
	}
}
