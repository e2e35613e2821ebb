/*
 * When the Google map is ready, hands it to the activity for setup and only then tells the
 * activity it is ready, so setup always comes first.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.veldadex.oferplan.ui.OpfMapAbstractActivity;

public class MapReadyListener implements OnMapReadyCallback {

    final OpfMapAbstractActivity activity;

    public MapReadyListener(OpfMapAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        activity.setupMap(map);

        activity.onMapReady();
    }
}
