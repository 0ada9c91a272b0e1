/*
 * ViewModel that holds the Application weakly; isNetConnect reports whether an active network
 * exists and gives false once the Application reference has been cleared.
 */
package com.ellerix.talvivex.base

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.lang.ref.WeakReference

abstract class BaseAndroidViewModel(application: Application) : BaseViewModel() {
    private val mApplication: WeakReference<Application> = WeakReference(application)

    fun <T : Application> getApplication(): T {
        // Unchecked cast to whatever Application subtype the caller asks for.
        return mApplication.get() as T
    }
    fun isNetConnect():Boolean{
        var activeNetworkInfo:NetworkInfo? = null
        mApplication.get()?.apply{
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            activeNetworkInfo= connectivityManager.activeNetworkInfo
        }

        return activeNetworkInfo != null
    }
}
