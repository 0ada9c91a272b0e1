package com.ellerix.talvivex.util

import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns

object GeneralUtils {
    /** True when there is NO active network, like BasActivity.CheckConnect. */
    @JvmStatic
    fun CheckConnect(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo == null
    }

    /** True when the text is a web address. */
    @JvmStatic
    fun isurlInfo(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()
}
