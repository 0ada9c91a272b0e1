// Stand-in for the Mapbox annotation plugin (v9, drawn by the SDK's native renderer): only the members this app calls.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** A point picture on the map; changes show after SymbolManager.update. Higher sort keys draw on top. */
public class Symbol {
    private final long id;
    private final LatLng latLng;
    private String iconImage;
    private Float symbolSortKey;

    Symbol(long id, SymbolOptions options) {
        this.id = id;
        this.latLng = options.latLng;
        this.iconImage = options.iconImage;
        this.symbolSortKey = options.symbolSortKey;
    }

    public long getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public Float getSymbolSortKey() {
        return symbolSortKey;
    }

    public void setSymbolSortKey(Float symbolSortKey) {
        this.symbolSortKey = symbolSortKey;
    }
}
