/*
 * On pull to refresh, tells the search activity's list controller to refresh and then reloads the
 * deals through the activity.
 */
package unnamed;

import com.veldadex.oferplan.ui.deal.UsuarioDealSearchActivity;

public class DealSearchRefreshListener implements RefreshCallback {

	final UsuarioDealSearchActivity activity;

	public DealSearchRefreshListener(UsuarioDealSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		UsuarioDealSearchActivity.getListController(activity).refresh();
		UsuarioDealSearchActivity.reloadDeals(activity);
	}

}
