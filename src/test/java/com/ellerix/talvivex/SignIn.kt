package com.ellerix.talvivex

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.StandInServer
import kotlinx.coroutines.runBlocking

/** Creates the account [email] (password "secret123") and signs the app in with it, past the bind-user page. */
fun StandInServer.signIn(email: String, nickName: String = email.substringBefore('@')): Account =
    createAccount(email, "secret123", nickName).also {
        Api.token = issueToken(it)
        AppConfigManager.getInstance().setBindUser()
    }

/** Fetches the signed-in account's devices as the main screen does and hands them to DeviceManager; returns them. */
fun syncDevices() = runBlocking { Api.with(MainApi::class.java).getDeviceList() }.data!!.devices
    .also { DeviceManager.instance.setDeviceList(it) }

/** A finger's tap at the view's centre, sent to its window as the screen would send it. */
fun View.tapCentre() {
    val at = IntArray(2).also { getLocationInWindow(it) }
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + width / 2f, at[1] + height / 2f, 0))
    }
}

/** The whole view lies on the screen, clipped by no parent. */
fun View.wholeOnScreen() = Rect().let { getGlobalVisibleRect(it) && it.height() == height && it.width() == width }
