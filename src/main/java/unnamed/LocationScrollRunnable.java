/*
 * Runs after LocationListCallback's delay. It selects, in the list presenter, the first returned
 * location whose isSameLocation is true for the activity's stored location. The loop stops at the
 * first match, and nothing is selected when no location matches.
 */
package unnamed;

import com.veldadex.oferplan.ui.location.LocationListActivity;

import java.util.Iterator;
import java.util.List;

class LocationScrollRunnable implements Runnable
{
	final LocationListCallback callback;
	final List                 locations;

	LocationScrollRunnable(final LocationListCallback callback, final List locations)
	{
		this.callback = callback;
		this.locations = locations;
	}

	@Override
	public void run()
	{
		final Iterator<MediaLocation> iterator = this.locations.iterator();
		while (iterator.hasNext())
		{
			final MediaLocation location = (MediaLocation) iterator.next();
			if (location.isSameLocation(LocationListActivity.getLocation(this.callback.activity)))
			{
				LocationListActivity.getListPresenter(this.callback.activity).selectItem(location);
				break;
			}
		}
	}
}
