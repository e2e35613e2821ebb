/*
 * Keeps map items in a quad-tree clustering strategy wrapped in a caching one, and asks it for the
 * clusters of the map's current zoom each time cluster runs. The renderer turns those clusters
 * into markers. The four click listeners are stored here as well as on the renderer, so a renderer
 * swapped in later receives them. Its map callbacks take effect only once this object is set as
 * the map's camera-change, marker-click and info-window listener. Adding items does not redraw;
 * cluster must run afterwards.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.Set;

/**
 * Groups the map items into clusters for the map's current zoom and has the renderer draw them.
 * It listens to the map: a zoom change clusters again, and marker and info-window taps are
 * handed to the renderer, which knows which cluster or item each marker stands for.
 */
public class ClusterManager<T extends MapItem2> implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public interface OnClusterClickListener<T extends MapItem2> {
        boolean onClusterClick(DealCluster<T> cluster);
    }

    public interface OnClusterInfoWindowClickListener<T extends MapItem2> {
        void onClusterInfoWindowClick(DealCluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends MapItem2> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends MapItem2> {
        void onClusterItemInfoWindowClick(T item);
    }

    private final GoogleMap map;
    private final ClusterStrategy<T> strategy;
    private ClusterRenderer<T> renderer;
    /**
     * The camera position of the last change that led to reclustering. It is null until the first
     * change, so the first camera event always clusters.
     */
    private CameraPosition previousCameraPosition;

    /**
     * These copies exist so setRenderer can hand the current listeners to a new renderer.
     */
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterInfoWindowClickListener<T> onClusterInfoWindowClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private OnClusterItemInfoWindowClickListener<T> onClusterItemInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.strategy = new CachingClusterStrategy<T>(new QuadTreeClusterStrategy<T>());
        this.renderer = new DefaultClusterRenderer<T>(context, map, this);
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        // The old renderer clears its markers before it is dropped, so they do not stay on the map
        // next to the new renderer's markers.
        this.renderer.clear();
        this.renderer = renderer;
        renderer.setOnClusterClickListener(onClusterClickListener);
        renderer.setOnClusterInfoWindowClickListener(onClusterInfoWindowClickListener);
        renderer.setOnClusterItemClickListener(onClusterItemClickListener);
        renderer.setOnClusterItemInfoWindowClickListener(onClusterItemInfoWindowClickListener);
        // Reclusters at once so the new renderer draws the current clusters.
        cluster();
    }

    public void addItem(T item) {
        // Only stores the item; nothing is redrawn until cluster is called.
        strategy.addItem(item);
    }

    /**
     * Clusters the items for the current zoom and redraws the markers.
     */
    public void cluster() {
        Set<? extends DealCluster<T>> clusters = strategy.getClusters(map.getCameraPosition().zoom);
        renderer.onClustersChanged(clusters);
    }

    /**
     * Clusters again when the zoom changed; a pan alone keeps the markers as they are.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Reads the map's position, not the argument, and compares zoom exactly. For example, 12.0
        // followed by 12.0 (a pan) returns early, while 12.0 followed by 13.5 clusters again.
        CameraPosition position = map.getCameraPosition();
        if (previousCameraPosition != null && previousCameraPosition.zoom == position.zoom) {
            return;
        }
        previousCameraPosition = position;
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A renderer that is not a marker-click listener yields false, which lets the map apply
        // its default marker handling.
        return renderer instanceof GoogleMap.OnMarkerClickListener
                && ((GoogleMap.OnMarkerClickListener) renderer).onMarkerClick(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (renderer instanceof GoogleMap.OnInfoWindowClickListener) {
            ((GoogleMap.OnInfoWindowClickListener) renderer).onInfoWindowClick(marker);
        }
    }

    /**
     * Each setter both remembers the listener and passes it to the current renderer.
     */
    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
        renderer.setOnClusterClickListener(listener);
    }

    public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
        onClusterInfoWindowClickListener = listener;
        renderer.setOnClusterInfoWindowClickListener(listener);
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
        renderer.setOnClusterItemClickListener(listener);
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        onClusterItemInfoWindowClickListener = listener;
        renderer.setOnClusterItemInfoWindowClickListener(listener);
    }
}
