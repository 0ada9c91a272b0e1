/*
 * Gives the rationale dialog a way to resume or drop the camera permission request. It holds the
 * activity weakly, so a callback that runs after the activity is gone does nothing.
 */
package com.ellerix.talvivex.me.acivity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class AvatarActivityChooseFromCameraPermissionRequest(target: AvatarActivity) : PermissionRequest {
	private val weakTarget: WeakReference<AvatarActivity> = WeakReference(target)
	
	override fun proceed() {
		val target = weakTarget.get() ?: return
		ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEFROMCAMERA, REQUEST_CHOOSEFROMCAMERA)
	}
	
	override fun cancel() {
		val target = weakTarget.get() ?: return
		target.onPermissionDenied()
	}
}
