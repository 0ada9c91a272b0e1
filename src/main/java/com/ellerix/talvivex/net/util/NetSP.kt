package com.ellerix.talvivex.net.util

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/** The token and this install's device code, kept in SharedPreferences. */
object NetSP {
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("net_sp", Context.MODE_PRIVATE)
    }

    fun getToken(): String = sp.getString("token", "") ?: ""

    fun setToken(token: String) {
        sp.edit().putString("token", token).apply()
    }

    fun getDeviceCode(): String {
        sp.getString("device_code", null)?.let { return it }
        val code = UUID.randomUUID().toString()
        sp.edit().putString("device_code", code).apply()
        return code
    }
}
