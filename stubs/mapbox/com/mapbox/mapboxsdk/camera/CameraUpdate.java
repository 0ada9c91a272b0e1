// Stand-in for the Mapbox Maps SDK 9.x (its renderer is native GL, which a JVM cannot load): only the members this app calls.
package com.mapbox.mapboxsdk.camera;

/** A change of the camera, applied to the map's current position. */
public interface CameraUpdate {
    CameraPosition getCameraPosition(CameraPosition current);
}
