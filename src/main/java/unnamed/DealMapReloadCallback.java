/*
 * Handles a successful reload of the deal map: adds each returned deal to the activity, clusters,
 * zooms out to fit the deals, then clusters again.
 */
package unnamed;

import com.veldadex.oferplan.ui.deal.UsuarioDealMapActivity;

import java.util.List;

import org.json.JSONException;

public class DealMapReloadCallback extends ResponseHandler<List<Deal>> {

	final UsuarioDealMapActivity activity;

	public DealMapReloadCallback(UsuarioDealMapActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onSuccess(List<Deal> data) throws JSONException {
		super.onSuccess(data);
		for(Deal d : data){
			activity.addDeal(d);
		}
		activity.getClusterManager().cluster();
		activity.zoomOutToFitDeals();
		activity.getClusterManager().cluster();
	}
}
