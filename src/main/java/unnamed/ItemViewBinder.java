/*
 * Contract for objects that build and fill row views for the ItemArrayAdapter they attach to, plus
 * a callback type that reports clicked items.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewBinder<T> {
	public abstract View createView(int position, T item, ViewGroup container);
	public abstract void bindView(View view, T item);
	void setItemAdapter( ItemArrayAdapter<T> adapter);
	public static interface ItemClickListener<T> {
		public void onItemClick(T item, View view);
	}
}
