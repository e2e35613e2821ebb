/*
 * A cluster with a center fixed at creation and a mutable list of items. The quad-tree strategy
 * adds items to it and removes them when they move to a nearer cluster. The list allows
 * duplicates, removeItem drops only the first equal item, and getItems returns the live list, so
 * changes made through it alter the cluster.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cluster whose center is determined upon creation.
 */
public class StaticCluster<T extends MapItem2> implements DealCluster<T> {
    private final LatLng center;
    private final List<T> items = new ArrayList<T>();

    public StaticCluster(LatLng center) {
        this.center = center;
    }

    @Override
    public LatLng getPosition() {
        return center;
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    @Override
    public Collection<T> getItems() {
        return items;
    }

    public boolean removeItem(T item) {
        return items.remove(item);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public String toString() {
        return "StaticCluster{" +
                "mCenter=" + center +
                ", mItems.size=" + items.size() +
                '}';
    }
}
