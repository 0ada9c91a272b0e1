/*
 * Application entry point that registers the login module's initializer with ModuleInitDelegate as
 * soon as an instance is constructed.
 */
package com.ellerix.talvivex.parent

import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.data.application.ModuleInitDelegate
import com.ellerix.talvivex.login.LoginModuleInit

/**
 * Description：入口Application
 */
class CApplication : BaseApplication() {

    /**
     * 子模块初始化类
     */
    init {
        ModuleInitDelegate.register(LoginModuleInit())
    }

}
