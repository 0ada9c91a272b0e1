// Stand-in for the Mapbox Maps SDK 9.x (its renderer is native GL, which a JVM cannot load): only the members this app calls.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Moves to the whole given position. */
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return current -> position;
    }

    /** Moves the centre only; zoom, tilt and bearing stay. */
    public static CameraUpdate newLatLng(final LatLng latLng) {
        return current -> new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
    }
}
