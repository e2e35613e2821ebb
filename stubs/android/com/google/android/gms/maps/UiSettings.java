// Stand-in for Google Maps (play-services-maps): the map's on-screen controls; switching them
// keeps nothing, as nothing is drawn.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
