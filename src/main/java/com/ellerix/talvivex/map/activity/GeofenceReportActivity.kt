/*
 * Shows a device's geofence records for one selected day and lets the user move between days.
 * start() puts the ids, the name and an optional date into the intent, and initParam reads them
 * back when initView runs. initView wires the title, pull-to-refresh, the adapter and the
 * calendar, then selects the starting date. Every date change goes through onSelectDateChange,
 * which updates mSelectDate and its label before getLocationHistory requests that day's records
 * and replaces the list. mSelectDate is the shared state read by the arrows, the date label and
 * the request.
 */
package com.ellerix.talvivex.map.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.adapter.GeofenceReportAdapter
import com.ellerix.talvivex.map.data.MapApi
import com.ellerix.talvivex.map.databinding.ActivityGeofenceReportBinding
import com.ellerix.talvivex.map.view.LocationCalendarView
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@Route(path = RoutePath.Module_Map.GEOFENCE_REPORT)
class GeofenceReportActivity : BaseMVVMActivity() {

    companion object {
        /**
         * A null time is never put in the intent, so initParam falls back to today's date.
         */
        fun start(context: Context, deviceID: Int, geofenceID: Int, geofenceName: String, time: String? = null) {
            val intent = Intent(context, GeofenceReportActivity::class.java).apply {
                putExtra("GEOFENCE_ID", geofenceID)
                putExtra("GEOFENCE_NAME", geofenceName)
                putExtra("GEOFENCE_DEVICE_ID", deviceID)
                time?.let {
                    putExtra("GEOFENCE_TIME", it)
                }
            }
            context.startActivity(intent)
        }
    }

    var mGeofenceId = 0
    var mDeviceID = 0

    private val mDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Holds the date in yyyy-MM-dd form, and setDate compares it as text against today's date in
     * the same form.
     */
    private var mSelectDate: String = mDateFormat.format(Date(System.currentTimeMillis()))

    var mGeofenceName = ""

    var mTime = ""

    private lateinit var mAdapter: GeofenceReportAdapter

    private lateinit var mBinding: ActivityGeofenceReportBinding

    override fun setRootLayout(): View {
        mBinding = ActivityGeofenceReportBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Missing ids become 0 and a missing name becomes empty. This must run before the title is set
     * and before the first fetch reads these fields.
     */
    fun initParam() {
        intent?.let {
            mGeofenceId = it.getIntExtra("GEOFENCE_ID", 0)
            mDeviceID = it.getIntExtra("GEOFENCE_DEVICE_ID", 0)
            mGeofenceName = it.getStringExtra("GEOFENCE_NAME") ?: ""
            // A passed time is used exactly as given, and no parsing or format check is done here.
            mTime = it.getStringExtra("GEOFENCE_TIME") ?: mDateFormat.format(Date(System.currentTimeMillis()))
        }
    }

    override fun initViewModel(): Nothing? {
        return null
    }

    override fun initView() {
        initParam()
        mBinding.llTitle.apply {
            igBack.setOnClickListener {
                finish()
            }
            tvTitle.text = mGeofenceName
        }

        mBinding.swHistory.setOnRefreshListener {
            getLocationHistory()
        }

        mBinding.tvDate.text = DateUtils.transDataFormat(mSelectDate)
        mAdapter = GeofenceReportAdapter()
        // The adapter must be bound before any fetch calls replaceData on it.
        mAdapter.bindToRecyclerView(mBinding.rvHistory)
        mAdapter.setEmptyView(R.layout.item_location_history_empty)
        initCalendar()

        // The date passed to start() (today when none was) is the one selected and fetched.
        onSelectDateChange(mTime)
    }

    private fun initCalendar() {
        mBinding.calendarView.setOnDataSelectedListener(object : LocationCalendarView.OnDataSelectedListener {
            override fun onDateSelected(date: String?) {
                // A null selection is ignored, so the current date and list stay as they are.
                if(date == null) return

                onSelectDateChange(date)
            }
        })

        mBinding.ivGpsArrowL.setOnClickListener {
            mBinding.calendarView.onLeftClick(mSelectDate)
        }

        mBinding.ivGpsArrowR.setOnClickListener {
            mBinding.calendarView.onRightClick(mSelectDate)
        }

        mBinding.tvDate.setOnClickListener {
            mBinding.calendarView.visibility = View.VISIBLE
            mBinding.calendarView.setSelectedDay(mSelectDate)
        }
    }

    private fun setDate(date: String) {
        mSelectDate = date
        mBinding.tvDate.text = DateUtils.transDataFormat(mSelectDate)
        // The right arrow is hidden only when the selected string equals today's, so selecting
        // today hides it, while any other day or a differently formatted string shows it.
        mBinding.ivGpsArrowR.visibility = if (mDateFormat.format(Date(System.currentTimeMillis())) == mSelectDate) View.GONE else View.VISIBLE
    }

    private fun onSelectDateChange(date: String) {
        setDate(date)
        getLocationHistory()
    }

    private fun getLocationHistory() {
        lifecycleScope.launch {
            // A date change turns the spinner on here, while a pull-to-refresh has already turned
            // it on.
            if (!mBinding.swHistory.isRefreshing) {
                mBinding.swHistory.isRefreshing = true
            }

            // The request uses mSelectDate as it is when the coroutine runs. On error the message
            // is shown in a toast and the old list stays.
            Api.with(MapApi::class.java)
                .getGeofenceHistory(mDeviceID, mGeofenceId, mSelectDate)
                .success {
                    mAdapter.replaceData(it.geofence_record)
                }
                .error { _, msg ->
                    toast(msg)
                }

            // This runs after the success or error handler, so the spinner is cleared for either
            // outcome.
            mBinding.swHistory.isRefreshing = false
        }
    }
}
