/*
 * Adapter for the location list layout that returns the clicked location to the caller. It puts
 * the location's JSON text and id into a result intent, sets it with result code -1, then finishes
 * the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.veldadex.oferplan.ui.location.LocationListActivity;

public class LocationSelectClickHandler extends LocationLayoutAdapter
{
	final LocationListActivity activity;

	public LocationSelectClickHandler(final LocationListActivity activity, final LinearLayout listView)
	{
		super(listView);
		this.activity = activity;
	}

	@Override
	public void notifyItemClicked(final MediaLocation item, final View v)
	{
		super.notifyItemClicked(item, v);
		final Intent data = new Intent();
		data.putExtra("locationJsonObject", item.toJson().toString());
		data.putExtra("locationId", item.getId());
		this.activity.setResult(-1, data);
		this.activity.finish();
	}
}
