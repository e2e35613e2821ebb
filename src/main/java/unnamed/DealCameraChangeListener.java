/*
 * Forwards every camera change on the deal map to the listener returned by
 * UsuarioDealMapAbstractActivity.getMapListener for the held activity, looking that listener up
 * again on each call rather than keeping it.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.veldadex.oferplan.ui.deal.UsuarioDealMapAbstractActivity;

public class DealCameraChangeListener implements GoogleMap.OnCameraChangeListener {

	final UsuarioDealMapAbstractActivity activity;
	public DealCameraChangeListener(UsuarioDealMapAbstractActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		UsuarioDealMapAbstractActivity.getMapListener(activity).onCameraChange(cameraPosition);
	}
}
