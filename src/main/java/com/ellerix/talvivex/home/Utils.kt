package com.ellerix.talvivex.home

import com.ellerix.talvivex.util.DateUtils

object Utils {
    /** Today's day of the week: 0 Sunday ... 6 Saturday. */
    @JvmStatic
    fun getWeek(): Int = DateUtils.getWeek()
}
