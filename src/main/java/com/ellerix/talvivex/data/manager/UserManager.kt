package com.ellerix.talvivex.data.manager

fun Double.metricToUserSysUnit(): Double {
    val unitType = UserManager.instance.userInfo.unitType
    // Type 2 converts meters to feet at 3.28, e.g. 10.0 → 32.8.
    return if (unitType == 2) {
        this * 3.28
    } else {
        this
    }
}

fun Double.sysUnitToMetric(): Double {
    val unitType = UserManager.instance.userInfo.unitType
    // This is the inverse of metricToUserSysUnit, e.g. 32.8 → 10.0.
    return if (unitType == 2) {
        this / 3.28
    } else {
        this
    }
}
