package com.ellerix.talvivex.main.data

import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.talvivex.firebase.data.EventID

/**
 * The home page's tools: icon and name (the screen lock's change with its state), whether the tool
 * belongs to the paid plan, the route it opens (the screen lock opens a dialog instead) and its
 * click event.
 */
enum class HomeTool(var resId: Int, var nameId: Int, val isVipTool: Boolean, val route: String?, val eventId: String?) {
    APP_LIMIT(R.drawable.ic_home_icon_app_limit, R.string.home_tool_app_limit, true, RoutePath.Module_Home.HOME_APPLIMIT_PAGE, EventID.Click_App_Block),
    SCREEN_CAPTURE(R.drawable.ic_home_icon_capture, R.string.pay_function_capture_screen, true, RoutePath.Module_Home.SCREEN_CAPTURE, EventID.Click_Screenshot),
    REAL_TIME_GPS(R.drawable.ic_home_icon_location, R.string.home_tool_real_time_location, false, RoutePath.Module_Map.REAL_TIME_GPS, EventID.Click_Realtime_GPS),
    GEOFENCE(R.drawable.ic_home_icon_geofence, R.string.geofence_title, true, RoutePath.Module_Map.GEOFENCE_LIST, EventID.Click_Geofence),
    WEB_FILTER(R.drawable.ic_home_icon_web, R.string.web_filter, false, RoutePath.Module_Main.WEB_FILTER, EventID.Click_Web_Block),
    CALL_FILTER(R.drawable.ic_home_icon_call, R.string.call_filter, true, RoutePath.Module_Main.PHONE_FILTER, null),
    LOCK_SCREEN(R.drawable.ic_home_icon_lock, R.string.lock_screen, true, null, EventID.Click_Screenlock)
}
