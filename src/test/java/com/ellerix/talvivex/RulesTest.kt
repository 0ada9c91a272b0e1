package com.ellerix.talvivex

import android.app.Activity
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.net.config.ResponseInterceptor
import com.ellerix.talvivex.testing.AppDriver
import com.meltevel.android.areacheck.Area
import com.meltevel.android.areacheck.AreaCheck
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The rules the start rests on: the region gate and the network error envelope. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        ARouter.getInstance().destroy()
    }

    private fun <T> onMain(block: suspend () -> T): T {
        val result = MainScope().async { block() }
        while (!result.isCompleted) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result.getCompleted()
    }

    @Test
    fun regionGate_matchingCountryShowsProhibitDialog_otherCountryAndFailurePass() {
        server.enqueue(MockResponse().setBody("""{"country":"China","countryCode":"CN"}"""))
        server.enqueue(MockResponse().setBody("""{"country":"Finland","countryCode":"FI"}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gate = AreaCheck.Builder().lookupUrl(server.url("/json").toString()).build()

        assertTrue(onMain { gate.check(activity, Area.CN) })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(AppDriver.visibleTexts(activity).any { it.contains("region") })
        assertFalse(onMain { gate.check(activity, Area.CN) })
        assertFalse(onMain { gate.check(activity, Area.CN) })
    }

    private fun codeOf(client: OkHttpClient, url: String): Int {
        val body = client.newCall(Request.Builder().url(url).build()).execute().body!!.string()
        return JSONObject(body).getInt("code")
    }

    @Test
    fun responseInterceptor_turnsFailuresIntoTheCodesCallersRead() {
        val client = OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS)
            .addInterceptor(ResponseInterceptor(AppDriver.app)).build()
        server.enqueue(MockResponse().setBody("""{"code":200,"data":{},"msg":"ok"}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val url = server.url("/x").toString()
        assertEquals(200, codeOf(client, url))
        assertEquals(500, codeOf(client, url))
        assertEquals(15, codeOf(client, url))
        server.shutdown()
        assertEquals(17, codeOf(client, url))
    }
}
