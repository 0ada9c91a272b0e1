// Stand-in for the Mapbox Maps SDK 9.x (its renderer is native GL, which a JVM cannot load): only the members this app calls.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * The map's view: a plain background (no tiles) with the map's polygons and marker pictures drawn
 * where the camera puts them. Info windows and annotation views are its children.
 */
public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapboxMap map;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8E6DF);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) map = new MapboxMap(this);
    }

    /** The map, on the next turn of the main loop (not after onDestroy). */
    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map), 0);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    void post(Runnable task, long delayMs) {
        if (!destroyed) handler.postDelayed(task, delayMs);
    }

    void cancel(Runnable task) {
        handler.removeCallbacks(task);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map != null) map.placeInfoWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) return;
        Projection projection = map.getProjection();
        for (Polygon polygon : map.polygons()) {
            Path path = new Path();
            for (LatLng point : polygon.getPoints()) {
                PointF p = projection.toScreenLocation(point);
                if (path.isEmpty()) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            paint.setColor(polygon.getFillColor());
            paint.setAlpha((int) (Color.alpha(polygon.getFillColor()) * polygon.getAlpha()));
            canvas.drawPath(path, paint);
        }
        paint.setAlpha(255);
        for (Marker marker : map.getMarkers()) {
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon == null || marker.getPosition() == null) continue;
            PointF p = projection.toScreenLocation(marker.getPosition());
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
        }
    }
}
