package com.ellerix.talvivex.map.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ellerix.talvivex.map.R
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.maps.MapboxMap

class MapInfoWindowAdapterNull(
    val context: Context,
    val onClickMarker: (marker: Marker) -> Unit
) : MapboxMap.InfoWindowAdapter {

    /**
     * Called with the marker whose info window is opening, so onClickMarker fires each time that
     * window would be shown.
     */
    override fun getInfoWindow(marker: Marker): View? {
        // The info window itself stays hidden; the click is forwarded to the callback instead.
        return LayoutInflater.from(context).inflate(R.layout.infowindow_realtime, null).apply {
            // GONE keeps the returned view from drawing or taking space, so nothing appears above
            // the marker.
            visibility = View.GONE
            onClickMarker.invoke(marker)
        }
    }
}
