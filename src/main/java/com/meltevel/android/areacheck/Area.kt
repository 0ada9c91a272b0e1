package com.meltevel.android.areacheck

/** A region the app is not offered in, by its ISO country code. */
enum class Area(val countryCode: String) {
    CN("CN")
}
