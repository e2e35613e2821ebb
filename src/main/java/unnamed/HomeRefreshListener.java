/*
 * Pull-to-refresh handler for the merchant home deal list: it empties the list's groups, then asks
 * the activity to reload with true.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;

public class HomeRefreshListener implements RefreshCallback {
    final MerchantHomeActivity activity;

    public HomeRefreshListener(final MerchantHomeActivity a) {
        super();
        activity = a;
    }

    @Override
    public void onRefresh() {
        final DealOptionsAdapter adapter = MerchantHomeActivity.getListAdapter(activity);
        // Groups are cleared before the reload, so old deals are gone while new data is fetched.
        adapter.getAdapter().resetGroups();
        activity.refreshData(true);
    }
}
