package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/**
 * A group of map items drawn as one marker at a single position.
 */
public interface DealCluster<T extends MapItem2> {

    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
