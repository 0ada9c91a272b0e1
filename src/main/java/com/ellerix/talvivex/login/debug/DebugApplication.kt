/*
 * Debug application that registers a LoginModuleInit with ModuleInitDelegate as soon as the
 * application object is constructed.
 */
package com.ellerix.talvivex.login.debug

import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.data.application.ModuleInitDelegate
import com.ellerix.talvivex.login.LoginModuleInit

class DebugApplication : BaseApplication() {

    init {
        ModuleInitDelegate.register(LoginModuleInit())
    }
}
