/*
 * Chainable handlers for network Response and ListResponse results. success runs its block with
 * the data only on code 200 with non-null data, error runs its block with the code and message for
 * any other code, and finally runs its block unconditionally at its place in the chain. Code 10001
 * never reaches the error block; instead it raises a non-cancelable dialog on the top activity,
 * whose confirm button logs out, clears device state, closes every activity and opens the login
 * route. The shared canExitFlag keeps that dialog from stacking when many requests fail at once.
 */
@file:JvmName("ExtKt")

package com.ellerix.talvivex.data

import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.AppManager
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.net.ListResponse
import com.ellerix.talvivex.net.Response
import com.ellerix.talvivex.util.MyLog

import java.util.concurrent.atomic.AtomicBoolean

inline infix fun <T> Response<T>.success(invoke: (data: T) -> Unit): Response<T> {
    if (200 == code) {
        data?.let(invoke)
    }
    return this
}

/**
 * This works like success but still calls the block on code 200 when data is null.
 */
inline fun <T> Response<T>.successUnCheckNull(invoke: (data: T?) -> Unit): Response<T> {
    if (200 == code) {
        invoke(data)
    }
    return this
}

@PublishedApi internal val canExitFlag = AtomicBoolean(true)
/**
 * This counts the logout dialogs raised and is used only in the log line.
 */
private var exitTimes = 0

/**
 * 用于接收网络请求抛出的连续异常
 */
infix fun <T> Response<T>.error(invoke: (code: Int, msg: String) -> Unit): Response<T> {
    if (200 != code) {
        if (code==10001){
            // If there is no top activity or a dialog is already up, the 10001 response is dropped
            // and the caller's block is not called.
            if (AppManager.topActivity != null && canExitFlag.getAndSet(false)) {
                MyLog.d("ext", "exitTimes = ${exitTimes++}")

                AppManager.topActivity?.apply activity@{
                    runOnUiThread {
                        val dialog = CommonDialog(this).apply {
                            setTvTitle(this@activity.getString(R.string.dialog_title))
                            setTvOk(this@activity.getString(R.string.ok))
                            setCancelGone()
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                            setOnclickListener(object : CommonDialog.OnClickListener {
                                override fun cancel() {
                                    dismiss()
                                    canExitFlag.set(true)
                                }

                                override fun ok() {
                                    dismiss()

                                    UserManager.getInstance().logout()
                                    DeviceManager.getInstance().clearCurrentDevice()
                                    DeviceManager.getInstance().clearDeviceList()
                                    // Navigation to the login route runs inside the
                                    // closeAllActivity callback, with isSignIn set to true for
                                    // that page.
                                    AppManager.closeAllActivity {
                                        ARouter.getInstance().build("/login/loginPage")
                                            .withBoolean("isSignIn", true).navigation()
                                    }
                                    // The flag is reopened only after logout, so a later 10001 can
                                    // raise a new dialog.
                                    canExitFlag.set(true)
                                }
                            })
                        }
                        dialog.show()
                    }
                }
            }
        }else{
            invoke(code, msg)
        }
    }
    return this
}

/**
 * The block runs at once whatever the code, so placing it last in the chain makes it run after
 * success or error.
 */
inline fun <T> Response<T>.finally(invoke: () -> Unit):Response<T>{
    invoke()
    return this
}

/**
 * This infix form lets finally end an infix chain such as response success {..} error {..}
 * finally_ {..}.
 */
inline infix fun <T> Response<T>.finally_(invoke: () -> Unit): Response<T> = finally(invoke)


inline fun <T> ListResponse<T>.success(invoke: (data: T) -> Unit): ListResponse<T> {
    if (200 == code) {
        data?.let(invoke)
    }
    return this
}

/**
 * The rules match Response.error, but because this version is inline, the block may return from
 * the caller.
 */
inline fun <T> ListResponse<T>.error(invoke: (code: Int, msg: String) -> Unit): ListResponse<T> {
    if (200 != code) {
        // The same flag as above lets only one 10001 dialog show until it is answered.
        if (code==10001){

            if (AppManager.topActivity != null && canExitFlag.getAndSet(false)) AppManager.topActivity?.apply activity@{
                runOnUiThread {
                    val dialog = CommonDialog(this).apply {
                        setTvTitle(this@activity.getString(R.string.dialog_title))
                        setTvOk(this@activity.getString(R.string.ok))
                        setCancelGone()
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                        setOnclickListener(object : CommonDialog.OnClickListener {
                            override fun cancel() {
                                dismiss()
                                canExitFlag.set(true)
                            }

                            override fun ok() {
                                dismiss()

                                UserManager.getInstance().logout()
                                DeviceManager.getInstance().clearCurrentDevice()
                                DeviceManager.getInstance().clearDeviceList()
                                AppManager.closeAllActivity {
                                    ARouter.getInstance().build("/login/loginPage")
                                        .withBoolean("isSignIn", true).navigation()
                                }
                                canExitFlag.set(true)
                            }
                        })
                    }
                    dialog.show()
                }
            }
        }else{
            invoke(code,msg)
        }
    }

    return this
}

inline fun <T> ListResponse<T>.finally(invoke: () -> Unit): ListResponse<T> {
    invoke()
    return this
}

fun isLogAble():Boolean{
    return false
}
