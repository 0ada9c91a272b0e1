/*
 * Sets up MPAndroidChart bar charts for two page modes chosen by an integer tag. Tag 0 gives a day
 * view with hour positions on the x axis and minute labels. Any other tag gives a week view with
 * weekday labels and hour or minute labels. initBarChart sets rendering, touch behaviour and the
 * axes through setAxis, but leaves the y maximum unset; initDayYAxisMax or initWeekYAxisMax supply
 * it from the data. The formatter factories produce text whose placement depends on the label
 * counts and ranges that setAxis fixes.
 */
package com.ellerix.talvivex.main.fragment

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.ellerix.talvivex.data.application.getString
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.DailyReportBean
import com.ellerix.talvivex.main.bean.WeeklyReportBean
import com.ellerix.talvivex.main.view.MMarkerView
import com.ellerix.talvivex.main.view.renderer.RoundBarChatRenderer
import kotlin.math.ceil

object MpChartHelper {


    /**
     * Takes the largest duration_minute, starting from 10 so small or empty days still get a 0..10
     * scale, then rounds up to an even number: 13.2 ceils to 14 and stays, 12.6 ceils to 13 and
     * becomes 14.
     */
    fun initDayYAxisMax(context: Context, chart: DailyReportBean.Chart, barChart: BarChart) {
        var yAxisMax: Float = 10f
        chart.day_data.forEach {
            if (it.duration_minute > yAxisMax) {
                yAxisMax = it.duration_minute
            }
        }
        val round = ceil(yAxisMax.toDouble()).toFloat()
        val axisMax = if (round % 2 == 1f) round + 1 else round
        barChart.axisRight.axisMaximum = axisMax

        // The hidden left axis gets the same maximum, because bars whose data set depends on it
        // are scaled against it; a different value would misalign them with the right-hand labels.
        barChart.axisLeft.axisMaximum = axisMax
        barChart.extraTopOffset = context.resources.getDimension(R.dimen.dp_15)
        barChart.extraBottomOffset = context.resources.getDimension(R.dimen.dp_1)
    }

    /**
     * Uses the same even rounding as the day version, but in hours and starting from 1.0. If no
     * entry exceeds 1.0, including an empty week, the maximum stays exactly 1 and is not rounded;
     * the y formatter shows that case as minutes. A maximum of 2.3 instead ceils to 3 and becomes
     * 4.
     */
    fun initWeekYAxisMax(context: Context, chart: WeeklyReportBean.Chart, barChart: BarChart) {
        var yAxisMax: Double = 1.0
        chart.week_data.forEach {
            if (it.duration > yAxisMax) {
                yAxisMax = it.duration
            }
        }
        if (yAxisMax != 1.0) {
            val round = ceil(yAxisMax)
            yAxisMax = if (round % 2 == 1.0) round + 1 else round
        }
        barChart.axisRight.axisMaximum = yAxisMax.toFloat()
        barChart.axisLeft.axisMaximum = yAxisMax.toFloat()
        barChart.extraTopOffset = context.resources.getDimension(R.dimen.dp_15)
        barChart.extraBottomOffset = context.resources.getDimension(R.dimen.dp_1)
    }

