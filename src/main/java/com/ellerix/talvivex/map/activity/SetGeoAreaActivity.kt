/*
 * Lets the user place a circular geofence on a Mapbox map, set its radius with a seek bar, give it
 * a name and address, and save it as a new fence or as an update to an existing one. A parcelable
 * "bean" extra, when present, selects the update path; otherwise the add path starts from the
 * device location. Address text moves in two directions. Typing in the search box sends a forward
 * search to the view model, whose results fill a popup. When the camera comes to rest, Android
 * Geocoder and view-model reverse lookups write the address back. The flags isFromInput and
 * isReverseAddress decide which of these runs, and a successful save returns RESULT_OK and closes
 * the screen.
 */
package com.ellerix.talvivex.map.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.manager.metricToUserSysUnit
import com.ellerix.talvivex.data.manager.sysUnitToMetric
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.data.bean.GeofenceBean
import com.ellerix.talvivex.map.databinding.ActivitySetGeofenceAreaBinding
import com.ellerix.talvivex.map.utils.CirclePolygonOptions
import com.ellerix.talvivex.map.utils.SoftInputUtils
import com.ellerix.talvivex.map.view.BubbleSeekBar
import com.ellerix.talvivex.map.view.GeoFenceSearchPopupWindow
import com.ellerix.talvivex.map.viewmodule.SetGeoFenceViewModel
import com.talvivex.firebase.service.FirebaseAnalytics
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = RoutePath.Module_Map.SET_GEOFENCE_AREA)
class SetGeoAreaActivity : BaseMapBoxActivity() {
    /**
     * Handles a picked search result: it writes the place name without starting another forward
     * search, then pans the camera. Coordinates are read with index 1 as latitude and index 0 as
     * longitude.
     */
    private var mOnItemClickListener = GeoFenceSearchPopupWindow.onClick {
        isFromInput = false
        setAddress(it.place_name)
        mMapboxMap?.apply {
            animateCamera(CameraUpdateFactory.newLatLng(
                    LatLng(it.geometry.coordinates[1].toDouble(), it.geometry.coordinates[0].toDouble())
            ))
        }
        // Cleared after the move starts, since the move-start listener arms the reverse lookup.
        isReverseAddress = false
    }

    private lateinit var mViewModelSet: SetGeoFenceViewModel
    /**
     * Created lazily on the first reverse lookup and only called from the IO dispatcher.
     */
    val geocoder by lazy { Geocoder(this) }
    private lateinit var mBinding: ActivitySetGeofenceAreaBinding
    override fun getMapView(): MapView {
        return mBinding.mapView
    }

    /**
     * Built lazily on first use, so the click listener is attached exactly once.
     */
    private val mSearchPopupWindow by lazy {
        GeoFenceSearchPopupWindow(this).apply {
            setOnItemClickListener(mOnItemClickListener)
        }
    }
    /**
     * Circle drawn at the camera center. It stays null until onMapBoxInitialized creates it, and
     * every user reaches it through a safe call, so nothing is drawn before then.
     */
    var mGeofenceArea: CirclePolygonOptions? = null

    /**
     * True only when the search box had focus just before a text change, meaning the user typed;
     * only then does afterTextChanged start a forward search.
     */
    var isFromInput = false
    var isFromSearch = false
    /**
     * Set again on every camera move start and checked on camera idle to decide whether to run
     * reverse lookups.
     */
    var isReverseAddress = true

    /**
     * Clearing focus before setText makes beforeTextChanged record isFromInput as false, so a
     * programmatic address never triggers a forward search. A null address leaves the text
     * unchanged, but focus is still cleared and the keyboard hidden.
     */
    private fun setAddress(address: String?) {
        mBinding.etSearch.clearFocus()
        address?.also {
            mBinding.etSearch.setText(it)
        }
        SoftInputUtils.hideSoftInput(this, mBinding.etSearch)
    }

