/*
 * Builds the info window for Mapbox markers from a layout. The marker's title goes in the location
 * text and its snippet in the time text, and the close icon hides that marker's window.
 */
package com.ellerix.talvivex.map.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ellerix.talvivex.map.R
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.maps.MapboxMap

class MapInfoWindowAdapter(val context: Context) : MapboxMap.InfoWindowAdapter{
	
	override fun getInfoWindow(marker: Marker): View? {
		// A fresh view is inflated on every call.
		val view: View = LayoutInflater.from(context).inflate(R.layout.infowindow_realtime, null)
		val timeView = view.findViewById<TextView>(R.id.tv_time)
		val location = view.findViewById<TextView>(R.id.tv_location)
		location.text = marker.title
		
		timeView.text = marker.snippet
		val close = view.findViewById<ImageView>(R.id.iv_close)
		close.setOnClickListener {
			marker.hideInfoWindow()
		}
		return view
	}
}
