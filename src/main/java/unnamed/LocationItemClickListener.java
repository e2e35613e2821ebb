/*
 * Item click handler for the location dialog's list. It logs the tapped position and stores the
 * adapter's item at that position as the dialog's selection. The selection is stored before
 * dismiss, so it is already set when the dialog closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class LocationItemClickListener implements AdapterView.OnItemClickListener
{
	final LocationListDialog dialog;

	LocationItemClickListener(final LocationListDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		Logger2.d2(LocationListDialog.TAG, "Selected: " + position);
		this.dialog.selectedLocation = (MediaLocation) this.dialog.adapter.getItem2(position);
		this.dialog.dismiss();
	}
}
