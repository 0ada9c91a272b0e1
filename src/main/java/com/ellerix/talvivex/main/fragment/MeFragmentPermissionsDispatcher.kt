/*
 * Permission-gated entry points for MeFragment's two scan actions, plus the result handler that
 * resumes them. Each WithPermissionCheck function either runs its action at once or asks for
 * permissions under its own request code. The fragment must forward its permission results to
 * onRequestPermissionsResult so each code routes back to the matching action.
 */
@file:JvmName("MeFragmentPermissionsDispatcher")

package com.ellerix.talvivex.main.fragment

import permissions.dispatcher.PermissionUtils

private const val REQUEST_TOSCANPAGE13 = 3

private val PERMISSION_TOSCANPAGE13 = arrayOf("android.permission.CAMERA")

internal const val REQUEST_TOSCANPAGE = 2

internal val PERMISSION_TOSCANPAGE = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")

fun MeFragment.toScanPageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_TOSCANPAGE)) {
        toScanPage()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TOSCANPAGE)) {
        showRationale(MeFragmentToScanPagePermissionRequest(this))
    } else {
        requestPermissions(PERMISSION_TOSCANPAGE, REQUEST_TOSCANPAGE)

    }
}

fun MeFragment.toScanPage13WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_TOSCANPAGE13)) {
        toScanPage13()
    } else {
        requestPermissions(PERMISSION_TOSCANPAGE13, REQUEST_TOSCANPAGE13)

    }
}

fun MeFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_TOSCANPAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                toScanPage()
            } else {
                onPermissionDenied()

            }
        }
        REQUEST_TOSCANPAGE13 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // A refusal of the camera-only request does nothing, whereas refusing the other
                // request calls onPermissionDenied.
                toScanPage13()
            }
        }
    }
}
