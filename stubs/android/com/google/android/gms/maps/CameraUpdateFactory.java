// Stand-in for Google Maps (play-services-maps): builds the camera moves the app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(current -> position(target, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(current -> position(target, zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(current -> position(current.target, zoom));
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(current -> position(cameraPosition.target, cameraPosition.zoom));
    }

    /**
     * Centres the bounds and picks the largest zoom at which they fit in a width x height pixel
     * box less the padding on every side (Web Mercator, 256-pixel tiles).
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(current -> {
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            if (east < west) {
                east += 1d;
            }
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            double usableWidth = Math.max(1, width - 2 * padding);
            double usableHeight = Math.max(1, height - 2 * padding);
            double zoom = Math.min(
                    log2(usableWidth / (Projection.TILE_SIZE * (east - west))),
                    log2(usableHeight / (Projection.TILE_SIZE * (south - north))));
            LatLng center = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
            return position(center, (float) zoom);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /** The zoom is kept within the map's range (a single point gives an infinite fit zoom). */
    private static CameraPosition position(LatLng target, float zoom) {
        float clamped = Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, zoom));
        return new CameraPosition.Builder().target(target).zoom(clamped).build();
    }
}
