// Stand-in for the Mapbox annotation plugin (v9, drawn by the SDK's native renderer): only the members this app calls.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** What SymbolManager.create puts on the map: a point, the name of a style image and a sort key. */
public class SymbolOptions {
    LatLng latLng;
    String iconImage;
    Float symbolSortKey;

    public SymbolOptions withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public SymbolOptions withIconImage(String iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public SymbolOptions withSymbolSortKey(Float symbolSortKey) {
        this.symbolSortKey = symbolSortKey;
        return this;
    }
}
