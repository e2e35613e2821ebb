/*
 * On refresh of the flex list, refreshes its list controller first and then has the activity
 * repopulate its views.
 */
package unnamed;

import com.veldadex.oferplan.ui.user.UsuarioMisFlexListActivity;

public class RefreshAfterMisFlexListener implements RefreshCallback {
	
	final UsuarioMisFlexListActivity activity;

	public RefreshAfterMisFlexListener(UsuarioMisFlexListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.listController.refresh();
		activity.populateViews();
	}

}
