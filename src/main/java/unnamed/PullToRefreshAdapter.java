/*
 * Adapter for PullToRefreshListController that hands both row creation and row binding straight to
 * the controller.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class PullToRefreshAdapter extends ItemArrayAdapter {

	final PullToRefreshListController controller;

	PullToRefreshAdapter(PullToRefreshListController paramListController,
			Context paramContext) {
		super(paramContext);
		controller = paramListController;
	}

	@Override
	protected View createView(int paramInt, Object paramObject,
			ViewGroup paramViewGroup) {
		View localView = controller.createView(paramInt, paramObject,
				paramViewGroup);
		return localView;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void bindView(View paramView, Object paramObject) {
		controller.bindView(paramView, paramObject);
	}

}
