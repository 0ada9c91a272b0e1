/*
 * Runs chooseFromCamera only once the CAMERA permission is granted. The check function opens the
 * camera at once, shows the rationale, or asks the system. The system's answer returns through
 * AvatarActivity.onRequestPermissionsResult to the result function here, which matches the same
 * request code and then opens the camera, reports a denial, or offers the settings page.
 */
@file:JvmName("AvatarActivityPermissionsDispatcher")

package com.ellerix.talvivex.me.acivity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_CHOOSEFROMCAMERA = 0

internal val PERMISSION_CHOOSEFROMCAMERA = arrayOf("android.permission.CAMERA")

fun AvatarActivity.chooseFromCameraWithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CHOOSEFROMCAMERA)) {
		chooseFromCamera()
	} else {
		if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CHOOSEFROMCAMERA)) {
			showRationale(AvatarActivityChooseFromCameraPermissionRequest(this))
		} else {
			ActivityCompat.requestPermissions(this, PERMISSION_CHOOSEFROMCAMERA, REQUEST_CHOOSEFROMCAMERA)
		}
	}
}

fun AvatarActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		REQUEST_CHOOSEFROMCAMERA -> {
			when {
				PermissionUtils.verifyPermissions(*grantResults) -> chooseFromCamera()
				// A denial with no rationale left to show means the user chose not to be asked
				// again.
				!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CHOOSEFROMCAMERA) -> onPermissionNeverAskAgain()
				else -> onPermissionDenied()
			}
		}
	}
}
