/*
 * Guards the two scan entry points with runtime permission checks and routes the system's answer
 * back to the activity. The first entry point needs camera and storage and may show a rationale
 * first; the second needs only the camera and asks at once. Each uses its own request code, which
 * onRequestPermissionsResult matches to choose the follow-up.
 */
@file:JvmName("DeviceBindActivityPermissionsDispatcher")

package com.ellerix.talvivex.main.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_TOSCANPAGE = 0
private const val REQUEST_TOSCANPAGE13 = 1

 internal val PERMISSION_TOSCANPAGE = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
private val PERMISSION_TOSCANPAGE13 = arrayOf(Manifest.permission.CAMERA)

fun DeviceBindActivity.toScanPageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this,*PERMISSION_TOSCANPAGE)) {
        toScanPage()
    } else {
        // A rationale appears if the system suggests one for any of the permissions.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TOSCANPAGE)) {
            showRationale(DeviceBindActivityToScanPagePermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this,PERMISSION_TOSCANPAGE, REQUEST_TOSCANPAGE)
        }
    }
}

fun DeviceBindActivity.toScanPage13WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this,*PERMISSION_TOSCANPAGE13)) {
        toScanPage13()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_TOSCANPAGE13, REQUEST_TOSCANPAGE13)
    }
}


fun DeviceBindActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_TOSCANPAGE -> {
            // Scans only if all were granted. Otherwise, when no rationale is suggested, the user
            // chose never to be asked again, so settings are offered.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                toScanPage()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this,*PERMISSION_TOSCANPAGE)) {
                    onPermissionNeverAskAgain()
                } else { onPermissionDenied() }
            }
        }
        REQUEST_TOSCANPAGE13 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                toScanPage13()
            }
        }
    }
}
