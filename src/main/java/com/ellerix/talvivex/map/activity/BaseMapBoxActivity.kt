/*
 * Base activity that hosts a subclass-supplied Mapbox MapView, configures the map once it loads,
 * and offers helpers for legacy marker annotations and device location updates. onCreate
 * initialises Mapbox with the configured key, then initMap creates the view, waits for the map and
 * its street style, and calls the onMapBoxInitialized hook. The lifecycle overrides forward each
 * activity event to the same MapView. Marker helpers act on mMapboxMap and do nothing until it is
 * set. Location updates start from requestLocation, which either registers the subclass callback
 * or asks for permission and retries once it is granted.
 */
package com.ellerix.talvivex.map.activity

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.view.MapInfoWindowAdapter
import com.ellerix.talvivex.util.MyLog
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.Icon
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style

abstract class BaseMapBoxActivity : BaseMVVMActivity(), PermissionsListener{

    companion object {
        const val TAG = "mapBox"

        /**
         * Tag values for addMarker: TITLE_SELECT_MARKER picks the selected icon, and any other
         * string picks the unselected one.
         */
        const val TITLE_SELECT_MARKER = "SelectMarker"
        const val TITLE_UN_SELECT_MARKER = "UnSelectMarker"

        const val DEF_ZOOM = 14.5;
    }

    /**
     * Set inside the getMapAsync callback, so it stays null until the map is ready; every marker
     * helper uses safe calls on it.
     */
    protected var mMapboxMap : MapboxMap? = null

    /**
     * One shared MarkerOptions per icon, built on first use. addMarker overwrites its title,
     * snippet and position on each call, so the title given here is replaced before any marker is
     * added.
     */
    protected val mSelectMarker : MarkerOptions by lazy {
        MarkerOptions().setIcon(mSelectIcon).setTitle(TITLE_SELECT_MARKER)
    }
    protected val mUnSelectMarker : MarkerOptions by lazy {
        MarkerOptions().setTitle(TITLE_UN_SELECT_MARKER).setIcon(
            mUnSelectIcon
        )
    }

    /**
     * Draws the drawable onto an ARGB_8888 bitmap at its intrinsic size. For example, 48×48 px
     * uses 48·48·4 = 9216 bytes. Returns null only when the resource cannot be loaded.
     */
    fun getBitmap(@NonNull context: Context,@DrawableRes vectorDrawableId:Int): Bitmap? {
        var bitmap: Bitmap? = null


        val vectorDrawable: Drawable = context.getDrawable(vectorDrawableId)?:return null
        bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)


