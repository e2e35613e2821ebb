/*
 * Handles the geocoding response of an address search, making the first result's location the new
 * map center while keeping the current zoom. An empty or missing results list, a parse failure or
 * a request error all end the same way: they are logged and shown to the user in a message titled
 * for address search.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.veldadex.oferplan.ui.OpfMapAbstractActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GeocodeJob extends AbstractJobListener<String> {
    final String query;
    final AddressSearchListener outer;

    GeocodeJob(AddressSearchListener outer, String query) {
        super();

        this.outer = outer;
        this.query = query;
    }

    @Override
    public void handleError(Exception e) {
        super.handleError(e);

        Logger2.e2(OpfMapAbstractActivity.getTag(), "onSearch::onJobError", e);
        outer.activity.alertDialogHelper.showMessage("Búsqueda por dirección", e.getMessage());
    }

    @Override
    public void handleSuccess(String response) throws JSONException {
        super.handleSuccess(response);

        try {
            // Parse the answer
            JSONObject responseJson = new JSONObject(response);
            // optJSONArray returns null, rather than throwing, when results is absent or is not an
            // array.
            JSONArray resultsArray = responseJson.optJSONArray("results");

            if (resultsArray == null || resultsArray.length() == 0) {
                // Thrown only to reach the catch below, which shows this message along with the
                // query.
                throw new Exception("No se han encontrado resultados para tu búsqueda [" + query + "]");
            }

            double lng = resultsArray.getJSONObject(0)
                    .getJSONObject("geometry")
                    .getJSONObject("location")
                    .getDouble("lng");
            double lat = resultsArray.getJSONObject(0)
                    .getJSONObject("geometry")
                    .getJSONObject("location")
                    .getDouble("lat");

            LatLng center = new LatLng(lat, lng);

            // The zoom is read before moving, so the later animation can keep the map at that same
            // level.
            float currentZoom = outer.activity.getMap().getCameraPosition().zoom;

            // Align the map to the search result
            CameraUpdate update = CameraUpdateFactory.newLatLng(center);
            // The jump to the center is instant; the second update then animates to a position
            // with that target and the saved zoom.
            outer.activity.getMap().moveCamera(update);

            // Align the map zoom
            update = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(center).zoom(currentZoom).build());
            outer.activity.getMap().animateCamera(update);

        } catch (Exception e) {
            Logger2.e2(OpfMapAbstractActivity.getTag(), "onSearch::onJobSuccess", e);
            outer.activity.alertDialogHelper.showMessage("Búsqueda por dirección", e.getMessage());
        }
    }
}
