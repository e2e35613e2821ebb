/*
 * On refresh, tells the purchase list controller to refresh first, then has the activity
 * repopulate its views.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioPurchaseListActivity;

public class PurchaseRefreshListener implements RefreshCallback {
	
	final UsuarioPurchaseListActivity activity;

	public PurchaseRefreshListener(UsuarioPurchaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.listController.refresh();
		activity.populateViews();
	}

}