        return bitmap
    }

    /**
     * Kept so that initMap and the permission callback can pass the original bundle to
     * mapView.onCreate later.
     */
    var savedInstanceState : Bundle ? = null
    private var permissionsManager: PermissionsManager? = null
    private var locationCallback: LocationEngineCallback<LocationEngineResult>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState

        // The Mapbox singleton is created before super.onCreate and before initMap, so it exists
        // before the MapView's own onCreate runs.
        Mapbox.getInstance(
            this, AppConfigManager.getInstance().mapKey
        )
        super.onCreate(savedInstanceState)

        initMap()

    }

    /**
     * Subclasses may override this to supply their own info-window adapter, or return null.
     */
    protected open fun getMapInfoWindowAdapter(): MapboxMap.InfoWindowAdapter? {
        return MapInfoWindowAdapter(this)
    }

    private fun initMap() {
        val mapView = getMapView()
        try {

            // mapView.onCreate must come before getMapAsync. The lifecycle overrides below keep
            // forwarding later events to the same view.
            mapView.onCreate(savedInstanceState)
            mapView.getMapAsync { mapboxMap: MapboxMap ->

                MyLog.d(TAG, "mapboxMap:${mapboxMap.toString()}")
                // This is assigned before the style finishes loading, so marker helpers can
                // already run before onMapBoxInitialized.
                mMapboxMap = mapboxMap
                // Returning true marks info-window clicks as handled.
                mapboxMap.setOnInfoWindowClickListener{true}
                mapboxMap.setInfoWindowAdapter(getMapInfoWindowAdapter())
                mapboxMap!!.setStyle(
                    "mapbox://styles/mapbox/streets-v11"
                ) { style: Style ->
                    val uiSettings = mapboxMap!!.uiSettings
                    uiSettings.isCompassEnabled = false
                    uiSettings.isRotateGesturesEnabled = false
                    uiSettings.isAttributionEnabled = false
                    uiSettings.isLogoEnabled = false

                    // This hook runs only after the style has loaded and the UI settings above are
                    // applied.
                    onMapBoxInitialized(style)
                }
            }
        } catch (e: SecurityException) {
            // A SecurityException from view setup leads to a READ_PHONE_STATE request. The
            // launcher below repeats the map setup if the permission is granted.
            permissionsLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
    }

     abstract fun getMapView(): MapView
    open fun onMapBoxInitialized(style: Style) {

    }

    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, as the Activity Result API requires.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            val mapView = getMapView()
            mapView.onCreate(savedInstanceState)
            mapView.getMapAsync { mapboxMap: MapboxMap ->

                MyLog.d(TAG, "mapboxMap:${mapboxMap.toString()}")

                mMapboxMap = mapboxMap
                mapboxMap.setInfoWindowAdapter(getMapInfoWindowAdapter())
                // This path disables only the compass before calling the same onMapBoxInitialized
                // hook.
                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11") { style ->
                    val uiSettings = mapboxMap.uiSettings
                    uiSettings.isCompassEnabled = false
                    onMapBoxInitialized(style)
                }
            }
        } else {
            toast(R.string.phone_state_permission)

        }
    }

    override fun onStart() {
        super.onStart()
        getMapView().onStart()
    }

    override fun onResume() {
        super.onResume()
        getMapView().onResume()
    }

    override fun onPause() {
        super.onPause()
        getMapView().onPause()
    }

    override fun onStop() {
        super.onStop()
        getMapView().onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMapView().onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        getMapView().onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops updates for the stored callback and drops the reference before the MapView is
        // destroyed.
        locationCallback?.let { locationEngine.removeLocationUpdates(it) }
        locationCallback = null
        getMapView().onDestroy()
    }


    protected fun removeAllMarker() {
        // Removes the markers one by one; does nothing when the map is not ready.
        mMapboxMap?.markers?.forEach {

            mMapboxMap?.removeMarker(it)
        }
    }
    protected fun removeMarker(latLng: LatLng){
        mMapboxMap?.markers?.forEach {

            // Matching uses LatLng equals, so coordinates must be exactly equal. Every marker at
            // that position is removed.
            if(it.position == latLng) mMapboxMap?.removeMarker(it)
        }
    }

    protected val mUnSelectIcon: Icon by lazy {

        // The !! below throws if the drawable resource cannot be loaded.
        val bitmap = getBitmap(this,R.drawable.ic_gps_position_n)
        val instance = IconFactory.getInstance(this)
        instance.fromBitmap(bitmap!!)
    }

    protected val mSelectIcon: Icon by lazy {
        val bitmap = getBitmap(this,R.drawable.ic_gps_position_s)
        val instance = IconFactory.getInstance(this)
        instance.fromBitmap(bitmap!!)
    }

    /**
     * Adds a marker at [latLng], using the selected or unselected marker options depending on [tag].
     */
    protected fun addMarker(tag:String, latLng: LatLng, title:String? = "title", snippets:String? = "time"):Marker?{
        // Only the tag chooses the icon. The caller's title replaces the TITLE constant, so
        // addMarker(TITLE_SELECT_MARKER, p, "A", "t") shows mSelectIcon with title "A".
        val markerOptions = when(tag){
            TITLE_SELECT_MARKER -> mSelectMarker
            else -> mUnSelectMarker
        }?: return null

        markerOptions.setTitle(title)
        markerOptions.setSnippet(snippets)
        // Because the options object is shared, each call must set all three fields again, or
        // values from the previous marker would remain.
        markerOptions.position = latLng

        // Returns null when the map is not ready yet.
        return mMapboxMap?.addMarker(markerOptions)
    }

    /**
     * Replaces the marker at [latLng] if one exists, otherwise adds a new one.
     */
    protected fun addAndUpdateMarker(tag: String, latLng: LatLng, title: String? = "" ,snippets:String? = ""): Marker? {

        mMapboxMap?.markers?.let {
            for (marker in it) {
                // Only the first marker at this exact position is replaced. The loop returns
                // straight after adding its replacement.
                if(marker.position == latLng){
                    // The info window is hidden first so it does not stay open for a removed
                    // marker.
                    marker.hideInfoWindow()
                    mMapboxMap?.removeMarker(marker)
                    return addMarker(tag, latLng, title, snippets)
                }
            }
        }

        return addMarker(tag,latLng,title,snippets)

    }
    /**
     * 如果不存在则返回空
     */
    protected fun updateMarker(tag: String, latLng: LatLng, title: String? = "" ,snippets:String? = ""): Marker? {
        mMapboxMap?.markers?.let {
            for (marker in it) {
                if(marker.position == latLng){
                    marker.hideInfoWindow()
                    mMapboxMap?.removeMarker(marker)

                    return addMarker(tag, latLng, title, snippets)
                }
            }
        }
        // Also reached when mMapboxMap is still null.
        return null

    }


    /**
     * Use [LocationEngine] to obtain device location updates and return the updates inside a callback.
     */
    abstract fun provideLocationCallback(): LocationEngineCallback<LocationEngineResult>?


    val locationEngine: LocationEngine by lazy {
        // Created on first use by requestLocation or onDestroy, using the best engine the provider
        // finds for this device.
        LocationEngineProvider.getBestLocationEngine(this)
    }

    val request: LocationEngineRequest by lazy {
        // Requests an update interval of 1000 ms at high accuracy, and lets updates be batched for
        // at most 5000 ms.
        LocationEngineRequest.Builder(1000)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setMaxWaitTime(5000).build()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to the PermissionsManager is what leads to onExplanationNeeded and
        // onPermissionResult being called. The manager is null until requestLocation has asked for
        // permission.
        permissionsManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun requestLocation(){

        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            // If the subclass returns null, nothing is registered and no request is made.
            provideLocationCallback()?.let {
                locationCallback = it
                locationEngine.requestLocationUpdates(request, it, mainLooper)
                // Also asks for the last known fix, so the callback can get a position before the
                // first periodic update.
                locationEngine.getLastLocation(it)
            }
        } else {
            permissionsManager = PermissionsManager(this)
            // The result comes back through onRequestPermissionsResult and then
            // onPermissionResult, which calls requestLocation again when permission is granted.
            permissionsManager!!.requestLocationPermissions(this)
        }
    }
    override fun onExplanationNeeded(permissionsToExplain: List<String>?) {
        toast(R.string.user_location_permission_explanation)

    }

    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            requestLocation()
        } else {
            // On denial only a toast is shown; no request is repeated automatically.
            toast(R.string.user_location_permission_not_granted)
        }
    }
}
