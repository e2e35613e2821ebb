// Stand-in for Google Maps (play-services-maps): a marker placed on a GoogleMap. It keeps
// what its MarkerOptions said; remove() and showInfoWindow() go back to the map that made it.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private final Consumer<Marker> onRemove;
    private final Consumer<Marker> onShowInfoWindow;

    /** Made by GoogleMap.addMarker, which passes what remove() and showInfoWindow() do. */
    public Marker(MarkerOptions options, Consumer<Marker> onRemove, Consumer<Marker> onShowInfoWindow) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.onRemove = onRemove;
        this.onShowInfoWindow = onShowInfoWindow;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        onShowInfoWindow.accept(this);
    }

    public void remove() {
        onRemove.accept(this);
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", snippet=" + snippet
                + ", icon=" + icon + "}";
    }
}
