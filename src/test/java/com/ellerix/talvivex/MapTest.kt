package com.ellerix.talvivex

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.activity.GeoFenceListActivity
import com.ellerix.talvivex.map.activity.GeofenceReportActivity
import com.ellerix.talvivex.map.activity.LocationHistoryActivity
import com.ellerix.talvivex.map.activity.SetGeoAreaActivity
import com.ellerix.talvivex.map.adapter.GeofenceListAdapter
import com.ellerix.talvivex.map.adapter.LocationHistoryAdapter
import com.ellerix.talvivex.map.adapter.RealTimeMostLocationAdapter
import com.ellerix.talvivex.map.view.BubbleSeekBar
import com.ellerix.talvivex.pay.dialog.VipDialog
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.Device
import com.ellerix.talvivex.server.Geofence
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.testing.AppDriver
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.LocalDateTime

/** The map screens of a bound child: places by day, the latest place, geofences and their reports. */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account
    private lateinit var device: Device
    private lateinit var main: Activity

    @Before
    fun signInWithAChild() {
        server = StandInServer.start()
        account = server.signIn("map${System.nanoTime()}@mail.example", "Alex")
        device = server.bindDevice(account, "Mia")
        syncDevices()
        UserManager.instance.updateUserInfo("Alex", "", account.email, "", 0, "", 0, "", account.email, 1, 5)
        // the main screen fetches the map token
        main = AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1500)
    }

    @After
    fun reset() = ARouter.getInstance().destroy()

    private fun open(path: String): Activity {
        ARouter.getInstance().build(path).navigation()
        return AppDriver.follow(main, 1500)
    }

    private fun mapboxMap(activity: Activity): MapboxMap {
        var map: MapboxMap? = null
        activity.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
        AppDriver.follow(activity, 100)
        return map!!
    }

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    private fun fence(name: String, lat: Double, lng: Double, radius: Int = 200) =
        Geofence(900 + device.geofences.size, device.id).apply {
            this.name = name; address = name; latitude = lat; longitude = lng; this.radius = radius
        }.also { device.geofences += it }

    /** The user presses the slider at [x] and lets go. */
    private fun press(bar: BubbleSeekBar, x: Float) {
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, it, x, bar.height / 2f, 0))
        }
    }

    private fun reportRows(report: Activity): List<String> {
        val list = report.view<RecyclerView>(R.id.rv_history)
        return (0 until list.adapter!!.itemCount).map {
            val row = row(list, it)
            row.findViewById<TextView>(R.id.tv_time).text.toString() + " " +
                if (row.findViewById<View>(R.id.tv_left).visibility == View.VISIBLE) "left" else "entered"
        }
    }

    @Test
    fun locationHistory_dayArrowLoadsThatDay_firstCentred_rowAndMarkerSelectEachOther() {
        val history = open(RoutePath.Module_Map.LOCATION_HISTORY) as LocationHistoryActivity
        history.view<View>(R.id.iv_gps_arrow_l).performClick()
        AppDriver.follow(history, 1500)
        val day = LocalDate.now().minusDays(1)
        assertEquals(day.toString(), history.view<TextView>(R.id.tv_date).text.toString())
        val expected = server.childData.locations(device).filter { it.time.toLocalDate() == day }.reversed()
        val list = history.view<RecyclerView>(R.id.rv_history)
        val adapter = list.adapter as LocationHistoryAdapter
        assertEquals(expected.map { it.address }, adapter.data.map { it.address })
        val map = mapboxMap(history)
        val at = expected.map { LatLng(it.latitude, it.longitude) }
        assertEquals(at[0], map.cameraPosition.target)

        row(list, 1).performClick()
        AppDriver.follow(history, 1200)
        assertTrue(history.markerManager.checkIsSelected(adapter.data[1]))
        assertEquals(at[1], map.cameraPosition.target)

        val symbols = history.markerManager.annotations
        val third = (0 until symbols.size()).map { symbols.valueAt(it) }.first { it.latLng == at[2] }
        history.view<MapView>(R.id.mapView).findViewWithTag<View>(third).performClick()
        assertEquals(2, adapter.mSelectIndex)

        history.view<View>(R.id.iv_gps_enlarge).performClick()
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun realTime_showsTheLatestPlaceWithItsInfoWindow_aTappedPlaceIsCentred() {
        val live = open(RoutePath.Module_Map.REAL_TIME_GPS)
        AppDriver.follow(live, 1200)
        val latest = server.childData.locations(device).last { !it.time.isAfter(LocalDateTime.now()) }
        assertEquals(latest.address, live.view<TextView>(R.id.tv_address).text.toString())
        val mapView = live.view<MapView>(R.id.mapView)
        assertEquals(latest.address, mapView.findViewById<TextView>(R.id.tv_location).text.toString())
        assertEquals(LatLng(latest.latitude, latest.longitude), mapboxMap(live).cameraPosition.target)
        // the info window and the locate/refresh buttons lie on the map
        fun shown(v: View) = Rect().also { assertTrue(v.getGlobalVisibleRect(it)) }
        listOf<View>(mapView.findViewById(R.id.tv_location), live.view(R.id.iv_gps), live.view(R.id.btn_refresh))
            .forEach { assertTrue(shown(mapView).contains(shown(it))) }

        val list = live.view<RecyclerView>(R.id.rv_most)
        val place = (list.adapter as RealTimeMostLocationAdapter).data[1]
        row(list, 1).performClick()
        AppDriver.follow(live, 1200)
        assertEquals(LatLng(place.latitude, place.longitude), mapboxMap(live).cameraPosition.target)
        assertEquals(place.address, mapView.findViewById<TextView>(R.id.tv_location).text.toString())
    }

    @Test
    fun addFenceAtASearchedAddress_thenEditItsRadius_anUnpaidAccountIsOfferedThePlan() {
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = shadowOf(AppDriver.app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 60.1699; longitude = 24.9384 })
        val list = open(RoutePath.Module_Map.GEOFENCE_LIST)
        list.view<View>(R.id.rl_add).performClick()
        val add = AppDriver.follow(list, 3000) as SetGeoAreaActivity
        // add mode starts at this phone's place
        assertEquals(LatLng(60.1699, 24.9384), mapboxMap(add).cameraPosition.target)

        val search = add.view<EditText>(R.id.et_search)
        search.requestFocus()
        search.setText("kauppatori")
        AppDriver.follow(add, 800)
        val popup = shadowOf(AppDriver.app).latestPopupWindow
        row(popup.contentView.findViewById(R.id.rv_text), 0).performClick()
        AppDriver.follow(add, 1500)
        assertEquals("Kauppatori 1, 00170 Helsinki, Finland", search.text.toString())
        search.text.delete(search.length() - 1, search.length()) // a character deleted from a filled address
        assertTrue(add.view<View>(R.id.btn_save).isEnabled)
        search.text.append("d")
        press(add.view(R.id.sb_radius), 0f) // the smallest radius
        add.view<View>(R.id.btn_save).performClick()
        assertTrue(AppDriver.follow(add, 1500) === list)

        val saved = device.geofences.single()
        assertEquals(listOf("My geofence", "Kauppatori 1, 00170 Helsinki, Finland", "60.1676,24.9527", "100"),
            listOf(saved.name, saved.address, "${saved.latitude},${saved.longitude}", saved.radius.toString()))
        val rows = list.view<RecyclerView>(R.id.rv_geofence_list)
        assertEquals("My geofence", row(rows, 0).findViewById<TextView>(R.id.tv_geofence_name).text.toString())
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer is VipDialog && offer.isShowing)
        offer.dismiss()

        row(rows, 0).performClick()
        val edit = AppDriver.follow(list, 2500) as SetGeoAreaActivity
        val bar = edit.view<BubbleSeekBar>(R.id.sb_radius)
        assertEquals(100f, bar.progress)
        press(bar, bar.width.toFloat()) // the largest
        edit.view<View>(R.id.btn_save).performClick()
        AppDriver.follow(edit, 1500)
        assertEquals(1000, device.geofences.single().radius)
    }

    @Test
    fun fenceList_unpaidRowsLocked_deleteSelected_thenAnEmptySelectionIsRefused() {
        fence("Home", 60.1699, 24.9384)
        fence("School", 60.1841, 24.9500)
        val list = open(RoutePath.Module_Map.GEOFENCE_LIST)
        val rows = list.view<RecyclerView>(R.id.rv_geofence_list)
        fun names() = (rows.adapter as GeofenceListAdapter).data.map { it.name }
        assertEquals(listOf("Home", "School"), names())
        assertFalse(list.view<View>(R.id.tv_content_back_right).isShown) // "Cancel" only in delete mode
        assertEquals(View.VISIBLE, row(rows, 0).findViewById<View>(R.id.iv_not_vip).visibility)
        assertEquals(View.VISIBLE, list.view<View>(R.id.tv_vip_tips).visibility)

        list.view<View>(R.id.iv_Right).performClick()
        AppDriver.follow(list, 600)
        assertEquals(View.VISIBLE, list.view<View>(R.id.cl_delete).visibility)
        row(rows, 0).performClick()
        list.view<View>(R.id.btn_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.ellerix.talvivex.base.R.id.tv_dialog_common_confirm).performClick()
        AppDriver.follow(list, 1000)
        assertEquals(listOf("School"), device.geofences.map { it.name })
        assertEquals(listOf("School"), names())

        list.view<View>(R.id.iv_Right).performClick()
        list.view<View>(R.id.btn_delete).performClick()
        assertEquals(list.getString(R.string.geofence_delete_limit), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSixthFence_isRefusedWithTheServersMessage() {
        repeat(5) { fence("Fence $it", 60.1699, 24.9384) }
        val list = open(RoutePath.Module_Map.GEOFENCE_LIST)
        list.view<View>(R.id.rl_add).performClick()
        val add = AppDriver.follow(list, 3000) as SetGeoAreaActivity
        add.view<EditText>(R.id.et_search).setText("Kauppatori 1")
        add.view<View>(R.id.btn_save).performClick()
        assertTrue(AppDriver.follow(add, 1500) === add)
        assertEquals("You can add up to 5 geofences. Delete one to add another.", ShadowToast.getTextOfLatestToast())
        assertEquals(5, device.geofences.size)
    }

    @Test
    fun report_fromASystemMessage_listsThatDaysCrossings_theArrowStepsADayBack() {
        val station = fence("Station", 60.1719, 24.9414)
        val day = LocalDate.now().minusDays(1)
        val parameter = JSONObject().put("geofence_id", station.id).put("device_id", device.id)
            .put("date", day.toString()).put("geofence_name", "Station")
        val message = JSONObject().put("app_page_id", 12).put("parameter", parameter.toString())
        val pushed = AppDriver.start(Intent(AppDriver.app, MainActivity::class.java).putExtra("customer_data", message.toString()))
        val report = AppDriver.follow(pushed, 2000) as GeofenceReportActivity
        // locations.tsv, day -1: Kallio 08:00, the station 12:07, Töölö 15:14
        assertEquals(listOf("12:07:00 entered", "15:14:00 left"), reportRows(report))
        report.view<View>(R.id.iv_gps_arrow_l).performClick()
        AppDriver.follow(report, 1000)
        assertEquals(listOf("08:00:00 entered", "12:07:00 left"), reportRows(report))
    }

    @Test
    fun calendar_aTappedDayIsTheDateSent_andTheArrowsCrossTheMonth() {
        fence("Station", 60.1719, 24.9414)
        val list = open(RoutePath.Module_Map.GEOFENCE_LIST)
        row(list.view(R.id.rv_geofence_list), 0).findViewById<View>(R.id.tv_see_report).performClick()
        val report = AppDriver.follow(list, 1500)
        val date = report.view<TextView>(R.id.tv_date)
        date.performClick()
        AppDriver.follow(report, 300)
        val calendar = report.view<MaterialCalendarView>(R.id.calendarView)
        val first = LocalDate.now().withDayOfMonth(1)
        dayViews(calendar).first { it.text == "1" && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }.performClick()
        AppDriver.follow(report, 800)
        assertEquals(first.toString(), date.text.toString())

        report.view<View>(R.id.iv_gps_arrow_l).performClick()
        AppDriver.follow(report, 800)
        val last = first.minusDays(1)
        assertEquals(last.toString(), date.text.toString())
        assertEquals(CalendarDay.from(last.year, last.monthValue - 1, last.dayOfMonth), calendar.selectedDate)
        assertEquals(last.monthValue - 1, calendar.currentDate.month)
        report.view<View>(R.id.iv_gps_arrow_r).performClick()
        AppDriver.follow(report, 800)
        assertEquals(first.toString(), date.text.toString())
        assertEquals(first.monthValue - 1, calendar.currentDate.month)
    }

    private fun dayViews(group: ViewGroup): List<CheckedTextView> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is CheckedTextView -> listOf(child)
            is ViewGroup -> dayViews(child)
            else -> emptyList()
        }
    }

    @Test
    fun feet_theSliderShowsFeet_andTheRadiusIsSavedInMetres() {
        UserManager.instance.updateUserInfo("Alex", "", account.email, "", 0, "", 0, "", account.email, 2, 5)
        fence("Home", 60.1699, 24.9384, 500)
        val list = open(RoutePath.Module_Map.GEOFENCE_LIST)
        row(list.view(R.id.rv_geofence_list), 0).performClick()
        val edit = AppDriver.follow(list, 2500)
        assertEquals("3280 FT", edit.view<TextView>(R.id.tv_radius).text.toString())
        val bar = edit.view<BubbleSeekBar>(R.id.sb_radius)
        assertEquals(1640f, bar.progress)
        press(bar, 0f)
        assertEquals(328f, bar.progress)
        edit.view<View>(R.id.btn_save).performClick()
        AppDriver.follow(edit, 1500)
        assertEquals(100, device.geofences.single().radius)
    }
}
