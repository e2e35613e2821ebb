/*
 * ItemArrayAdapter over a given list, with rows inflated from the platform's simple_spinner_item
 * layout.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class SimpleItemSpinnerAdapter<T> extends ItemArrayAdapter<T> {

	
	public SimpleItemSpinnerAdapter(Context context, List<T> items) {
		super(context, android.R.layout.simple_spinner_item, items);
	}

}
