/*
 * Shows one device's app-usage report as a bar chart above a list of apps. The page tag picks the
 * daily (0) or weekly (1) view. initViewModel subscribes to the view model's chart and list
 * LiveData for that page only. Each chart emission either fills the chart through the set*BarData
 * and dataSet builders or switches to the empty-state layout. Each list emission fills a fresh
 * adapter whose item clicks open UsageDetailsActivity.
 */
package com.ellerix.talvivex.main.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.UsageDetailsActivity
import com.ellerix.talvivex.main.adapter.UsageReportListAdapter
import com.ellerix.talvivex.main.bean.App
import com.ellerix.talvivex.main.bean.DailyReportBean
import com.ellerix.talvivex.main.bean.WeeklyReportBean
import com.ellerix.talvivex.main.databinding.FragmentUsageReportBinding
import com.ellerix.talvivex.main.viewmodel.UsageReportViewModel
import kotlin.math.ceil

class UsageReportFragment : BaseMVVMFragment() {
    /**
     * 0 selects the daily report and 1 the weekly one. Any other value registers no chart or list
     * observers.
     */
    private var mPageTag = 0
    /**
     * The binding is inflated lazily once per fragment instance, and the same view tree is
     * returned as the root layout.
     */
    private val mBinding: FragmentUsageReportBinding by lazy { FragmentUsageReportBinding.inflate(layoutInflater) }
    private lateinit var mReportChartViewModel: UsageReportViewModel
    private var mUsageReportListAdapter: UsageReportListAdapter? = null

    companion object {

        /**
         * Both values go into the arguments bundle, so initViewModel reads them back with the same
         * keys.
         */
        fun newInstance(pageTag: Int, deviceId: Long): UsageReportFragment {
            return UsageReportFragment().apply {
                arguments = Bundle().apply {
                    putInt("TAG_REPORT_CHART", pageTag)
                    putLong("KEY_ACTIVITY_DEVICE_ID", deviceId)
                }
            }
        }
    }

    override fun setRootLayout(): NestedScrollView = mBinding.root

    override fun initViewModel(): ViewModel {
        showLoading()
        // If there are no arguments, the tag stays 0 (daily) and the device id falls back to 0L.
        mPageTag = arguments?.getInt("TAG_REPORT_CHART") ?: mPageTag
        val app = requireActivity().application
        val deviceId = arguments?.getLong("KEY_ACTIVITY_DEVICE_ID") ?: 0L
        val viewModelFactory = UsageReportViewModel.Factory(app, mPageTag, deviceId)
        mReportChartViewModel =
            ViewModelProvider(this, viewModelFactory).get(UsageReportViewModel::class.java)
        if (mPageTag == 0) {
            mReportChartViewModel.dailyChartData.observe(this) {
                // In the daily view only a null chart triggers the empty state. The weekly view
                // also treats an empty week_data that way.
                if (it == null) {
                    initNoWeeklyReport()
                } else {
                    loadDailyReportChart(it)
                }
            }
            // Loading is hidden here and not in the chart observer, so the spinner stays until the
            // list arrives or loadingLiveData turns it off.
            mReportChartViewModel.dailyListData.observe(this) {
                if (it != null && it.isNotEmpty()) {
                    loadUsageReportList(it)
                } else {
                    // An empty daily list hides the chart and totals as well as the list.
                    initNoWeeklyReport()
                }
                hideLoading()
            }
        } else if (mPageTag == 1) {
            mReportChartViewModel.weeklyChartData.observe(this) {
                if (it == null || it.week_data.isNullOrEmpty()) {
                    initNoWeeklyReport()
                } else {
                    loadWeeklyReportChart(it)
                }
            }
            mReportChartViewModel.weeklyListData.observe(this) {
                if (it != null && it.isNotEmpty()) {
                    loadUsageReportList(it)
                } else {
                    // An empty weekly list hides only the list and leaves any weekly chart
                    // visible.
                    initNoWeeklyListReport()
                }
                hideLoading()
            }
        }
        mReportChartViewModel.toastLiveData.observe(this) {
            if (it != null) toast(it)
        }
        mReportChartViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        return mReportChartViewModel
    }

    /**
     * The chart is configured for the current page tag, which initViewModel has already read.
     */
    override fun initView() {
        MpChartHelper.initBarChart(requireContext(), mBinding.barChart, mPageTag)
        mBinding.barChart.setHighlightFullBarEnabled(true)
    }

    /**
     * This is not an override, so it only runs when a caller passes touch events in. The chart's
     * window bounds are compared to the event coordinates.
     */
    fun dispatchTouchEvent(event: MotionEvent) {
        // 检测事件是否发生在Chart上
        val location = intArrayOf(0, 0)
        mBinding.barChart.getLocationInWindow(location)
        val left = location[0]
        val upper = location[1]
        val lower = upper + mBinding.barChart.height
        val right = left + mBinding.barChart.width
        // A touch strictly inside the chart rectangle does nothing. A touch on its edge or outside
        // it clears the highlighted bar.
        if ((event.x > left && event.x < right) && (event.y > upper && event.y < lower))
        else {
            // This will remove highlight
            mBinding.barChart.highlightValue(null)
        }
    }

    /**
     * init Weekly no data
     */
    private fun initNoWeeklyReport() {
        // Both pages share this empty state. It hides the chart, list and total labels and shows
        // the hint layout. INVISIBLE keeps the total labels' space in the layout.
        mBinding.barChart.visibility = View.GONE
        mBinding.llUsageReportWeeklyHint.visibility = View.VISIBLE
        mBinding.rvUsageReportList.visibility = View.GONE
        mBinding.tvUsageReportChartWeeklyTotalContent.visibility = View.INVISIBLE
        mBinding.tvUsageReportChartWeeklyTotal.visibility = View.INVISIBLE
    }

