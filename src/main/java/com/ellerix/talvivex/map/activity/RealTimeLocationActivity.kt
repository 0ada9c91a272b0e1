package com.ellerix.talvivex.map.activity

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.adapter.RealTimeMostLocationAdapter
import com.ellerix.talvivex.map.data.bean.RealTimeLocation
import com.ellerix.talvivex.map.databinding.ActivityRealTimeLocationBinding
import com.ellerix.talvivex.map.viewmodule.RealTimeLocationViewModel
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style

/**
 * The child's latest reported place, as the selected marker with its info window, and the places
 * the child is seen at most often; a tapped place becomes the selected one and is centred.
 */
@Route(path = RoutePath.Module_Map.REAL_TIME_GPS)
class RealTimeLocationActivity : BaseMapBoxActivity() {

    private lateinit var mBinding: ActivityRealTimeLocationBinding
    private lateinit var mViewModel: RealTimeLocationViewModel
    private lateinit var mAdapter: RealTimeMostLocationAdapter
    private var mLatest: RealTimeLocation.LatestLocation? = null

    override fun setRootLayout(): View {
        mBinding = ActivityRealTimeLocationBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getMapView(): MapView = mBinding.mapView

    override fun provideLocationCallback(): Nothing? = null

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this).get(RealTimeLocationViewModel::class.java)
        return mViewModel
    }

    override fun initView() {
        mBinding.btnBack.setOnClickListener { finish() }
        mBinding.tvMore.setOnClickListener {
            ARouter.getInstance().build(RoutePath.Module_Map.LOCATION_HISTORY).navigation()
        }
        mAdapter = RealTimeMostLocationAdapter { _, item, preData ->
            // The place selected before (the latest one when none was) goes back to the plain marker.
            if (preData != null) {
                addAndUpdateMarker(TITLE_UN_SELECT_MARKER, LatLng(preData.latitude, preData.longitude), preData.address, preData.time)
            } else {
                mLatest?.let { addAndUpdateMarker(TITLE_UN_SELECT_MARKER, LatLng(it.latitude, it.longitude), it.address, it.time) }
            }
            item?.let { showPlace(LatLng(it.latitude, it.longitude), it.address, it.time) }
        }
        mAdapter.bindToRecyclerView(mBinding.rvMost)
        mAdapter.setEmptyView(R.layout.item_location_history_empty)
    }

    /** The data loads once the map can show it. */
    override fun onMapBoxInitialized(style: Style) {
        mViewModel.lastLocationLiveData.observe(this) {
            mBinding.tvAddress.text = it?.address
            mBinding.tvDate.text = it?.time
            removeAllMarker()
            mLatest = it
            it?.let { latest -> showPlace(LatLng(latest.latitude, latest.longitude), latest.address, latest.time) }
        }
        mViewModel.mostVisitedLocationLiveData.observe(this) {
            mAdapter.selectNone()
            mAdapter.replaceData(it.orEmpty())
        }
        mBinding.btnRefresh.setOnClickListener { mViewModel.getRealTimeData() }
        mBinding.ivGps.setOnClickListener {
            mAdapter.selectNone()?.let { addAndUpdateMarker(TITLE_UN_SELECT_MARKER, LatLng(it.latitude, it.longitude), it.address, it.time) }
            mLatest?.let { showPlace(LatLng(it.latitude, it.longitude), it.address, it.time) }
        }
        mViewModel.getRealTimeData()
    }

    private fun showPlace(latLng: LatLng, address: String?, time: String?) {
        addAndUpdateMarker(TITLE_SELECT_MARKER, latLng, address, time)?.let { mMapboxMap?.selectMarker(it) }
        mMapboxMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(latLng).zoom(DEF_ZOOM).build()), 1000
        )
    }
}
