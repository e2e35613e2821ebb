/*
 * After the base handling, replaces the groups of the home activity's deal list with the loaded
 * deals.
 */
package unnamed;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;

import java.util.List;

import org.json.JSONException;

public class DealsLoadedCallback extends ApiCallback<List<Deal>> {

    final MerchantHomeActivity activity;

    public DealsLoadedCallback(final MerchantHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleData(final List<Deal> data) throws JSONException {
        super.handleData(data);
        final DealOptionsAdapter adapter = MerchantHomeActivity.getListAdapter(activity);
        // setGroups receives the whole list, so earlier groups are replaced rather than extended.
        adapter.getAdapter().setGroups(data);
    }
}
