package com.ellerix.talvivex.util

import android.content.Context

object NetworkUtils {
    /** True when there is an active network. */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = !GeneralUtils.isNetworkUnavailable(context)
}
