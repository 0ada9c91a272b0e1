// Stand-in for the Mapbox Maps SDK 9.x (its renderer is native GL, which a JVM cannot load): only the members this app calls.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView, kept in memory: its style, camera, markers and polygons. A camera
 * change tells the move-started listeners at once, and the idle listeners when it has run its
 * duration; a new change before then cancels the running one (the cancel listeners).
 */
public final class MapboxMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        boolean onInfoWindowClick(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private static final int DEFAULT_DURATION = 300;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<OnCameraMoveStartedListener> moveStarted = new ArrayList<>();
    private final List<OnCameraMoveCanceledListener> moveCanceled = new ArrayList<>();
    private final List<OnCameraIdleListener> idle = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition.Builder().build();
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private Marker selected;
    private View infoWindow;
    private Runnable moving;

    MapboxMap(MapView view) {
        this.view = view;
        this.projection = new Projection(this, view);
    }

    /** Loads no tiles: the style is ready on the next turn of the main loop. */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        final Style style = new Style(uri);
        view.post(() -> callback.onStyleLoaded(style), 0);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_DURATION);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        if (moving != null) {
            view.cancel(moving);
            moving = null;
            for (OnCameraMoveCanceledListener l : new ArrayList<>(moveCanceled)) l.onCameraMoveCanceled();
        }
        for (OnCameraMoveStartedListener l : new ArrayList<>(moveStarted)) {
            l.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
        cameraPosition = update.getCameraPosition(cameraPosition);
        view.requestLayout();
        view.invalidate();
        final Runnable done = new Runnable() {
            @Override
            public void run() {
                if (moving != this) return;
                moving = null;
                for (OnCameraIdleListener l : new ArrayList<>(idle)) l.onCameraIdle();
            }
        };
        moving = done;
        view.post(done, durationMs);
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStarted.add(listener);
    }

    public void addOnCameraMoveCancelListener(OnCameraMoveCanceledListener listener) {
        moveCanceled.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idle.add(listener);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** A copy: removing markers while going through it is fine. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void removeMarker(Marker marker) {
        deselectMarker(marker);
        markers.remove(marker);
        view.invalidate();
    }

    /** Shows the marker's info window (the adapter's view) above it, closing any other. */
    public void selectMarker(final Marker marker) {
        if (selected != null) deselectMarker(selected);
        if (infoWindowAdapter == null || !markers.contains(marker)) return;
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) return;
        window.setOnClickListener(v -> {
            if (infoWindowClickListener == null || !infoWindowClickListener.onInfoWindowClick(marker)) {
                deselectMarker(marker);
            }
        });
        selected = marker;
        infoWindow = window;
        view.addView(window, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT));
    }

    public void deselectMarker(Marker marker) {
        if (marker != selected) return;
        view.removeView(infoWindow);
        selected = null;
        infoWindow = null;
    }

    public Polygon addPolygon(PolygonOptions options) {
        polygons.add(options.getPolygon());
        view.invalidate();
        return options.getPolygon();
    }

    public void updatePolygon(Polygon polygon) {
        view.invalidate();
    }

    List<Polygon> polygons() {
        return polygons;
    }

    /** Where the open info window sits: above its marker. */
    void placeInfoWindow() {
        if (infoWindow == null) return;
        PointF p = projection.toScreenLocation(selected.getPosition());
        infoWindow.setTranslationX(p.x - infoWindow.getWidth() / 2f);
        infoWindow.setTranslationY(p.y - infoWindow.getHeight() - 24 * view.getResources().getDisplayMetrics().density);
    }
}
