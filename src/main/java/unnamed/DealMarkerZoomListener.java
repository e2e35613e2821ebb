/*
 * Handles a marker click on the deal map by showing its info window and animating the camera, at
 * the current zoom, to a point just north of the marker.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.veldadex.oferplan.ui.deal.UsuarioDealMapAbstractActivity;

public class DealMarkerZoomListener implements GoogleMap.OnMarkerClickListener{

	final UsuarioDealMapAbstractActivity activity;
	public DealMarkerZoomListener(UsuarioDealMapAbstractActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();

		//Centro la cámara algo al norte del marcador, según el zoom actual
		float zoom = activity.getMap().getCameraPosition().zoom;
		// The offset halves with each zoom level, keeping a roughly constant gap on screen: at
		// zoom 10 it is 150 / 1024, about 0.146 degrees of latitude.
		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(marker.getPosition().latitude + 150d / Math.pow(2, zoom),marker.getPosition().longitude),zoom);
		activity.getMap().animateCamera(cu);
		return true;
	}
}
