// Stand-in for Google Maps (play-services-maps): a marker icon, kept as the bitmap or drawable
// resource id it was made from (nothing is drawn here).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return bitmap != null ? "BitmapDescriptor{bitmap=" + bitmap + "}" : "BitmapDescriptor{resource=" + resourceId + "}";
    }
}
