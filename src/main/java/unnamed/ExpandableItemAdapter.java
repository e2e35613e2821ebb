/*
 * Backs an ExpandableListView with a list of group objects and asks subclasses for each group's
 * children, row views and binding. Positions reported by the list become objects through getGroup2
 * and getChild2, which the other lookups here go through. setGroups and resetGroups replace the
 * group list, notify the list and keep an optional empty-view label in step with the group count.
 * A recycled ItemView is returned unchanged when it already shows the same object and is dropped
 * otherwise; other recycled views are rebound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fs.android.library.ui.item.ItemView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class ExpandableItemAdapter<GT, CT>
		extends BaseExpandableListAdapter {

	/**
	 * Returns null unless groupLayoutRes is non-zero; in that case childLayoutRes is inflated with
	 * the parent's layout params but not attached, since the list adds the row itself.
	 */
	protected View createChildView(int groupPosition,
			int childPosition, GT group, CT childItem, ViewGroup parentView) {
		if (groupLayoutRes != 0) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View childView = layoutInflater
					.inflate(childLayoutRes, parentView, false);
			return childView;
		}
		return null;
	}

	/**
	 * Inflates groupLayoutRes without attaching it to the parent, and returns null while no group
	 * layout is set.
	 */
	protected View createGroupView(int groupPosition, GT item,
			ViewGroup parentView) {
		if (groupLayoutRes != 0) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View groupView = layoutInflater
					.inflate(groupLayoutRes, parentView, false);
			return groupView;
		}
		return null;
	}

	public GT getGroup2(int groupPosition) {
		return groups.get(groupPosition);
	}

	/**
	 * Children are fetched afresh from getChildren on each call, so childPosition must be within
	 * the list the subclass returns now.
	 */
	public CT getChild2(int groupPosition, int childPosition) {
		GT group = getGroup2(groupPosition);
		List<CT> children = getChildren(group);
		return children.get(childPosition);
	}

	/**
	 * Called for every child count and child lookup, so it should return the same list for a group
	 * between notifications.
	 */
	public abstract List<CT> getChildren(GT group);

	private TextView emptyView;
	/**
	 * Filtered group objects in display order; list positions index straight into it.
	 */
	private List<GT> groups;
	private Context context;
	/**
	 * Zero means no layout is set, which makes both create methods return null.
	 */
	private int groupLayoutRes = 0;
	private int childLayoutRes = 0;
	private Comparator<GT> comparator;
	/**
	 * When non-null, setGroups keeps only the groups it accepts.
	 */
	private ItemFilter<GT> filter;

	public ExpandableItemAdapter(Context context) {
		super();
		this.context = context;
		groups = new ArrayList<GT>();
	}

	/**
	 * Shows the label only while there are no groups, for example after setGroups with an empty or
	 * fully filtered list.
	 */
	protected void updateEmptyView() {
		if (emptyView != null) {
			if (getGroupCount() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	protected abstract void bindGroupView(View groupView, GT group);

	protected abstract void bindChildView(View childView, GT group,
			CT childItem);

	/**
	 * The label starts hidden and becomes visible only through updateEmptyView.
	 */
	public void setEmptyView(TextView emptyView) {
		this.emptyView = emptyView;
		this.emptyView.setVisibility(View.GONE);
	}

	public void setComparator(Comparator<GT> groupComporator) {

	}

	/**
	 * Rebuilds the list from friendlyGroups, dropping items the filter rejects, then notifies the
	 * list and updates the empty label; the notify comes after the list is complete so the list
	 * reads consistent counts.
	 */
	public synchronized void setGroups(List<GT> friendlyGroups) {
		clearGroups();
		for (GT item : friendlyGroups) {
			if (filter == null || filter.accept(item)) {
				addGroup(item);
			}
		}

		if (this.comparator != null) {
			setComparator(this.comparator);
		}

		notifyDataSetChanged();
		updateEmptyView();
	}

	public void clearGroups() {
		groups.clear();
	}

	public void addGroup(GT group) {
		groups.add(group);
	}

	/**
	 * Empties the groups and notifies, but hides the empty label instead of showing it as
	 * updateEmptyView would for zero groups.
	 */
	public synchronized void resetGroups() {
		clearGroups();
		if (comparator != null) {
			setComparator(comparator);
		}
		notifyDataSetChanged();
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public CT getChild(int groupPosition, int childPosition) {
		return getChild2(groupPosition, childPosition);
	}

	/**
	 * Ids are plain positions that shift when groups change, which is why hasStableIds reports
	 * false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean y,
			View convertView, ViewGroup parentView) {

		GT group = getGroup2(groupPosition);
		final CT childItem = getChild2(groupPosition, childPosition);

		View newView = null;
		// A recycled ItemView already holding this exact child reference is returned without
		// rebinding; one holding another item is discarded and a new view is created.
		if (convertView != null) {
			if (convertView instanceof ItemView) {
				ItemView itemView = (ItemView) convertView;
				if (itemView.getItem() == childItem) {
					return convertView;
				}
			} else {
				// Recycled views that aren't ItemViews are reused and rebound.
				newView = convertView;
			}
		}

		if (newView == null) {
			newView = createChildView(groupPosition, childPosition, group,
					childItem, parentView);
		}
		bindChildView(newView, group, childItem);
		return newView;

	}

	/**
	 * Each call costs one getChildren call for the group.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		GT group = getGroup2(groupPosition);
		return getChildren(group).size();
	}

	@Override
	public GT getGroup(int groupPosition) {
		return getGroup2(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean y, View convertView,
			ViewGroup parentView) {

		GT group = getGroup2(groupPosition);

		View newView = null;
		if (convertView != null) {
			if (convertView instanceof ItemView) {
				ItemView itemView = (ItemView) convertView;
				// Identity comparison, so an equal but distinct group object still gets a new
				// view.
				if (itemView.getItem() == group) {
					return convertView;
				}
			} else {
				newView = convertView;
			}
		}

		if (newView == null) {
			newView = createGroupView(groupPosition, group, parentView);
		}
		bindGroupView(newView, group);
		return newView;

	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
