/*
 * Animates the camera on a marker click to a point just north of the marker at the current zoom,
 * then returns false so the map still runs its default click handling.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.veldadex.oferplan.ui.direccion.DireccionMapAbstractActivity;

public class DireccionMarkerZoomListener implements GoogleMap.OnMarkerClickListener{

	final DireccionMapAbstractActivity activity;
	public DireccionMarkerZoomListener(DireccionMapAbstractActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		float zoom = activity.getMap().getCameraPosition().zoom;
		// At zoom 12 the offset is 60 / 4096, about 0.015 degrees of latitude.
		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(marker.getPosition().latitude + 60d / Math.pow(2, zoom), marker.getPosition().longitude), zoom);
		activity.getMap().animateCamera(cu);

		return false;
	}
}
