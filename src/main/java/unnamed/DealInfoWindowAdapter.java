/*
 * Builds the custom info window for deal markers. The snippet carries a deal id, which is parsed
 * and looked up in the activity's dealsById. A found deal is bound through a DealViewHolder, and
 * the activity's shared info window view is returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.deal.UsuarioDealMapAbstractActivity;

public class DealInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	final UsuarioDealMapAbstractActivity activity;

	public DealInfoWindowAdapter(UsuarioDealMapAbstractActivity activity){
		this.activity = activity;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// The layout is inflated once, on the first request, and kept on the activity for later
		// markers.
		if(UsuarioDealMapAbstractActivity.getInfoWindowLayout(activity) == null){
			UsuarioDealMapAbstractActivity.setInfoWindowLayout(activity, LayoutInflater.from(activity).inflate(R.layout.map_deal_info_window,null));
		}

		View view;

		// Markers without a snippet, such as the clusters DealClusterRenderer draws, get null and
		// so no custom view.
		if(ValueUtils.isEmptyString(marker.getSnippet()))
			view = null;
		else{
			Logger2.d2(UsuarioDealMapAbstractActivity.getTag2(), "getInfoWindow: snippet="+marker.getSnippet());
			try{
				int id = Integer.parseInt(marker.getSnippet());
				Deal deal = activity.dealsById.get(id);

				if(deal != null){
					DealViewHolder dealHolder = new DealViewHolder(UsuarioDealMapAbstractActivity.getActivityContext(activity), false, true);
					dealHolder.bindDeal(deal);
				}
			}catch(Exception ex){
				Logger2.e2(UsuarioDealMapAbstractActivity.getTag2(),"getInfoWindow",ex);
				return null;
			}
			view = UsuarioDealMapAbstractActivity.getInfoWindowView(activity);
		}

		return view;
	}
}
