// Stand-in for the Mapbox Maps SDK 9.x (its renderer is native GL, which a JVM cannot load): only the members this app calls.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Web Mercator with 512-dp tiles, the camera's target at the view's centre (tilt and bearing are
 * not drawn).
 */
public final class Projection {
    private final MapboxMap map;
    private final MapView view;

    Projection(MapboxMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double world = 512 * Math.pow(2, camera.zoom) * view.getResources().getDisplayMetrics().density;
        return new PointF(
                (float) (view.getWidth() / 2.0 + (x(latLng) - x(camera.target)) * world),
                (float) (view.getHeight() / 2.0 + (y(latLng) - y(camera.target)) * world));
    }

    private static double x(LatLng p) {
        return (p.getLongitude() + 180) / 360;
    }

    private static double y(LatLng p) {
        double lat = Math.toRadians(p.getLatitude());
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }
}