    override fun setRootLayout(): View {
        mBinding = ActivitySetGeofenceAreaBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mViewModelSet = ViewModelProvider(this).get(SetGeoFenceViewModel::class.java).apply {
            toastLiveData.observe(this@SetGeoAreaActivity) {
                this@SetGeoAreaActivity.toast(it)
            }

            geoCodingLiveData.observe(this@SetGeoAreaActivity) {
                // A null or empty result list closes the popup instead of showing it empty.
                if (it != null && it.size > 0) {
                    mSearchPopupWindow.setData(it, mBinding.etSearch)
                } else {
                    mSearchPopupWindow.disMiss()
                }
            }

            // Only the first place name is used, and an empty list leaves the box untouched. This
            // observer and reverseSearchByAndroid both write the box, so whichever answers last
            // wins.
            reverseGeoCodingLiveData.observe(this@SetGeoAreaActivity) { it ->
                isFromInput = false
                if (it.size > 0) {
                    setAddress(it[0].place_name)
                }
            }

            // Only a true value acts: it posts the "set_geofence" rule update, shows a toast,
            // returns RESULT_OK with the addOrUpdateFence flag, and finishes. A false value is
            // ignored.
            saveLiveData.observe(this@SetGeoAreaActivity) {
                if (it) {
                    RuleUpdateHelper.postDataWithHttp("set_geofence")
                    toast(R.string.save_geofence_success)
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(addOrUpdateFence, true)
                    })
                    finish()
                }
            }
        }
        return mViewModelSet
    }

    /**
     * Read from the intent on every access; a non-null value means an existing fence is being
     * edited.
     */
    val geofenceBean: GeofenceBean?
        get() = intent.getParcelableExtra("bean")

    /**
     * The save handler dereferences this with !!, so the caller must always supply it.
     */
    val geofenceBeanList: List<GeofenceBean>?
        get() = intent.getParcelableArrayListExtra("beanList")

    /**
     * The bar spans 100 to 1000 metres and starts at 500, with each bound converted into the
     * user's unit. unitType 2 gets an "FT" suffix and any other value gets "M". The label shows
     * the converted maximum.
     */
    fun initRadius() {
        mBinding.sbRadius.apply {
            configBuilder.apply {
                max(metricToUserSysUnit(1000.0).toFloat())
                min(metricToUserSysUnit(100.0).toFloat())
                progress(metricToUserSysUnit(500.0).toFloat())
                suffix(if (UserManager.instance.userInfo.unitType == 2) "FT" else "M")
            }.build()
        }
        if (UserManager.instance.userInfo.unitType == 2) {
            mBinding.tvRadius.text = String.format(getString(R.string.sys_unit_i), metricToUserSysUnit(1000.0).toInt().toString())
        } else {
            mBinding.tvRadius.text = String.format(getString(R.string.sys_unit_m), metricToUserSysUnit(1000.0).toInt().toString())
        }

    }

    override fun initView() {
        mBinding.btnBack.setOnClickListener {
            finish()
        }
        initRadius()
        mBinding.sbRadius.apply {
            onProgressChangedListener = object : BubbleSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                    // Progress is in the user's unit and is converted to metres and then to
                    // kilometres, the radius unit of CirclePolygonOptions. For example, 500 m
                    // becomes 0.5 km.
                    val km = sysUnitToMetric(progressFloat) / 1000
                    mGeofenceArea?.apply {
                        updateSelfWithRadius(mMapboxMap!!, km)
                    }
                }

                override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                }

                override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                }
            }
        }

        mBinding.btnSave.setOnClickListener {
            // The integer progress is converted to metres and truncated. A radius of 500 falls in
            // "Radius_250_750", and anything outside 0..1000 gets an empty label.
            val radius = sysUnitToMetric(mBinding.sbRadius.progress.toFloat()).toInt()
            val radiusLabel = when (radius) {
                in 0..250 -> "Radius_0_250"
                in 251..750 -> "Radius_250_750"
                in 751..1000 -> "Radius_750_1000"
                else -> ""
            }

            FirebaseAnalytics.onEvent("Geofence_Count", "Radius", radiusLabel)
            if (mBinding.cbSendEamil.isChecked) {
                FirebaseAnalytics.onEvent("Geofence_Set_Email")
            }

            // Nothing is saved until the map exists. The saved center is the camera target, not
            // the circle's own center.
            mMapboxMap?.apply {
                val nameInput = mBinding.etGeofenceName.text.toString()
                // The final name is derived from the typed text, the existing name (null when
                // adding) and the full list of fences.
                val name = mViewModelSet.calGeoFenceName(nameInput, geofenceBean?.name, geofenceBeanList!!)
                if (geofenceBean != null) {
                    mViewModelSet.update(geofenceBean!!.id
                            , mBinding.etSearch.text.toString()
                            , name
                            , cameraPosition.target.longitude
                            , cameraPosition.target.latitude
                            , radius, mBinding.cbSendEamil.isChecked)
                } else {
                    mViewModelSet.save(mBinding.etSearch.text.toString()
                            , name
                            , cameraPosition.target.longitude
                            , cameraPosition.target.latitude
                            , radius, mBinding.cbSendEamil.isChecked)
                }
            }
        }

        initInputAddress()
    }

    /**
     * The lookup runs on the IO dispatcher, and any exception becomes an empty list, which leaves
     * the box unchanged. The result is applied on the main thread inside lifecycleScope, so it is
     * dropped if the activity is destroyed, and only the first address line is used.
     */
    private fun reverseSearchByAndroid(curLng: Double, curLat: Double) {
        lifecycleScope.launch {
            val list: List<Address>? = withContext(Dispatchers.IO) {
                try {
                    geocoder.getFromLocation(curLat, curLng, 1)
                } catch (e: Exception) {
                    listOf()
                }
            }
            if (list != null) {
                if (list.isNotEmpty()) {
                    setAddress(list[0].getAddressLine(0))
                }
            }
        }
    }

    /**
     * Save starts disabled, and the search icon sits at the right end of the box while the box is
     * empty.
     */
    private fun initInputAddress() {
        val drawable: Drawable = getDrawable(R.drawable.ic_icon_search)!!
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mBinding.btnSave.isEnabled = false
        mBinding.etSearch.setCompoundDrawables(null, null, drawable, null)
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Focus is recorded before the change lands, which tells typing apart from
                // setAddress, since setAddress clears focus first.
                isFromInput = mBinding.etSearch.hasFocus()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Save is enabled only when the address and the name are both non-empty.
                // Otherwise it is disabled.
                if (s.isNotEmpty() && mBinding.etGeofenceName.text.toString().isNotEmpty()) {
                    mBinding.etSearch.setCompoundDrawables(null, null, null, null)
                    mBinding.btnSave.isEnabled = true
                } else {
                    mBinding.btnSave.isEnabled = false
                }
            }

            // When the box is emptied, the search icon is restored.
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s)) {
                    mBinding.etSearch.setCompoundDrawables(null, null, drawable, null)
                }
                isFromSearch = true
                // Every typed change sends a search biased toward the current camera center.
                if (isFromInput) {
                    isFromSearch = false
                    mMapboxMap?.apply {
                        mViewModelSet.search(s.toString(), cameraPosition.target.longitude, cameraPosition.target.latitude)
                    }
                }
            }
        })

        mBinding.etGeofenceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Mirrors the address watcher, so Save becomes enabled whichever field is filled last.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty() && mBinding.etSearch.text.toString().isNotEmpty()) {
                    mBinding.etSearch.setCompoundDrawables(null, null, null, null)
                    mBinding.btnSave.isEnabled = true
                } else {
                    mBinding.btnSave.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Registers the camera listeners once the style loads, then picks the add or update path. Move
     * start closes the popup, hides the circle, arms the reverse lookup, and drops focus. Cancel
     * and idle both redraw the circle at the new center.
     */
    override fun onMapBoxInitialized(style: Style) {

        mMapboxMap?.addOnCameraMoveStartedListener {

            mSearchPopupWindow.disMiss()
            mGeofenceArea?.hideSelf(mMapboxMap!!)
            isReverseAddress = true
            mBinding.etSearch.clearFocus()
            SoftInputUtils.hideSoftInput(this, mBinding.etSearch)
        }
        mMapboxMap?.addOnCameraMoveCancelListener {
            mGeofenceArea?.showSelfWithCenterChange(mMapboxMap!!)
        }
        mMapboxMap?.addOnCameraIdleListener {
            mBinding.ivGps.visibility = View.VISIBLE
            mGeofenceArea?.showSelfWithCenterChange(mMapboxMap!!)
            // Both reverse lookups run in parallel, each writing the box independently.
            if (isReverseAddress) {
                val curLng = mMapboxMap!!.cameraPosition.target.longitude
                val curLat = mMapboxMap!!.cameraPosition.target.latitude
                reverseSearchByAndroid(curLng, curLat)
                mViewModelSet.reverseSearch(curLng, curLat)
            }
        }

        if (geofenceBean != null) {
            initUpdateData()
        } else {
            initAddData()
        }
    }

    /**
     * The circle starts at a fixed center with a 0.5 km radius. requestLocation then moves the
     * camera, and the idle listener recenters the circle there.
     */
    private fun initAddData() {
        mGeofenceArea = CirclePolygonOptions(LatLng(25.78360, -80.11725), 0.5, 128)
        mBinding.etGeofenceName.setText(R.string.geofence_default_name)
        mGeofenceArea?.attachMapView(mMapboxMap!!)
        requestLocation()
    }

    /**
     * The stored radius is in metres: it is divided by 1000 for the circle and converted to the
     * user's unit for the bar, so 800 becomes 0.8 km and 800 on a metric bar. is_email equal to 1
     * checks the box. After the 2000 ms camera animation, the idle listener runs reverse lookups,
     * because isReverseAddress is still true, and these can replace the stored address.
     */
    private fun initUpdateData() {
        val lat = geofenceBean!!.latitude.toDouble()
        val lng = geofenceBean!!.longitude.toDouble()
        mGeofenceArea = CirclePolygonOptions(LatLng(lat, lng), geofenceBean!!.radius.toDouble() / 1000, 128)
        mBinding.sbRadius.progress = metricToUserSysUnit(geofenceBean!!.radius.toDouble()).toFloat()
        mBinding.etGeofenceName.setText(geofenceBean!!.name)
        mBinding.etSearch.setText(geofenceBean!!.address)
        mBinding.cbSendEamil.isChecked = geofenceBean!!.is_email == 1
        mGeofenceArea?.attachMapView(mMapboxMap!!)
        mMapboxMap?.apply {
            animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder()
                    .target(LatLng(lat, lng)).zoom(14.0).build()), 2000)
        }
    }

    /**
     * Works as a one-shot callback: it removes itself after success or failure, so the camera
     * jumps to the device location at most once. A null result or location leaves the camera where
     * it is.
     */
    override fun provideLocationCallback() = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult?) {
            result?.let {
                val location = it.lastLocation
                location?.let {
                    mMapboxMap?.apply {
                        animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder()
                                .target(LatLng(it.latitude, it.longitude)).zoom(14.0).build()), 2000)
                    }
                }
            }
            locationEngine.removeLocationUpdates(this)
        }

        override fun onFailure(exception: Exception) {

            locationEngine.removeLocationUpdates(this)
        }
    }

    companion object {
        /**
         * Key of the boolean extra that tells the caller a fence was added or updated.
         */
        private const val addOrUpdateFence = "addOrUpdateFence"
    }
}
