/*
 * Opens the detail screen for the deal whose id is in the tapped marker's snippet, looking it up
 * in the activity's dealsById and passing 1 as openDeal's second argument.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.deal.UsuarioDealMapActivity;

public class DealInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

	final UsuarioDealMapActivity activity;
	public DealInfoWindowClickListener(UsuarioDealMapActivity activity){
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {

		String id = marker.getSnippet();
		Logger2.d2(UsuarioDealMapActivity.getTag3(), String.format("Snippet=%s", id));
		if(!ValueUtils.isEmptyString(id)) {
			Deal deal;
			try {
				// A snippet that is not a number throws here, and the tap is ignored.
				deal = activity.dealsById.get(Integer.parseInt(id));
				UsuarioDealDetailActivity.openDeal(activity, 1, deal);
			} catch (Exception ex) {
			}
		}
	}
}
