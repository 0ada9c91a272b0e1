package com.ellerix.talvivex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.activity.UsageDetailsActivity
import com.ellerix.talvivex.main.activity.UsageReportActivity
import com.ellerix.talvivex.main.adapter.UsageAppAdapter
import com.ellerix.talvivex.main.bean.DailyReportBean
import com.ellerix.talvivex.main.bean.WeeklyReportBean
import com.ellerix.talvivex.main.fragment.MpChartHelper
import com.ellerix.talvivex.net.util.sMoshi
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.Device
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.server.UsageRecord
import com.ellerix.talvivex.testing.AppDriver
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** The usage report (daily and weekly pages), one app's details and its limit button, against the data file's sessions. */
@RunWith(RobolectricTestRunner::class)
class UsageReportTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account

    @Before
    fun signIn() {
        server = StandInServer.start()
        account = server.signIn("usage${System.nanoTime()}@mail.example")
    }

    @After
    fun reset() {
        ARouter.getInstance().destroy()
        DeviceManager.instance.setDeviceList(null)
        DeviceManager.instance.setCurrentDevice(null as com.ellerix.talvivex.data.bean.Device?)
    }

    /** Binds [child], then opens the report from the main screen through its route. */
    private fun openReport(child: String): Pair<Activity, Device> {
        val device = server.bindDevice(account, child)
        val devices = syncDevices()!!
        DeviceManager.instance.setCurrentDevice(devices.first { it.device_id == device.id })
        val main = AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1000)
        ARouter.getInstance().build(RoutePath.Module_Main.REPORT).navigation()
        val report = AppDriver.follow(main, 1500)
        assertTrue(report is UsageReportActivity)
        return report to device
    }

    private fun page(report: Activity, index: Int): View =
        (report as FragmentActivity).supportFragmentManager.fragments.first { it.arguments?.getInt("TAG_REPORT_CHART") == index }.requireView()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
    private fun minutesText(m: Int) = if (m >= 60) "${m / 60}h ${m % 60}min" else "${m}min"
    private fun List<UsageRecord>.between(from: LocalDate, to: LocalDate) =
        filter { !it.start.toLocalDate().isBefore(from) && !it.start.toLocalDate().isAfter(to) }
    private fun List<UsageRecord>.byApp() =
        groupBy { it.packageName }.mapValues { (_, r) -> r.sumOf { it.minutes } }.entries.sortedByDescending { it.value }

    @Test
    fun reportPages_showTheDaysAndTheWeeksSumsOfTheDataFile() {
        val (report, device) = openReport("Mia")
        val today = LocalDate.now()
        val usage = server.childData.usage(device)
        val day = usage.between(today, today)
        val daily = page(report, 0)
        assertEquals(minutesText(day.sumOf { it.minutes }), text(daily, R.id.tv_usage_report_chart_weekly_total_content))
        assertFalse(daily.findViewById<View>(R.id.ll_usage_report_weekly_hint).isShown) // "No usage data"
        val top = day.byApp().first()
        val rows = daily.findViewById<RecyclerView>(R.id.rv_usage_report_list)
        assertEquals(usage.first { it.packageName == top.key }.appName, text(rows.getChildAt(0), R.id.tv_item_name))
        assertEquals(minutesText(top.value), text(rows.getChildAt(0), R.id.tv_item_time))
        val dayBars = daily.findViewById<BarChart>(R.id.barChart).data.getDataSetByIndex(0).entries
        assertEquals(24, dayBars.size)
        assertEquals(day.sumOf { it.minutes }.toFloat(), dayBars.sumOf { it.y.toDouble() }.toFloat())

        report.findViewById<TabLayout>(R.id.tl_report_chart_fragment).getTabAt(1)!!.select()
        AppDriver.follow(report, 500)
        val week = usage.between(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)), today)
        val weekly = page(report, 1)
        assertEquals(minutesText(week.sumOf { it.minutes }), text(weekly, R.id.tv_usage_report_chart_weekly_total_content))
        val weekChart = weekly.findViewById<BarChart>(R.id.barChart)
        assertEquals((0..6).map { it.toFloat() }, weekChart.data.getDataSetByIndex(0).entries.map { it.x }.sorted())
        val average = Math.round(week.sumOf { it.minutes } / (today.dayOfWeek.value % 7 + 1).toDouble()).toInt()
        assertEquals(report.getString(R.string.avg) + " " + minutesText(average), weekChart.axisRight.limitLines.last().label)
        val weekRows = weekly.findViewById<RecyclerView>(R.id.rv_usage_report_list)
        val names = (0 until weekRows.childCount).map { text(weekRows.getChildAt(it), R.id.tv_item_name) }
        assertEquals(week.byApp().map { e -> usage.first { it.packageName == e.key }.appName }, names)
    }

    @Test
    fun aRow_opensThatAppsDetails_periodsAndSearchChangeIt_manageAsksForItsLimit() {
        val (report, device) = openReport("Mia")
        val today = LocalDate.now()
        val usage = server.childData.usage(device)
        val top = usage.between(today, today).byApp().first()
        page(report, 0).findViewById<RecyclerView>(R.id.rv_usage_report_list).getChildAt(0).performClick()
        val details = AppDriver.follow(report, 1500)
        assertTrue(details is UsageDetailsActivity)
        val root = details.window.decorView
        val name = usage.first { it.packageName == top.key }.appName
        assertEquals(name, text(root, R.id.tv_app_name))
        assertEquals("%02d".format(top.value % 60), text(root, R.id.tv_all_time_M_value))

        // this month, chosen from the period popup: the app is found by its name
        root.findViewById<View>(R.id.tv_choose_time).performClick()
        val periods = shadowOf(AppDriver.app).latestPopupWindow.contentView as ViewGroup
        assertEquals(listOf(R.string.today, R.string.this_week, R.string.last_week, R.string.this_month).map { details.getString(it) },
            (0 until periods.childCount).map { (periods.getChildAt(it) as TextView).text.toString() })
        periods.findViewById<View>(R.id.tv_month).performClick()
        AppDriver.follow(details, 1000)
        val month = usage.between(today.withDayOfMonth(1), today).filter { it.packageName == top.key }
        assertEquals(details.getString(R.string.this_month), text(root, R.id.tv_choose_time))
        assertEquals("%02d".format(month.sumOf { it.minutes } / 60), text(root, R.id.tv_all_time_H_value))
        assertEquals("%02d".format(month.sumOf { it.minutes } % 60), text(root, R.id.tv_all_time_M_value))
        val rows = (root.findViewById<RecyclerView>(R.id.rv_data).adapter as UsageAppAdapter).data
        assertEquals(month.map { it.start.toLocalDate().toString() }.distinct().reversed(), rows.filter { it.type == 1 }.map { it.date })
        assertEquals(month.size, rows.size - rows.count { it.type == 1 })
        assertTrue(root.findViewById<RecyclerView>(R.id.rv_data).childCount > 0) // the sessions are drawn

        // the search finds an app by part of its name; its row in the popup opens it
        root.findViewById<TextView>(R.id.et_app_name).text = "tub"
        root.findViewById<View>(R.id.iv_search).performClick()
        AppDriver.follow(details, 300)
        val found = shadowOf(AppDriver.app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0)
        assertTrue(found.height > 0)
        found.performClick()
        AppDriver.follow(details, 1000)
        assertEquals("YouTube", text(root, R.id.tv_app_name))

        // "Manage" opens the app-limit rule screen for the app shown
        root.findViewById<View>(R.id.tv_manage).performClick()
        val rule = AppDriver.follow(details, 1000)
        assertTrue(rule is com.ellerix.talvivex.home.activity.AppLimitSetRuleActivity)
        assertEquals("com.google.android.youtube", rule.intent.getStringExtra("PACKAGE_NAME"))
    }

    @Test
    fun aDayWithoutUse_showsTheEmptyState() {
        // stubs/server/child-data/usage.tsv holds Noah's sessions on other days, and today at 23:59:59 (not reported yet)
        val (report, device) = openReport("Noah")
        assertTrue(server.childData.usage(device).none { it.start.toLocalDate() == LocalDate.now() })
        val daily = page(report, 0)
        assertEquals(View.VISIBLE, daily.findViewById<View>(R.id.ll_usage_report_weekly_hint).visibility)
        assertEquals(View.GONE, daily.findViewById<View>(R.id.barChart).visibility)
        assertEquals(View.GONE, daily.findViewById<View>(R.id.rv_usage_report_list).visibility)
    }

    @Test
    fun chartAxes_minutesForShortUse_evenHoursForLong() {
        val chart = BarChart(AppDriver.app)
        MpChartHelper.initBarChart(AppDriver.app, chart, 1)
        val weekLabel = MpChartHelper.getYAxisValueFormatter(1)
        fun week(vararg hours: Int) = WeeklyReportBean.Chart().apply { week_data = hours.mapIndexed { i, h -> WeeklyReportBean.Chart.WeekData("", h, i) } }
        MpChartHelper.initWeekYAxisMax(AppDriver.app, week(0, 1, 0), chart)
        assertEquals(1f, chart.axisRight.axisMaximum)
        assertEquals(listOf("0min", "30min", "60min"), listOf(0f, .5f, 1f).map { weekLabel.getAxisLabel(it, chart.axisRight) })
        MpChartHelper.initWeekYAxisMax(AppDriver.app, week(2, 3), chart)
        assertEquals(4f, chart.axisRight.axisMaximum)
        assertEquals("2h", weekLabel.getAxisLabel(2f, chart.axisRight))

        fun day(vararg minutes: Float) = sMoshi.adapter(DailyReportBean.Chart::class.java)
            .fromJson("""{"day_data":[${minutes.joinToString { "{\"hour\":0,\"duration_minute\":$it}" }}]}""")!!
        MpChartHelper.initDayYAxisMax(AppDriver.app, day(3f), chart)
        assertEquals(10f, chart.axisRight.axisMaximum)
        MpChartHelper.initDayYAxisMax(AppDriver.app, day(3f, 44.2f), chart)
        assertEquals(46f, chart.axisRight.axisMaximum)
        assertEquals("23min", MpChartHelper.getYAxisValueFormatter(0).getAxisLabel(22.5f, chart.axisRight))
    }
}
