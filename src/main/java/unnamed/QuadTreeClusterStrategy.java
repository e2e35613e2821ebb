/*
 * Clusters map items by keeping each one, projected to a point in the unit square, both in a list
 * and in a quad tree. getClusters walks the list in insertion order. Each item not yet claimed
 * searches a square around its point and either stands alone or starts a StaticCluster at its own
 * position that takes in the items in range. An item found by several seeds stays with the one
 * nearest to it, and a tie goes to the later seed. Both methods lock on the quad tree, so adding
 * items and building clusters never run at the same time.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class QuadTreeClusterStrategy<T extends MapItem2> implements ClusterStrategy<T> {

    private final QuadTree<ClusterItemWrapper<T>> quadTree;

    private final Collection<ClusterItemWrapper<T>> items;

    private static final PointProjection POINT_TRANSFORM = new PointProjection(1);

    public QuadTreeClusterStrategy() {
        
        // Projected points lie within the unit square
        this.quadTree = new QuadTree<>(0,1,0,1);
        this.items = new ArrayList<>();
    }

    private double distanceSquared(MapPoint a, MapPoint b) {
        return (a.x - b.x)*(a.x-b.x) + (a.y-b.y)*(a.y-b.y);
    }

    // region private methods

    private PointBounds boundsAround(MapPoint point, double distance){

        // distance is the side of the square, so the box reaches half of it each way; for example,
        // 0.1 gives x±0.05.
        double l = distance/2;
        return new PointBounds(point.x - l, point.x + l,point.y - l, point.y + l);

    }
    // endregion

    @Override
    public Set<? extends DealCluster<T>> getClusters(double zoomLevel) {

        // The search distance shrinks as the zoom level grows
        double sqDistance = 100;
        double sqDistanceAdjustedZoom = sqDistance / Math.pow(2, (int) zoomLevel);
        double scaleFactor = 256;
        // Worked example: zoom 10.7 truncates to 10, so 100/1024 ≈ 0.0977, and dividing by 256
        // gives a box side of about 0.00038 in unit-square coordinates. Each zoom step halves the
        // box.
        double distance = sqDistanceAdjustedZoom / scaleFactor;

        Set<ClusterItemWrapper<T>> visitedCandidates = new HashSet<>();
        Set<DealCluster<T>> results = new HashSet<>();
        Map<ClusterItemWrapper<T>, Double> distanceToCluster = new HashMap<>();
        Map<ClusterItemWrapper<T>, StaticCluster<T>> itemToCluster = new HashMap<>();

        synchronized (quadTree) {

            // Insertion order decides which items become seeds, so the same items added in a
            // different order can give different clusters.
            for (ClusterItemWrapper<T> candidate: items) {
                if (visitedCandidates.contains(candidate)) {
                    // Candidate is already part of another cluster.
                    continue;
                }

                PointBounds searchBounds = boundsAround(candidate.getPoint(), distance);
                Collection<ClusterItemWrapper<T>> clusterItems = quadTree.search(searchBounds);
                // The candidate lies inside its own box, so a count of one means it has no
                // neighbours, and the wrapper itself is returned as a one-item cluster.
                if (clusterItems.size() == 1) {
                    // Only the current marker is in range. Just add the single item to the results.
                    results.add(candidate);
                    visitedCandidates.add(candidate);
                    distanceToCluster.put(candidate, 0d);
                    continue;
                }
                // The center is the seed's position, not the mean of its members.
                StaticCluster<T> cluster = new StaticCluster<T>(candidate.mapItem.getPosition());
                results.add(cluster);

                for (ClusterItemWrapper<T> clusterItem : clusterItems) {
                    Double existingDistance = distanceToCluster.get(clusterItem);
                    double distance1 = distanceSquared(clusterItem.getPoint(), candidate.getPoint());
                    if (existingDistance != null) {
                        // Item already belongs to another cluster. Check if it's closer to this cluster.
                        if (existingDistance < distance1) {
                            // The item stays with an earlier cluster that is strictly nearer. On
                            // equal distance it falls through and moves to this cluster.
                            continue;
                        }
                        
                        // Move item to the closer cluster.
                        itemToCluster.get(clusterItem).removeItem(clusterItem.mapItem);
                    }
                    // Distances are squared, which keeps the comparison order the same while
                    // skipping the square root.
                    distanceToCluster.put(clusterItem, distance1);
                    cluster.addItem(clusterItem.mapItem);
                    itemToCluster.put(clusterItem, cluster);
                }
                // Every item in range is marked visited, including any that stayed in a nearer
                // earlier cluster, so none of them seeds a cluster later.
                visitedCandidates.addAll(clusterItems);
            }
        }
        return results;
    }

    @Override
    public void addItem(T item) {
        
        ClusterItemWrapper<T> clusterItemWrapper = new ClusterItemWrapper<>(item);
        synchronized (quadTree) {
            // The list keeps insertion order, which getClusters relies on; the quad tree answers
            // the range searches.
            items.add(clusterItemWrapper);
            quadTree.add(clusterItemWrapper);
        }
    }

    /**
     * Wraps a mapItem and its cached location.
     */
    static class ClusterItemWrapper<T extends MapItem2> implements QuadTree.Item, DealCluster<T> {
        private final T mapItem;
        private final LatLng position;
        private Set<T> itemSet;
        private final MapPoint point;

        private ClusterItemWrapper(T mapItem) {
            this.mapItem = mapItem;
            this.position = mapItem.getPosition();
            // The point is projected once when the item is wrapped, so getClusters never projects
            // it again.
            point = POINT_TRANSFORM.toPoint(position);
            itemSet = Collections.singleton(mapItem);
        }

        @Override
        public MapPoint getPoint() {
            return point;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return getItemSet();
        }

        @Override
        public int getSize() {
            // Always 1, because a wrapper stands for a single item with no neighbours in range.
            return 1;
        }

        public Set<T> getItemSet() {
            return itemSet;
        }

    }

}
