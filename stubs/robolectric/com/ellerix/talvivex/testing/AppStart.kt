// Robolectric host adapter: the README's start command (not part of the test run).
package com.ellerix.talvivex.testing

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app from its launcher, lets it go where it goes, then shows that screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val screen = AppDriver.launch(8000)
        val png = AppDriver.screenshot(screen, File("target/start/screen.png"))
        println("=== screen: " + screen.javaClass.name)
        AppDriver.visibleTexts(screen).forEach { println("  | $it") }
        println("=== picture: " + png.absolutePath)
    }
}
