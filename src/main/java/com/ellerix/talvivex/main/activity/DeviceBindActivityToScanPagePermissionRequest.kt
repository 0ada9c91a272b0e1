/*
 * Backs the rationale dialog: proceed repeats the request under REQUEST_TOSCANPAGE so the
 * dispatcher handles the answer, and cancel reports a denial.
 */
package com.ellerix.talvivex.main.activity

import android.annotation.SuppressLint
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

@SuppressLint("NewApi")
internal class DeviceBindActivityToScanPagePermissionRequest(target: DeviceBindActivity) : PermissionRequest {
    /**
     * Weak so an open dialog does not keep the activity alive; once it is gone, both methods
     * return early.
     */
    private val weakTarget: WeakReference<DeviceBindActivity> = WeakReference<DeviceBindActivity>(target)
    override fun proceed() {
        val target: DeviceBindActivity = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_TOSCANPAGE, REQUEST_TOSCANPAGE)
    }
    override fun cancel() {
        val target: DeviceBindActivity = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
