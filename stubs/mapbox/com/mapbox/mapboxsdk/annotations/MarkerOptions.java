// Stand-in for the Mapbox Maps SDK 9.x (its renderer is native GL, which a JVM cannot load): only the members this app calls.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** What a marker will show; MapboxMap.addMarker makes a Marker of the values set at that moment. */
public final class MarkerOptions {
    public LatLng position;
    private String title;
    private String snippet;
    private Icon icon;

    public MarkerOptions setIcon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions setSnippet(String snippet) {
        this.snippet = snippet;
        return this;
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
}
