/*
 * Adapter for AbstractListController: row creation is delegated to the controller, and binding
 * applies the controller's enabled and checked state before the controller's own bindView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

class ListAdapterAdapter extends ItemArrayAdapter {

	final AbstractListController controller;

	ListAdapterAdapter(AbstractListController paramAbstractListController,
			Context paramContext) {
		super(paramContext);
		controller = paramAbstractListController;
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
		// Enabled and checked state are set before the controller binds, so the controller's
		// bindView runs last and can change them.
		paramView.setEnabled(controller.isEnabled(paramObject));
		if (paramView instanceof Checkable) {
			((Checkable) paramView).setChecked(controller.isChecked(paramObject));
		}
		controller.bindView(paramView, paramObject);
	}

}
