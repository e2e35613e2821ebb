/*
 * Fills the location list activity's adapter with the returned locations. When the activity
 * already holds a location, it schedules LocationScrollRunnable to select the matching entry.
 */
package unnamed;

import android.os.Handler;

import com.veldadex.oferplan.ui.location.LocationListActivity;

import java.util.List;

import org.json.JSONException;

public class LocationListCallback extends ResponseHandler<List<MediaLocation>>
{
	final LocationListActivity activity;

	public LocationListCallback(final LocationListActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(final List<MediaLocation> data) throws JSONException
	{
		super.onSuccess(data);
		LocationListActivity.getListPresenter(this.activity).getAdapter().setItems(data);
		// select the stored location shortly after the list has been filled
		if (LocationListActivity.getLocation(this.activity) != null)
		{
			// The no-argument Handler is tied to the thread running onSuccess, so the runnable
			// runs on that thread 100 ms later, after setItems has been called.
			new Handler().postDelayed(new LocationScrollRunnable(this, data), 100L);
		}
	}
}
