package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Spherical Mercator projection of latitude/longitude onto a square world of the given width.
 * The west edge is x = 0, the north edge is y = 0.
 */
public class PointProjection {
    final double worldWidth;

    public PointProjection(final double worldWidth) {
        this.worldWidth = worldWidth;
    }

    public MapPoint toPoint(final LatLng latLng) {
        final double x = latLng.longitude / 360 + .5;
        final double siny = Math.sin(Math.toRadians(latLng.latitude));
        final double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + .5;

        return new MapPoint(x * worldWidth, y * worldWidth);
    }
}
