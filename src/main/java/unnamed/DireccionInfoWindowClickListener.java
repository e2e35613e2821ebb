/*
 * Listens for info window taps on the address map. The handler takes no action, so a tap leaves
 * the map as it is.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.veldadex.oferplan.ui.deal.UsuarioDireccionMapActivity;

public class DireccionInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

	final UsuarioDireccionMapActivity activity;
	public DireccionInfoWindowClickListener(UsuarioDireccionMapActivity activity){
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
	}
}
