/*
 * Shows the location records for one selected day, both as a list and as map markers. onCreate
 * sets the back button and ViewModel observers. Once the map style loads, the marker manager,
 * adapter and calendar are built, and building the calendar requests today's records. Records come
 * back through mDataLiveData into updateData, which fills the list and markers and moves the
 * camera. Taps on markers and taps on rows both update the row selection and the selected marker,
 * so the two stay in sync.
 */
package com.ellerix.talvivex.map.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.adapter.LocationHistoryAdapter
import com.ellerix.talvivex.map.data.bean.LocationBean
import com.ellerix.talvivex.map.databinding.ActivityLocationHistoryBinding
import com.ellerix.talvivex.map.utils.CustomMarkerManager
import com.ellerix.talvivex.map.view.LocationCalendarView
import com.ellerix.talvivex.map.viewmodule.LocationHistoryViewModel
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @Description: 位置历史记录
 */
@Route(path = RoutePath.Module_Map.LOCATION_HISTORY)
class LocationHistoryActivity : BaseMapBoxActivity() {

    /**
     * Every date string here is built with this pattern, so setDate can find "today" by plain
     * string equality.
     */
    private val mDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private var mSelectDate = mDateFormat.format(Date(System.currentTimeMillis()))

    //view
    private lateinit var mBinding: ActivityLocationHistoryBinding

    private lateinit var mAdapter: LocationHistoryAdapter

    lateinit var markerManager: CustomMarkerManager

    //VM
    private lateinit var mMainViewModel: LocationHistoryViewModel

    /**
     * Set when records arrive before the adapter exists, so onMapBoxInitialized can replay them
     * from the LiveData's current value.
     */
    private var isDataPreInit = false
    private var isInitAdapter = false

    override fun setRootLayout(): View {
        mBinding = ActivityLocationHistoryBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override public fun provideLocationCallback(): Nothing? {
        return null
    }

    /**
     * Shows or hides the loading indicator from mRefreshingLiveData and sends each new record list
     * to updateData.
     */
    private fun initVM(): ViewModel {
        mMainViewModel = ViewModelProvider(this).get(LocationHistoryViewModel::class.java)
        mMainViewModel.mRefreshingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        mMainViewModel.mDataLiveData.observe(this) {
            updateData(it)
        }


        return mMainViewModel
    }

    /**
     * Returns null; the ViewModel is created in initVM, called from onCreate.
     */
    override fun initViewModel(): ViewModel? {
        return null
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding is assigned in setRootLayout, so that must run within super.onCreate before
        // this lateinit field is read.
        mBinding.btnBack.setOnClickListener {
            finish()
        }
        initVM()

    }
    override fun getMapView(): MapView {
        return mBinding.mapView
    }

    override fun onMapBoxInitialized(style: Style) {
        super.onMapBoxInitialized(style)
        // Assumes mMapboxMap is non-null once the style has loaded.
        markerManager = CustomMarkerManager(mBinding.mapView,mMapboxMap!!,style)

        // On a marker tap, selects that symbol, then scans the rows and highlights each row whose
        // bean the manager now reports as selected.
        markerManager.addClickListener(OnSymbolClickListener {
            markerManager.select(it)
            mAdapter.data.forEachIndexed { index, locationBean ->
                if (markerManager.checkIsSelected(locationBean)){
                    mAdapter.updateSelectIndex(index)
                }
            }
            false
        })

        // On a row tap, selects the matching marker and centers the map on it.
        mAdapter = LocationHistoryAdapter { position, item, _ ->

            val latLng = LatLng(
                item.latitude,
                item.longitude
            )
            markerManager.select(item)

            // Keeps the current zoom (DEF_ZOOM if unknown), resets the map to flat and north-up, and
            // animates over 1000 ms.
            val cameraPosition = CameraPosition.Builder()
                .target(latLng)
                .zoom(mMapboxMap?.cameraPosition?.zoom ?: DEF_ZOOM)
                .tilt(0.0)
                .bearing(0.0)
                .build()
            mMapboxMap?.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition),
                1000
            )



        }
        // From here on, updateData fills the adapter instead of only setting isDataPreInit.
        isInitAdapter = true