    /**
     * init Weekly no list data
     */
    private fun initNoWeeklyListReport() {
        mBinding.rvUsageReportList.visibility = View.GONE
    }

    /**
     * load Weekly chart
     */
    private fun loadWeeklyReportChart(
        chart: WeeklyReportBean.Chart
    ) {
        mBinding.barChart.visibility = View.VISIBLE
        mBinding.tvUsageReportChartWeeklyTotal.visibility = View.VISIBLE
        mBinding.tvUsageReportChartWeeklyTotalContent.visibility = View.VISIBLE
        mBinding.tvUsageReportChartWeeklyTotalContent.text = chart.duration_total_str
        val data = setWeekBarData(chart)
        MpChartHelper.initWeekYAxisMax(requireContext(), chart, mBinding.barChart)
        // The bar width is in x-axis units. Weekly bars take 0.30 of each day slot, and daily bars
        // take 0.6 of each hour slot.
        data.barWidth = 0.30f
        mBinding.barChart.setData(data)
        mBinding.barChart.invalidate()
    }

    /**
     * load Daily chart
     */
    private fun loadDailyReportChart(
        chart: DailyReportBean.Chart
    ) {
        mBinding.barChart.visibility = View.VISIBLE
        mBinding.tvUsageReportChartWeeklyTotal.visibility = View.VISIBLE
        mBinding.tvUsageReportChartWeeklyTotalContent.visibility = View.VISIBLE
        mBinding.tvUsageReportChartWeeklyTotalContent.text = chart.duration_total_str
        val data = setDayBarData(chart)
        MpChartHelper.initDayYAxisMax(requireContext(), chart, mBinding.barChart)
        data.barWidth = 0.6f
        mBinding.barChart.setData(data)
        mBinding.barChart.invalidate()
    }

    /**
     * load Usage Report list
     */
    private fun loadUsageReportList(data: List<App>) {
        // Each emission builds a new adapter and layout manager and replaces the previous ones,
        // instead of updating them.
        mUsageReportListAdapter = UsageReportListAdapter(requireContext())
        mBinding.rvUsageReportList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvUsageReportList.adapter = mUsageReportListAdapter
        mBinding.rvUsageReportList.visibility = View.VISIBLE
        mUsageReportListAdapter?.setListData(data)
        // The detail type comes from the page tag: tag 0 opens today's details, and any other tag
        // opens this week's.
        val type = if (mPageTag == 0) UsageDetailsActivity.APP_TYPE_TODAY else UsageDetailsActivity.APP_TYPE_THIS_WEEK
        mUsageReportListAdapter?.setOnItemClickListener { v, app, position ->
            UsageDetailsActivity.start(requireActivity(), mReportChartViewModel.deviceId(),
                    type, app!!.name, app.package_name)
        }
    }

    /**
     * weeklyData
     */
    private fun setWeekBarData(chart: WeeklyReportBean.Chart): BarData {
        val values: ArrayList<BarEntry> = ArrayList()
        // The x value is the ceiling of week, and the y value is durationTrueMinute. The source
        // item is attached as the entry's data, for example week 3 with 95 minutes gives the bar
        // (3.0, 95).
        chart.week_data.forEach { week_data ->
            values.add(BarEntry(ceil(week_data.week.toDouble()).toFloat(),
                    week_data.durationTrueMinute.toFloat(), week_data))
        }

        return dataSet(
            values,
            chart.week_average_hour,
            chart.week_average_str
        )
    }

    /**
     * dayData
     */
    private fun setDayBarData(chart: DailyReportBean.Chart): BarData {
        val values: ArrayList<BarEntry> = ArrayList()
        // Minutes are rounded up, so an hour with 12.2 minutes is drawn as 13. The x value is the
        // hour itself.
        chart.day_data.forEach { day_data ->
            values.add(BarEntry(day_data.hour.toFloat(), ceil(day_data.duration_minute).toFloat(), day_data))
        }

        return dataSet(values)
    }

    /**
     * Build the bar data; the weekly page also draws an average limit line
     */
    private fun dataSet(entries: List<BarEntry>, avNum: Float = 0f, avString: String = ""): BarData {
        // The data set has no label and draws no value text. The highlight colour is the same
        // main_color as the bars.
        val set = BarDataSet(entries, null)
        set.setHighlightEnabled(true)
        set.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.main_color))
        set.setDrawValues(false)
        set.setColor(ContextCompat.getColor(requireContext(), R.color.main_color))
        // The axis formatters are reset on every build, so they always match the current page tag.
        mBinding.barChart.xAxis.setValueFormatter(MpChartHelper.getXAxisValueFormatter(mPageTag))
        mBinding.barChart.axisRight.setValueFormatter(MpChartHelper.getYAxisValueFormatter(mPageTag))
        // Only the weekly page gets a dashed average line. It sits on the right axis at avNum,
        // labelled with the avg string and avString. The daily call's defaults (0f, "") are never
        // drawn.
        if (mPageTag == 1) {
            val line = LimitLine(avNum, getString(R.string.avg) + " " + avString)
            line.setTextColor(ContextCompat.getColor(requireContext(), R.color.avg_line))
            line.setYOffset(5f)
            line.setLineWidth(1f)
            line.setEnabled(true)
            line.setLineColor(ContextCompat.getColor(requireContext(), R.color.avg_line))
            line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP)
            line.setTextSize(14f)
            line.enableDashedLine(25f, 10f, 0f)
            mBinding.barChart.axisRight.addLimitLine(line)
        }
        return BarData(set)
    }
}
