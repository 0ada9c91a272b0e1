/*
 * Draws location markers as symbols through a SymbolManager subclass and tracks one selected
 * marker. markerMap links each LocationBean to its Symbol so later updates can restyle it in
 * place, and selectedBean remembers the current choice. Both icons are registered on the style
 * once in init, so SymbolOptions can refer to them by ID.
 */
package com.ellerix.talvivex.map.utils

import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.data.bean.LocationBean
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.utils.BitmapUtils

class CustomMarkerManager(mapView: MapView, mapboxMap: MapboxMap, style: Style) :
    SymbolManager(mapView, mapboxMap, style) {
    
    private var selectedBean: LocationBean? = null
    
    private val ID_ICON_SELECTED = "selected"
    
    private val ID_ICON_UNSELECTED = "unselected"
    
    private val PRIORITY_NORMAL = 10F
    private val PRIORITY_HIGH = 15F
    
    /**
     * The map is keyed by LocationBean, so lookups depend on that class's equality.
     */
    private val markerMap = mutableMapOf<LocationBean, Symbol>()
    
    init {
        // Allowing overlap keeps icons shown when they collide. The !! on each bitmap throws if
        // the drawable cannot be turned into one.
        setIconAllowOverlap(true)
        val selectedIcon =
            BitmapUtils.getBitmapFromDrawable(mapView.resources.getDrawable(R.drawable.ic_gps_position_s))
        style.addImage(ID_ICON_SELECTED, selectedIcon!!, false)
        val unselectedIcon = BitmapUtils.getBitmapFromDrawable(
            mapView.resources.getDrawable(R.drawable.ic_gps_position_n)
        )
        style.addImage(ID_ICON_UNSELECTED, unselectedIcon!!, false)
    }
    
    
    /**
     * The icon ID and the sort key both follow isSelect: the selected marker gets 15 and every
     * other marker gets 10.
     */
    private fun createMarker(bean: LocationBean, isSelect: Boolean): SymbolOptions {
        return SymbolOptions()
            .withLatLng(LatLng(bean.latitude, bean.longitude))
            .withIconImage(if (isSelect) ID_ICON_SELECTED else ID_ICON_UNSELECTED)
            .withSymbolSortKey(if (isSelect) PRIORITY_HIGH else PRIORITY_NORMAL)
        
        
    }
    
    fun add(bean: LocationBean, isSelect: Boolean) {
        markerMap[bean] = create(createMarker(bean, isSelect))
    }
    
    fun addList(beans: List<LocationBean>) {
        beans.forEach { bean ->
            markerMap[bean] = create(createMarker(bean, false))
        }
    }
    
    /**
     * An existing symbol is restyled in place and re-sent through super.update. A bean with no
     * symbol yet is added instead, with the requested state.
     */
    fun update(bean: LocationBean, isSelect: Boolean) {
        val symbol = markerMap[bean]
        if (symbol == null) {
            add(bean, isSelect)
        } else {
            if (isSelect) {
                symbol.symbolSortKey = PRIORITY_HIGH
                symbol.iconImage = ID_ICON_SELECTED
            } else {
                symbol.symbolSortKey = PRIORITY_NORMAL
                symbol.iconImage = ID_ICON_UNSELECTED
            }
            super.update(symbol)
        }
        
    }
    
    fun clear() {
        selectedBean = null
        // The symbols are deleted from the map first, then the manager's own annotation map and
        // markerMap are emptied so neither keeps a removed Symbol.
        super.delete(markerMap.values.toMutableList())
        annotations.clear()
        markerMap.clear()
        
    }
    
    /**
     * The previous selection is reset to the unselected style before the new one is raised, so
     * selecting the same bean twice just redraws it as selected.
     */
    fun select(bean: LocationBean) {
        selectedBean?.let {
            update(it, false)
        }
        update(bean, true)
        selectedBean = bean
    }
    
    fun select(symbol: Symbol) {
        selectedBean?.let {
            update(it, false)
        }
        // The bean is found by comparing Symbol ids, not object identity.
        markerMap.forEach { (bean, marker) ->
            if (marker.id == symbol.id) {
                update(bean, true)
                selectedBean = bean
            }
        }
    }
    
    fun checkIsSelected(bean: LocationBean): Boolean {
        selectedBean?.let {
            // Coordinates and date are compared exactly, with the date compared case-sensitively,
            // instead of relying on bean equality. With nothing selected the result is false.
            return@checkIsSelected it.latitude.equals(bean.latitude)
                    && it.longitude.equals(bean.longitude)
                    && it.date.equals(bean.date, false)
        }
        return false
    }
    
    
}
