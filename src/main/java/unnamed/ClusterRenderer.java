/*
 * Contract for drawing clusters on a map. The renderer receives each new cluster set through
 * onClustersChanged and passes clicks on clusters, items and their info windows to the registered
 * listeners.
 */
package unnamed;

import java.util.Set;

/**
 * Renders clusters of map items.
 */
public interface ClusterRenderer<T extends MapItem2> {
    void onClustersChanged(Set<? extends DealCluster<T>> clusters);

    void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener);

    void setOnClusterInfoWindowClickListener(ClusterManager.OnClusterInfoWindowClickListener<T> listener);

    void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener);

    void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener);

    void clear();

    void refresh();
}
