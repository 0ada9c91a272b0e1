package com.ellerix.talvivex.login

import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.data.application.BaseModuleInit
import com.talvivex.firebase.service.FirebaseAnalytics

/**
 * The login module's start-up: analytics must be set up before any screen logs an event.
 */
class LoginModuleInit : BaseModuleInit() {
    override fun onCreate() {
        FirebaseAnalytics.init(BaseApplication.appContext)
    }
}
