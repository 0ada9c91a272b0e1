/*
 * Holds the fragment weakly, so it can be collected while this request is still held. Here proceed
 * re-asks for the two-permission scan, cancel reports denial, and both do nothing once the
 * fragment is gone.
 */
package com.ellerix.talvivex.main.fragment

import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class MeFragmentToScanPagePermissionRequest(target: MeFragment) : PermissionRequest {
    private val weakTarget: WeakReference<MeFragment>

    init {
        weakTarget = WeakReference(target)
    }

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_TOSCANPAGE, REQUEST_TOSCANPAGE)

    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()

    }
}