        // Shows or hides the record list and tagView together.
        mBinding.ivGpsEnlarge.setOnClickListener {
            if (mBinding.rvHistory.visibility == View.GONE) {
                mBinding.rvHistory.visibility = View.VISIBLE
                mBinding.tagView.visibility = View.VISIBLE
            } else {
                mBinding.rvHistory.visibility = View.GONE
                mBinding.tagView.visibility = View.GONE
            }
        }


        mBinding.tvDate.text = mSelectDate
        mAdapter.bindToRecyclerView(mBinding.rvHistory)
        mAdapter.setEmptyView(R.layout.item_location_history_empty)

        // initCalendar ends by loading today's records, so the first request is made here.
        initCalendar()

        //如果数据初始化了，则刷新界面
        if (isDataPreInit) {
            // Replays records that updateData had to set aside before the adapter was ready.
            mMainViewModel.mDataLiveData.value?.let {
                updateData(it)
            }
        }

    }


    private fun initCalendar() {
        mBinding.calendarView.setOnDataSelectedListener(object :
            LocationCalendarView.OnDataSelectedListener {
            override fun onDateSelected(date: String?) {
                // A null date from the calendar is ignored.
                date ?: return
                onSelectDateChange(date)
            }

        })

        // The arrows pass the current selected date to the calendar view, which steps from it.
        mBinding.ivGpsArrowL.setOnClickListener {
            mBinding.calendarView.onLeftClick(mSelectDate)
        }
        mBinding.ivGpsArrowR.setOnClickListener {
            mBinding.calendarView.onRightClick(mSelectDate)
        }


        // Opening the calendar preselects the current date.
        mBinding.tvDate.setOnClickListener {
            mBinding.calendarView.visibility = View.VISIBLE
            mBinding.calendarView.setSelectedDay(mSelectDate)
        }

        // The screen always opens on today, whatever mSelectDate held before.
        val currentDateString = mDateFormat.format(Date(System.currentTimeMillis()))
        onSelectDateChange(currentDateString)
    }

    private fun setDate(date: String) {
        mSelectDate = date
        mBinding.tvDate.text = mSelectDate

        // Hides the forward arrow only when the selected day is today. On any earlier day it is
        // visible.
        mBinding.ivGpsArrowR.visibility =
            if (mDateFormat.format(Date(System.currentTimeMillis())) == mSelectDate) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }



    /**
     * Updates the shown date first, then asks the ViewModel for that day's records.
     */
    private fun onSelectDateChange(date: String) {
        setDate(date)
        mMainViewModel.loadDataByDate(date)
    }

    /**
     * The first camera move uses DEF_ZOOM. Later moves keep the map's current zoom and fall back
     * to DEF_ZOOM if it is unknown.
     */
    var isfirst = true
    private fun updateMapPosition(latLng: LatLng) {

        val cameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(if (isfirst) DEF_ZOOM else {mMapboxMap?.cameraPosition?.zoom ?: DEF_ZOOM})
            .build()
        mMapboxMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                cameraPosition
            ), 1000
        )
        isfirst = false
    }


    private fun updateData(dataList: List<LocationBean>) {
        //数据已加载，但适配器尚未初始化，则设置预初始化
        if (!isInitAdapter){
            isDataPreInit = true
            return
        }

        mAdapter.replaceData(dataList)
        // Markers are cleared before the new list is added, so markers from the previous day do
        // not stay on the map.
        markerManager.clear()
        // On an empty list, the adapter shows its empty view, no markers remain, and the camera
        // does not move.
        if (dataList.size>0){
            markerManager.addList(dataList)
            // The first record is selected in both the markers and the list, and the map is
            // centered on it.
            markerManager.select(dataList[0])
            mAdapter.updateSelectIndex(0)
            updateMapPosition(LatLng(dataList[0].latitude, dataList[0].longitude))
        }
    }


}
