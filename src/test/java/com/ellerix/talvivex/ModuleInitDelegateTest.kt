package com.ellerix.talvivex

import com.ellerix.talvivex.data.application.BaseModuleInit
import com.ellerix.talvivex.data.application.ModuleInitDelegate
import org.junit.Assert.assertEquals
import org.junit.Test

class ModuleInitDelegateTest {
    @Test
    fun reorder_runsLowerPriorityFirst_keepingRegistrationOrderOnTies() {
        val order = mutableListOf<String>()
        class Module(val name: String, override val priority: Int) : BaseModuleInit() {
            override fun onCreate() {
                order += name
            }
        }
        ModuleInitDelegate.register(Module("late", 5), Module("first", -1), Module("tie", 5))
        ModuleInitDelegate.reorder()
        ModuleInitDelegate.onCreate()
        assertEquals(listOf("first", "late", "tie"), order)
    }
}
