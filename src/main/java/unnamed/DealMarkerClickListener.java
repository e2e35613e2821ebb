/*
 * Forwards each marker click to the activity's map listener and returns its answer, which tells
 * the map whether the click was consumed and its default handling skipped.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.veldadex.oferplan.ui.deal.UsuarioDealMapAbstractActivity;

public class DealMarkerClickListener implements GoogleMap.OnMarkerClickListener{

	final UsuarioDealMapAbstractActivity activity;
	public DealMarkerClickListener(UsuarioDealMapAbstractActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return UsuarioDealMapAbstractActivity.getMapListener(activity).onMarkerClick(marker);
	}
}
