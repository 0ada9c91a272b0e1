package com.ellerix.talvivex.util

import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns

object GeneralUtils {
    /** True when there is NO active network, like BasActivity.isNetworkUnavailable. */
    @JvmStatic
    fun isNetworkUnavailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo == null
    }

    /** True when the text is a web address. */
    @JvmStatic
    fun isWebUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()
}
