/*
 * Approximates a circle on a Mapbox map with a regular polygon built from a center, a radius in
 * kilometres and a side count. One PolygonOptions, made at construction, holds the vertices and
 * the fill. attachMapView adds it to the map, and the later resize, hide and show calls rebuild
 * the shared vertex list and push the options' polygon through updatePolygon.
 */
package com.ellerix.talvivex.map.utils

import android.graphics.Color

import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

import java.util.ArrayList

import kotlin.math.cos
import kotlin.math.sin

class CirclePolygonOptions(
    var centerCoordinates: LatLng, var radiusInKilometers: Double,
    var numberOfSides: Int,
) {
    
    private val positions: MutableList<LatLng> = ArrayList(numberOfSides)
    private val polygonOption: PolygonOptions = PolygonOptions()
    
    private val fillColor = 0xFFCCCCCC.toInt()
    
    init {
        // Calculate the vertices of the polygon to approximate a circle
        updatePositionsWithRadius(radiusInKilometers)
        // This runs after the first vertex pass, when the options were still empty, so the guarded
        // assignment was skipped and addAll here loads the points. The transparent stroke leaves
        // only a translucent gray fill.
        polygonOption.addAll(positions).fillColor(fillColor).strokeColor(Color.TRANSPARENT).alpha(0.6f)
    }
    
    fun updatePositionsWithRadius(radiusInKilometers: Double) {
        this.radiusInKilometers = radiusInKilometers
        calculatePositions()
        polygonOption.points?.apply {
            if (isNotEmpty()) {
                polygonOption.polygon.points = positions
            }
        }
        
    }
    
    fun updatePositionsWithCenter(latLng: LatLng) {
        this.centerCoordinates = latLng
        calculatePositions()
        polygonOption.points?.apply {
            if (isNotEmpty()) {
                polygonOption.polygon.points = positions
            }
        }
    }
    
    private fun calculatePositions() {
        positions.clear()
        // Calculate the vertices of the polygon to approximate a circle
        val latitudeRadians = Math.PI * centerCoordinates.latitude / 180.0
        // There are roughly 110.574 km per degree of latitude and 111.319 km times cos(latitude)
        // per degree of longitude. A 1 km radius at latitude 60 gives about 0.018 degrees of
        // longitude against 0.009 of latitude.
        val angularDistanceLongitude =
            radiusInKilometers / (111.319 * cos(latitudeRadians))
        val angularDistanceLatitude = radiusInKilometers / 110.574
        // With 4 sides the step is π/2, which puts the vertices east, north, west and south of the
        // center.
        val angleStep = 2.0 * Math.PI / numberOfSides.toDouble()
        for (i in 0 until numberOfSides) {
            val angle: Double = angleStep * i
            val longitude: Double = centerCoordinates.longitude + angularDistanceLongitude * cos(angle)
            val latitude: Double =  centerCoordinates.latitude + angularDistanceLatitude * sin(angle)
            val position = LatLng(latitude, longitude)
            positions.add(position)
        }
    }
    
    fun attachMapView(mapBox: MapboxMap) {
        mapBox.addPolygon(polygonOption)
    }
    
    fun updateSelfWithRadius(mapBox: MapboxMap,radius: Double) {
        updatePositionsWithRadius(radius)
        mapBox.updatePolygon(polygonOption.polygon)
    }
    
    fun hideSelf(mMapboxMap: MapboxMap) {
        polygonOption.fillColor(Color.TRANSPARENT)
        mMapboxMap.updatePolygon(polygonOption.polygon)
    }
    
    fun showSelfWithCenterChange(mMapboxMap: MapboxMap) {
        polygonOption.fillColor(fillColor)
        val position = mMapboxMap.cameraPosition.target!!
        updatePositionsWithCenter(position)
        mMapboxMap.updatePolygon(polygonOption.polygon)
    }
    
    
}
