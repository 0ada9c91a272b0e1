package com.ellerix.talvivex

import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.login.data.LoginApi
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.server.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own Api (set up by CApplication) reaches the stand-in over TLS by the real host names. */
@RunWith(RobolectricTestRunner::class)
class ServerPlumbingTest {
    @After
    fun resetRouter() = ARouter.getInstance().destroy()

    @Test
    fun register_thenWrongPassword_answersTheServersMessage() {
        StandInServer.start()
        val api = Api.with(LoginApi::class.java)
        val email = "plumbing${System.nanoTime()}@mail.example"

        val registered = runBlocking { api.register(email, "secret123") }
        assertEquals(registered.msg, 200, registered.code)
        assertFalse(registered.data!!.token.isNullOrEmpty())

        val wrong = runBlocking { api.login(email, "wrong-pass") }
        assertEquals(400, wrong.code)
        assertEquals("Incorrect password", wrong.msg)
    }
}
