/*
 * Resolves a clicked child's group and child objects from the controller's adapter by position. It
 * hands them, with the clicked view, to the controller, whose boolean answer decides whether the
 * click counts as handled.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableChildClickListener
		implements ExpandableListView.OnChildClickListener {

	final ExpandableItemController controller;

	ExpandableChildClickListener(ExpandableItemController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View childView,
			int groupPosition, int childPosition, long id) {
		Object group = controller.getAdapter().getGroup2(groupPosition);
		Object child = controller.getAdapter().getChild2(groupPosition,
				childPosition);
		return controller.onChildClick(childView, group, child);
	}
}
