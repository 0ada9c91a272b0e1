package com.ellerix.talvivex.main.data

import android.content.Context
import com.ellerix.talvivex.data.router.UpdateService
import com.ellerix.talvivex.main.dialog.UpdateDialog

class UpdateData : UpdateService {

    override fun init(context: Context) {
    }

    /**
     * Each call builds a new dialog, and nothing here tracks or dismisses earlier ones.
     */
    override fun showUpdate(context: Context, version: String, content: String) {
        UpdateDialog(context, version, content).show()
    }
}
