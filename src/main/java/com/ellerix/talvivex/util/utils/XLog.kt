package com.ellerix.talvivex.util.utils

import com.ellerix.talvivex.util.MyLog

/** Logs through MyLog, so the app's log level applies. */
object XLog {
    @JvmStatic
    fun w(tag: String, msg: String) = MyLog.w(tag, msg)
}
