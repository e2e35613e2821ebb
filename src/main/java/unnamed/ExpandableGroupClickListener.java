/*
 * Turns a group click into the group object, looked up by position in the controller's adapter,
 * and returns the controller's answer; false lets the list expand or collapse the group itself.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableGroupClickListener
		implements ExpandableListView.OnGroupClickListener {

	final ExpandableItemController controller;

	ExpandableGroupClickListener(ExpandableItemController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View groupView,
			int groupPosition, long id) {
		Object group = controller.getAdapter().getGroup2(groupPosition);
		return controller.onGroupClick(groupView, group);
	}
}
