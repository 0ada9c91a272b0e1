// Stand-in for the Mapbox Maps SDK 9.x (its renderer is native GL, which a JVM cannot load): only the members this app calls.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A filled shape on the map; its colours and opacity come from the PolygonOptions that made it. */
public final class Polygon {
    private final List<LatLng> points = new ArrayList<>();
    final PolygonOptions options;

    Polygon(PolygonOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public float getAlpha() {
        return options.getAlpha();
    }
}
