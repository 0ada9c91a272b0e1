// Stand-in for the Mapbox Maps SDK 9.x (its renderer is native GL, which a JVM cannot load): only the members this app calls.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/** A marker on a map: its position, picture, title and snippet (what its info window shows). */
public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final Icon icon;
    private final MapboxMap map;

    public Marker(MarkerOptions options, MapboxMap map) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.map = map;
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

    public Icon getIcon() {
        return icon;
    }

    public void hideInfoWindow() {
        map.deselectMarker(this);
    }
}
