/*
 * Builds the info window for address map markers. Each snippet carries a PickupPoint as JSON,
 * which is parsed into a fresh PickupPoint and bound into the activity's popup view, inflated once
 * on first use. That view is returned as the whole window.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.direccion.DireccionMapAbstractActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DireccionMapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	final DireccionMapAbstractActivity activity;

	public DireccionMapInfoWindowAdapter(DireccionMapAbstractActivity activity){
		this.activity = activity;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		//inflanting popup marker view from resource layout
		if(DireccionMapAbstractActivity.getMapView(activity) == null){
			DireccionMapAbstractActivity.setMapView(activity, LayoutInflater.from(activity).inflate(R.layout.map_direccion_info_window, null));
		}

		// Invalid JSON is swallowed, and the PickupPoint is bound as it stands.
		PickupPoint pp = new PickupPoint();
		try{
			String json = marker.getSnippet();
			pp.fromJson(new JSONObject(json));
		}catch(JSONException ex){
			//En caso de error ignoro el mensaje
		}

		DireccionViewHolder dealHolder = new DireccionViewHolder(DireccionMapAbstractActivity.readMapView(activity));
		dealHolder.bind(pp);

		return DireccionMapAbstractActivity.fetchMapView(activity);
	}
}
