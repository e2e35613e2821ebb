// Stand-in for Google Maps (play-services-maps): maps between the camera and the world for a
// nominal 1080 x 1920 pixel map view, in Web Mercator with 256-pixel tiles.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    static final int TILE_SIZE = 256;
    static final int VIEW_WIDTH = 1080;
    static final int VIEW_HEIGHT = 1920;

    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    /** The bounds of the nominal view centred on the camera target at the camera zoom. */
    public VisibleRegion getVisibleRegion() {
        double worldSize = TILE_SIZE * Math.pow(2, camera.zoom);
        double halfWidth = VIEW_WIDTH / 2d / worldSize;
        double halfHeight = VIEW_HEIGHT / 2d / worldSize;
        double x = worldX(camera.target.longitude);
        double y = worldY(camera.target.latitude);
        double north = latitude(Math.max(0d, y - halfHeight));
        double south = latitude(Math.min(1d, y + halfHeight));
        double west = -180d;
        double east = 180d;
        if (2 * halfWidth < 1d) {
            west = longitude(x - halfWidth);
            east = longitude(x + halfWidth);
        }
        return new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    /** Longitude to a world x in [0, 1), west to east. */
    static double worldX(double longitude) {
        return (longitude + 180d) / 360d;
    }

    /** Latitude to a world y in [0, 1], north to south. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return Math.max(0d, Math.min(1d, y));
    }

    static double longitude(double worldX) {
        return worldX * 360d - 180d;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
