// Stand-in for the Mapbox annotation plugin (v9, drawn by the SDK's native renderer): only the members this app calls.
package com.mapbox.mapboxsdk.plugins.annotation;

/** Answers true when it handled the tap, which then goes to no further listener. */
public interface OnSymbolClickListener {
    boolean onAnnotationClick(Symbol symbol);
}
