// Stand-in for the Mapbox Maps SDK 9.x (its renderer is native GL, which a JVM cannot load): only the members this app calls.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

/** Builds one Polygon, which exists from the start and is what MapboxMap.addPolygon puts on the map. */
public final class PolygonOptions {
    private final Polygon polygon = new Polygon(this);
    private int fillColor = 0xFF000000;
    private int strokeColor = 0xFF000000;
    private float alpha = 1f;

    public PolygonOptions addAll(List<LatLng> points) {
        List<LatLng> all = polygon.getPoints();
        all.addAll(points);
        polygon.setPoints(all);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public PolygonOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public List<LatLng> getPoints() {
        return polygon.getPoints();
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getAlpha() {
        return alpha;
    }
}
