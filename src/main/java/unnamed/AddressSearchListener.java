/*
 * Starts an address search on the map screen: the query becomes a geocoding request whose response
 * a GeocodeJob handles, and any failure in building or sending it is logged and shown to the user.
 */
package unnamed;

import java.net.URLEncoder;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.OpfMapAbstractActivity;

public class AddressSearchListener implements SearchBar.OnSearchListener {

    final OpfMapAbstractActivity activity;

    public AddressSearchListener(OpfMapAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(final String query) {
        try {
            // Build URL
            final String querySafe = ValueUtils.stripAccents(query);
            // URLEncoder.encode with UTF-8 escapes spaces as + and other reserved characters; the
            // request is also fixed to region es.
            final String requestUrl = OpfApplication.getGeocodeUrl() + "?address=" + URLEncoder.encode(querySafe, "UTF-8") + "&sensor=false&region=es";

            // Execute the request and process the response
            OpfApplication.requestString(requestUrl, new GeocodeJob(this, querySafe));
        } catch (Exception e) {
            Logger2.e2(OpfMapAbstractActivity.getTag(), "onSearch", e);
            activity.alertDialogHelper.showMessage("Búsqueda por dirección", e.getMessage());
        }
    }
}
