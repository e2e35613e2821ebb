/*
 * Handles a successful deal list load for the map: adds each deal to the activity, fits the camera
 * to them, then reclusters so the new markers are drawn.
 */
package unnamed;

import com.veldadex.oferplan.ui.deal.UsuarioDealMapActivity;

import java.util.List;

import org.json.JSONException;

public class DealMapLoadCallback extends ResponseHandler<List<Deal>> {

	final UsuarioDealMapActivity activity;

	public DealMapLoadCallback(UsuarioDealMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<Deal> data) throws JSONException {
		super.onSuccess(data);

		for(Deal d : data){
			activity.addDeal(d);
		}

		activity.zoomOutToFitDeals();

		activity.getClusterManager().cluster();
	}
}
