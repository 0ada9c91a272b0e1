package com.ellerix.talvivex

import android.widget.CheckBox
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.login.R
import com.ellerix.talvivex.login.activity.LoginActivity
import com.ellerix.talvivex.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @After
    fun resetRouter() = ARouter.getInstance().destroy()

    @Test
    fun guide_privacyBoxGatesTheSignUpForm() {
        val guide = AppDriver.launch(4000)
        guide.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        AppDriver.follow(guide, 300)
        val next = guide.findViewById<TextView>(R.id.btn_next)
        next.performClick()
        assertEquals(guide.getString(R.string.cb_privacy_unchecked), ShadowToast.getTextOfLatestToast())
        guide.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        next.performClick()
        val login = AppDriver.follow(guide, 1000)
        assertEquals(LoginActivity::class.java, login.javaClass)
        assertEquals(login.getString(R.string.sign_out), login.findViewById<TextView>(R.id.btn_login).text.toString())
    }
}