    /**
     * Tag 0 labels are the value rounded up plus the minute suffix. Otherwise an axis maximum of
     * exactly 1 puts the three forced labels at 0, 0.5 and 1, which are written as 0, 30 and 60
     * minutes. Larger maxima show whole hours, e.g. 4 at the middle of a 0..8 axis.
     */
    fun getYAxisValueFormatter(mPageTag: Int) = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return if (mPageTag == 0) {
                "${ceil(value.toDouble()).toFloat().toInt()}${getString(R.string.dur_min)}"
            } else {
                when (axis!!.axisMaximum) {
                    1f -> if(value == 0f) "0${getString(R.string.dur_min)}"
                    else if(value == 0.5f) "30${getString(R.string.dur_min)}"
                  else if(value == 1f) "60${getString(R.string.dur_min)}" else ""
                    else -> "${value.toInt()}${getString(R.string.dur_hour)}"
                }
            }
        }
    }

    /**
     * x轴刻度格式化
     * 0，6，12，18，23
     * 日, 一, 二, 三, 四, 五, 六
     */
    fun getXAxisValueFormatter(mPageTag: Int) = object : ValueFormatter() {
        // On the day page 26 forced labels span -1..25, so they fall every 26/25 = 1.04. Positions
        // 0.04, 6.28, 12.52, 18.76 and 23.96 truncate to 0, 6, 12, 18 and 23, and every other
        // position is blank. The week page maps exact positions 0 to 6 to Sunday through Saturday.
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return if (mPageTag == 0) {
                when (value.toInt()) {
                    0 -> "00:00"
                    6 -> "06:00"
                    12 -> "12:00"
                    18 -> "18:00"
                    23 -> "23:00"
                    else -> ""
                }
            } else if (value == 0f) getString(R.string.sunday)
            else if (value == 1f) getString(R.string.monday)
            else if (value == 2f) getString(R.string.tuesday)
            else if (value == 3f) getString(R.string.wednesday)
            else if (value == 4f) getString(R.string.thursday)
            else if (value == 5f) getString(R.string.friday)
            else if (value == 6f) getString(R.string.saturday)
            else ""
        }
    }

    /**
     * Returns the same chart it was given, so callers can chain calls.
     */
    fun initBarChart(context: Context, barChart: BarChart, pageTag: Int): BarChart {
        barChart.renderer = RoundBarChatRenderer(
            barChart, barChart.animator, barChart.viewPortHandler
        )
        barChart.contentDescription = ""
        val l: Legend = barChart.legend
        l.isEnabled = false // 关闭标签
        barChart.setDrawBarShadow(false) // 将阴影关闭
        barChart.setDrawValueAboveBar(false)
        barChart.description = null


        val mv: MMarkerView = MMarkerView(context, pageTag) // 自定义MarkerView
        barChart.marker = mv // 设置要在图表上显示的MarkerView
        barChart.setDragEnabled(true) // 启用触控平移支持。
        barChart.setDragXEnabled(true) // 启用x轴拖动。
        barChart.setDragYEnabled(true) // 启用y轴的拖动。
        // Dragging stays on while every zoom path is off, so the chart can only be panned at its
        // current scale.
        barChart.setDoubleTapToZoomEnabled(false) // 禁用双击缩放。
        barChart.setScaleYEnabled(false) // 禁用y轴缩放。
        barChart.setScaleXEnabled(false) // 禁用X轴缩放。

        val xAxis = barChart.xAxis // x轴（下方）
        val leftAxis: YAxis = barChart.axisLeft // y轴（左侧）
        val rightAxis: YAxis = barChart.axisRight // y轴（右侧）
        setAxis(context, xAxis, leftAxis, rightAxis, pageTag)
        return barChart
    }

    /**
     * 设置坐标
     * @param xAxis
     * @param leftAxis
     * @param rightAxis
     * @param pageTag    页面标识
     */
    private fun setAxis(context: Context, xAxis: XAxis, leftAxis: YAxis, rightAxis: YAxis, pageTag: Int) {
        xAxis.mLabelHeight = 25
        xAxis.setTextSize(12f) //设置字体
        xAxis.textColor = ContextCompat.getColor(context, R.color.grayText)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM) // 设置X轴的数值在底部，默认在顶部
        xAxis.axisLineWidth = 1f
        // Week pages start at 0. The day page replaces this with -1..25, which leaves a unit on
        // each side of hours 0..23.
        xAxis.axisMinimum = 0f
        if (pageTag == 0) {
            xAxis.axisMinimum = -1f
            xAxis.axisMaximum = 25f
            xAxis.setLabelCount(26, true)
        }
        xAxis.axisLineColor = ContextCompat.getColor(context, R.color.grid_line)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false) // 将此设置为true，绘制该轴的网格线。
        xAxis.setEnabled(true)
        leftAxis.setAxisMinimum(0f) //设置Y轴的最小值
        leftAxis.setEnabled(false) // 将轴标签是否启用为true或false
        rightAxis.setAxisMinimum(0f) //最小值
        rightAxis.setDrawGridLines(true) // 将此设置为true，绘制该轴的网格线。
        rightAxis.setDrawAxisLine(false) // 将此设置为true，绘制轴旁边的线。
        rightAxis.setGridColor(ContextCompat.getColor(context, R.color.grid_line)) // 网络线颜色
        rightAxis.setGridLineWidth(1f)
        rightAxis.axisLineWidth = 0f

        rightAxis.textColor = ContextCompat.getColor(context, R.color.grayText) // 颜色
        rightAxis.setTextSize(14f) // 字体
        // Gives exactly three evenly spaced labels from 0 to the maximum. An even maximum keeps
        // the middle label on a whole number.
        rightAxis.setLabelCount(3, true)
    }
}
