/*
 * Builds the info window on the address map of one deal. Every marker shows the same deal, read
 * from the activity rather than from the marker and bound into the shared info window view that is
 * inflated on first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.deal.UsuarioDireccionMapActivity;

public class DireccionInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	final UsuarioDireccionMapActivity activity;

	public DireccionInfoWindowAdapter(UsuarioDireccionMapActivity activity){
		this.activity = activity;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {

		View view = null;

		if(UsuarioDireccionMapActivity.getInfoWindowLayout(activity) == null){
			UsuarioDireccionMapActivity.setInfoWindowLayout(activity, LayoutInflater.from(activity).inflate(R.layout.map_deal_info_window,null));
		}

		try{

			if(UsuarioDireccionMapActivity.getDeal(activity) != null){
				DealViewHolder dealHolder = new DealViewHolder(UsuarioDireccionMapActivity.getActivityContext(activity), true, true);
				dealHolder.bindDeal(UsuarioDireccionMapActivity.getDeal(activity));
			}
		}catch(Exception ex){
			// On a binding failure it returns null, so the map falls back to getInfoContents,
			// which is also null, and shows its default window.
			Logger2.e2(UsuarioDireccionMapActivity.getTag4(),"getInfoWindow",ex);
			return view;
		}

		view = UsuarioDireccionMapActivity.getInfoWindowView(activity);
		return view;
	}
}
