package com.ellerix.talvivex.util

import android.content.Context
import com.ellerix.talvivex.R
import com.tencent.bugly.crashreport.CrashReport

object BuglyUtil {
    fun init(context: Context) {
        // The strategy carries a fixed device model string and channel label that Bugly attaches
        // to its reports.
        val strategy = CrashReport.UserStrategy(context).also {
            it.setDeviceModel("userdefinedModel")
            it.appChannel = "Google Play"
        }
        // The app id is read from string resources, and false turns off debug mode.
        CrashReport.initCrashReport(context, context.getString(R.string.bugly_app_id), false, strategy)
    }
}
