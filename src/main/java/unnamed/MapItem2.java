package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * An item that can be placed on the map and grouped into clusters.
 */
public interface MapItem2 {

    LatLng getPosition();
}
