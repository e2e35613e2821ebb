/*
 * Groups added map items into clusters for a given zoom level.
 */
package unnamed;

import java.util.Set;

public interface ClusterStrategy<T extends MapItem2> {

    Set<? extends DealCluster<T>> getClusters(double zoom);

    void addItem(T item);
}
