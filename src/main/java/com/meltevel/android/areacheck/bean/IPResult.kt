/*
 * Immutable holder pairing a country name with its country code.
 */
package com.meltevel.android.areacheck.bean

class IPResult(val country: String, val countryCode: String)
