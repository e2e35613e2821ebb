/*
 * Dialog that lists locations and lets the user pick one. The constructor builds the layout, the
 * list adapter and the click listener. LocationItemClickListener records the tapped entry, and
 * callers read it through getSelectedLocation.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.veldadex.oferplan.heraldo.R;

import java.util.List;

public class LocationListDialog extends Dialog
{
	static final String TAG = LocationListDialog.class.getSimpleName();
	private ListView listView;
	LocationListAdapter adapter;
	/**
	 * Null until an entry is tapped. Later setLocations calls keep it, so a refilled list marks it
	 * again.
	 */
	MediaLocation       selectedLocation;

	public LocationListDialog(final Activity activity)
	{
		super(activity);
		this.selectedLocation = null;
		this.setOwnerActivity(activity);
		this.requestWindowFeature(1);
		// Taps outside the window do not cancel the dialog.
		this.setCanceledOnTouchOutside(false);
		this.setContentView(R.layout.location_list_dialog);
		this.listView = (ListView) this.findViewById(R.id.locationListView);
		this.adapter = new LocationListAdapter(this.listView);
		this.listView.setOnItemClickListener(new LocationItemClickListener(this));
	}

	public MediaLocation getSelectedLocation()
	{
		return this.selectedLocation;
	}

	public void setLocations(final List<MediaLocation> locations)
	{
		this.adapter.getBaseAdapter().setItems(locations);
		// Selection is restored only when an earlier choice exists; on the first fill nothing is
		// selected.
		if (this.selectedLocation != null)
		{
			this.adapter.selectItem(this.selectedLocation);
		}
	}
}
