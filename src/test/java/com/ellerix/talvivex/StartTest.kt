package com.ellerix.talvivex

import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.login.activity.GuideActivity
import com.ellerix.talvivex.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun resetRouter() = ARouter.getInstance().destroy()

    @Test
    fun freshInstall_launcherGoesThroughSplashToGuide() {
        val screen = AppDriver.launch(4000)
        assertEquals(GuideActivity::class.java, screen.javaClass)
        assertTrue(AppDriver.visibleTexts(screen).isNotEmpty())
    }
}
