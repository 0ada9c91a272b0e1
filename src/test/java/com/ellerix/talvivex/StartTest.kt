package com.ellerix.talvivex

import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.login.activity.GuideActivity
import com.ellerix.talvivex.login.activity.SplashActivity
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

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

    @Test
    fun regionGate_aMatchingCountryKeepsTheSplashBehindTheProhibitDialog() {
        StandInServer.start().setCountry("127.0.0.1", "CN", "China")
        try {
            val screen = AppDriver.launch(4500)
            assertEquals(SplashActivity::class.java, screen.javaClass)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            StandInServer.start().setCountry("127.0.0.1", "FI", "Finland")
        }
    }
}
