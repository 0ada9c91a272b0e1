/*
 * Singleton that keeps modules in registration order and passes each lifecycle callback to every
 * one of them, in list order. reorder sorts the list by ascending priority and is called once,
 * just before onCreate.
 */
package com.ellerix.talvivex.data.application

import android.content.Context

object ModuleInitDelegate : IModuleInit {
    private val moduleList = mutableListOf<IModuleInit>()

    fun register(vararg modules: IModuleInit) {
        moduleList.addAll(modules)
    }

    fun reorder(){
        if(moduleList.size>1){
            // Needs every module to extend BaseModuleInit once two or more are registered. sortBy
            // is stable, so two modules with priority 0 keep their registration order.
            moduleList.sortBy { (it as BaseModuleInit).priority }
        }
    }

    override fun onCreate() {
        moduleList.forEach { module->
            module.onCreate()
        }
    }

    override fun attachBaseContext(base: Context) {
        moduleList.forEach { module->
            module.attachBaseContext(base)
        }
    }

    override fun onLowMemory() {
        moduleList.forEach { module->
            module.onLowMemory()
        }
    }

    override fun onTrimMemory(level: Int) {
        moduleList.forEach { module->
            module.onTrimMemory(level)
        }
    }

    override fun onTerminate() {
        moduleList.forEach { module->
            module.onTerminate()
        }
    }

}
