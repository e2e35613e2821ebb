package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.SparseArray;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Draws clusters of more than MIN_CLUSTER_SIZE items as one marker with a round count badge, and
 * a lone item as a marker of its own. Subclasses style the markers in
 * renderItem and renderCluster. Each redraw replaces all markers; a tap on a marker goes to the
 * listener of the item or cluster it stands for.
 */
public class DefaultClusterRenderer<T extends MapItem2> implements ClusterRenderer<T>, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    private static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};
    private static final int MIN_CLUSTER_SIZE = 1;

    private final GoogleMap map;
    private final IconGenerator iconGenerator;
    private final ShapeDrawable coloredCircleBackground;
    private final SparseArray<BitmapDescriptor> iconCache = new SparseArray<BitmapDescriptor>();

    private final Map<Marker, T> markerToItem = new HashMap<Marker, T>();
    private final Map<Marker, DealCluster<T>> markerToCluster = new HashMap<Marker, DealCluster<T>>();
    private Set<? extends DealCluster<T>> clusters;

    private ClusterManager.OnClusterClickListener<T> clusterClickListener;
    private ClusterManager.OnClusterInfoWindowClickListener<T> clusterInfoWindowClickListener;
    private ClusterManager.OnClusterItemClickListener<T> itemClickListener;
    private ClusterManager.OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
        coloredCircleBackground = new ShapeDrawable(new OvalShape());
        iconGenerator = new IconGenerator(context);
        iconGenerator.setBackground(coloredCircleBackground);
    }

    /**
     * Hook to style an item's marker; the position is already set.
     */
    protected void renderItem(T item, MarkerOptions options) {
    }

    /**
     * Hook to style a cluster's marker; the position is already set. By default the marker shows
     * the bucket label of the cluster's size.
     */
    protected void renderCluster(DealCluster<T> cluster, MarkerOptions clusterOptions) {
        int bucket = getClusterSizeBucket(cluster);
        BitmapDescriptor descriptor = iconCache.get(bucket);
        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(iconGenerator.generate(getBucketLabel(bucket)));
            iconCache.put(bucket, descriptor);
        }
        clusterOptions.icon(descriptor);
    }

    protected boolean shouldRenderAsCluster(DealCluster<T> cluster) {
        return cluster.getSize() > MIN_CLUSTER_SIZE;
    }

    /**
     * The cluster's size up to the first bucket, else the largest bucket not above the size.
     */
    protected int getClusterSizeBucket(DealCluster<T> cluster) {
        int size = cluster.getSize();
        if (size <= BUCKETS[0]) {
            return size;
        }
        for (int i = 0; i < BUCKETS.length - 1; i++) {
            if (size < BUCKETS[i + 1]) {
                return BUCKETS[i];
            }
        }
        return BUCKETS[BUCKETS.length - 1];
    }

    /**
     * "7" for an exact size, "20+" for a bucket.
     */
    protected String getBucketLabel(int bucket) {
        if (bucket < BUCKETS[0]) {
            return String.valueOf(bucket);
        }
        return String.valueOf(bucket) + "+";
    }

    /**
     * Cluster icons by size bucket.
     */
    protected SparseArray<BitmapDescriptor> getIconCache() {
        return iconCache;
    }

    protected IconGenerator getIconGenerator() {
        return iconGenerator;
    }

    /**
     * The round background of the cluster icons; its paint colour is the badge colour.
     */
    protected ShapeDrawable getColoredCircleBackground() {
        return coloredCircleBackground;
    }

    @Override
    public void onClustersChanged(Set<? extends DealCluster<T>> clusters) {
        this.clusters = clusters;
        clear();
        for (DealCluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions clusterOptions = new MarkerOptions().position(cluster.getPosition());
                renderCluster(cluster, clusterOptions);
                markerToCluster.put(map.addMarker(clusterOptions), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    renderItem(item, options);
                    markerToItem.put(map.addMarker(options), item);
                }
            }
        }
    }

    @Override
    public void clear() {
        for (Marker marker : markerToItem.keySet()) {
            marker.remove();
        }
        for (Marker marker : markerToCluster.keySet()) {
            marker.remove();
        }
        markerToItem.clear();
        markerToCluster.clear();
    }

    @Override
    public void refresh() {
        if (clusters != null) {
            onClustersChanged(clusters);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = markerToItem.get(marker);
        if (item != null) {
            return itemClickListener != null && itemClickListener.onClusterItemClick(item);
        }
        DealCluster<T> cluster = markerToCluster.get(marker);
        if (cluster != null) {
            return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
        }
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = markerToItem.get(marker);
        if (item != null && itemInfoWindowClickListener != null) {
            itemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
        }
        DealCluster<T> cluster = markerToCluster.get(marker);
        if (cluster != null && clusterInfoWindowClickListener != null) {
            clusterInfoWindowClickListener.onClusterInfoWindowClick(cluster);
        }
    }

    @Override
    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    @Override
    public void setOnClusterInfoWindowClickListener(ClusterManager.OnClusterInfoWindowClickListener<T> listener) {
        clusterInfoWindowClickListener = listener;
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) {
        itemInfoWindowClickListener = listener;
    }
}
