/*
 * Registers the main module's update service under a route path and shows an update dialog for a
 * given version and text.
 */
package com.ellerix.talvivex.main.data

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.router.UpdateService
import com.ellerix.talvivex.main.dialog.UpdateDialog

@Route(path = RoutePath.Module_Main.UPDATE)
class UpdateData : UpdateService {

    /**
     * Does nothing, so no setup is needed before showUpdate.
     */
    override fun init(context: Context) {
    }

    override fun showUpdate(context: Context, version: String, content: String) {
        UpdateDialog(context, version, content).show()
    }
}
