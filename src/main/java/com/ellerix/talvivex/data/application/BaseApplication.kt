/*
 * Application subclass that does the app-wide setup and passes lifecycle events to registered
 * modules. In attachBaseContext it installs MultiDex and forwards the base context to modules. In
 * onCreate it stores itself in appContext, then configures the event bus, the network Api,
 * logging, routing and the database, and finally starts modules sorted by priority. Memory and
 * terminate callbacks go to ModuleInitDelegate. The top-level getString and getPackageName read
 * appContext, so they work only after onCreate has run.
 */
package com.ellerix.talvivex.data.application

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.isLogAble
import com.ellerix.talvivex.data.data.database.Db
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.MyLog
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Locale

open class BaseApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        // Modules get this call in registration order, because reorder only runs later in
        // onCreate.
        ModuleInitDelegate.attachBaseContext(base)
    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Application
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e(
            "onConfigurationChanged",
            "${newConfig.locale}------${resources.configuration.locale}"
        )
        // Runs Api.init again with the same arguments onCreate uses, each time the configuration
        // changes.
        Api.init(
            this,
            isGooglePlay = false,
            isOversea = false,
            isLogOpen = isLogAble(),
            mainHost = "https://main.service.example",
            backupHost = listOf(
                "https://api.service.example",
                "https://main.service.example",
                "https://api.account-service.example",
                "https://api.payvendor.example"
            ),
            clientVersion = getVersion() ?: "1.0"
        )
    }

    private fun updateResources(locale: Locale) {
        // getConfiguration 获取当前资源下的config，涉及到多语言时，不能使用appContext获取资源，否者下面设置的
        // locale只会在当前的Configuration里生效，无法做到全局设置。
        // 比如不能使用 appContext.getConfiguration()
        val configuration = resources.configuration
        configuration.setLocale(locale)
        createConfigurationContext(configuration)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that every later setup step and the top-level helpers can reach the
        // application.
        appContext = this
        LiveEventBus
            .config()
            .setContext(this)
            .enableLogger(false)
        Api.init(
            this,
            isGooglePlay = false,
            isOversea = false,
            isLogOpen = isLogAble(),
            mainHost = "https://main.service.example",
            backupHost = listOf(
                "https://api.service.example",
                "https://main.service.example",
                "https://api.account-service.example",
                "https://api.payvendor.example"
            ),
            clientVersion = getVersion() ?: "1.0"
        )

        // isLogAble turns on ARouter debug output and verbose MyLog together; otherwise MyLog is
        // closed.
        if (isLogAble()) {
            ARouter.openLog()
            ARouter.openDebug()
            MyLog.initialize(Log.VERBOSE)
        } else {
            MyLog.initialize(MyLog.CLOSE)
        }
        // The ARouter debug switches above are set before init, as ARouter expects.
        ARouter.init(this)
        Db.attachApp(this)
        // Sorting must come before onCreate so modules start in ascending priority.
        ModuleInitDelegate.reorder()
        ModuleInitDelegate.onCreate()
    }

    /**
     * Returns versionName, or an empty string if the lookup throws; if versionName is null,
     * callers fall back to "1.0".
     */
    private fun getVersion(): String? {
        val packageName = applicationContext.packageName
        var versionName = ""
        versionName = try {
            applicationContext.packageManager
                .getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            return versionName
        }
        return versionName
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ModuleInitDelegate.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ModuleInitDelegate.onTrimMemory(level)
    }

    override fun onTerminate() {
        super.onTerminate()
        ModuleInitDelegate.onTerminate()
    }

}

fun getString(resId: Int) = BaseApplication.appContext.getString(resId) ?: ""

fun getPackageName(): String {
    return BaseApplication.appContext.packageName
}
