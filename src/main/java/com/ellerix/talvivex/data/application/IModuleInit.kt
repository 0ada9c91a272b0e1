/*
 * Application lifecycle hooks a module can override; each defaults to doing nothing.
 */
package com.ellerix.talvivex.data.application

import android.content.Context

interface IModuleInit {
    fun onCreate() = Unit
    fun onLowMemory() = Unit
    fun onTrimMemory(level: Int) = Unit
    fun onTerminate() = Unit
    fun attachBaseContext(base: Context) = Unit
}
