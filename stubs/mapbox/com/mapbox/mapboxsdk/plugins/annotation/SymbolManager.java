// Stand-in for the Mapbox annotation plugin (v9, drawn by the SDK's native renderer): only the members this app calls.
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.LongSparseArray;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the symbols of one map by id and shows each as a picture (its style image) in the map's
 * view, tagged with the symbol, where the camera puts its point; tapping it tells the click
 * listeners.
 */
public class SymbolManager {
    private final MapView mapView;
    private final MapboxMap map;
    private final Style style;
    private final LongSparseArray<Symbol> annotations = new LongSparseArray<>();
    private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
    private long nextId;
    private Boolean iconAllowOverlap = false;

    public SymbolManager(MapView mapView, MapboxMap map, Style style) {
        this.mapView = mapView;
        this.map = map;
        this.style = style;
        map.addOnCameraIdleListener(this::placeAll);
    }

    public void setIconAllowOverlap(Boolean allow) {
        iconAllowOverlap = allow;
    }

    public LongSparseArray<Symbol> getAnnotations() {
        return annotations;
    }

    public void addClickListener(OnSymbolClickListener listener) {
        clickListeners.add(listener);
    }

    public Symbol create(SymbolOptions options) {
        final Symbol symbol = new Symbol(nextId++, options);
        annotations.put(symbol.getId(), symbol);
        ImageView view = new ImageView(mapView.getContext());
        view.setTag(symbol);
        view.setOnClickListener(v -> {
            for (OnSymbolClickListener l : new ArrayList<>(clickListeners)) {
                if (l.onAnnotationClick(symbol)) break;
            }
        });
        mapView.addView(view, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT));
        update(symbol);
        return symbol;
    }

    public void update(Symbol symbol) {
        View view = mapView.findViewWithTag(symbol);
        if (!(view instanceof ImageView)) return;
        ((ImageView) view).setImageBitmap(style.getImage(symbol.getIconImage()));
        view.setZ(symbol.getSymbolSortKey() == null ? 0 : symbol.getSymbolSortKey());
        place(view, symbol);
    }

    public void delete(List<Symbol> symbols) {
        for (Symbol symbol : symbols) {
            annotations.remove(symbol.getId());
            View view = mapView.findViewWithTag(symbol);
            if (view != null) mapView.removeView(view);
        }
    }

    private void placeAll() {
        for (int i = 0; i < annotations.size(); i++) {
            Symbol symbol = annotations.valueAt(i);
            View view = mapView.findViewWithTag(symbol);
            if (view != null) place(view, symbol);
        }
    }

    /** The picture's bottom centre on the point. */
    private void place(View view, Symbol symbol) {
        PointF p = map.getProjection().toScreenLocation(symbol.getLatLng());
        view.setTranslationX(p.x - view.getWidth() / 2f);
        view.setTranslationY(p.y - view.getHeight());
    }
}
