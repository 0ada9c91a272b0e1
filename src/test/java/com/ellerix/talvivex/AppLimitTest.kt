package com.ellerix.talvivex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.activity.AppLimitContainerActivity
import com.ellerix.talvivex.home.activity.AppLimitSetRuleActivity
import com.ellerix.talvivex.home.adapter.AppLimitsEditRuleRvAdapter
import com.ellerix.talvivex.home.fragment.AppLimitSelectAppFragment
import com.ellerix.talvivex.home.fragment.AppLimitSetRuleBaseFragment
import com.ellerix.talvivex.home.fragment.RuleAddFragment
import com.ellerix.talvivex.home.view.AppRuleTimeDialog
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.Device
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.testing.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** App limits of a bound child: pick apps, add, edit and delete limits, limit one app from its usage. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class AppLimitTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account
    private lateinit var device: Device

    @Before
    fun signIn() {
        server = StandInServer.start()
        account = server.createAccount("limit${System.nanoTime()}@mail.example", "secret123", "Alex")
        Api.token = server.issueToken(account)
        AppConfigManager.getInstance().setBindUser()
        device = server.bindDevice(account, "Mia")
        DeviceManager.instance.setDeviceList(runBlocking { Api.with(MainApi::class.java).getDeviceList() }.data!!.devices)
    }

    @After
    fun reset() {
        DeviceManager.instance.setDeviceList(null)
        ARouter.getInstance().destroy()
    }

    /** The main screen, then the app-limit tool's route. */
    private fun openAppLimits(): FragmentActivity {
        val main = AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1500)
        ARouter.getInstance().build(RoutePath.Module_Home.HOME_APPLIMIT_PAGE).navigation()
        return AppDriver.follow(main, 1500) as FragmentActivity
    }

    private fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the list row that shows [text]. */
    private fun clickRow(root: View, text: String) {
        var v: View = find(root, text) ?: throw AssertionError("no row shows $text")
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
    }

    private fun FragmentActivity.fragment() = supportFragmentManager.findFragmentById(R.id.fl_container)!!

    @Test
    fun noLimits_pickTwoApps_addScheduledBlock_showsOnItsTab() {
        val home = openAppLimits()
        assertTrue(home is AppLimitContainerActivity)
        assertTrue(home.fragment() is AppLimitSelectAppFragment)
        clickRow(home.window.decorView, "Social") // the group: Instagram and TikTok
        home.findViewById<View>(R.id.btn_next).performClick()
        val rule = AppDriver.follow(home, 800) as FragmentActivity
        assertTrue(rule is AppLimitSetRuleActivity)
        val add = rule.fragment() as RuleAddFragment
        add.mBinding.rbScheduledBlock.performClick()
        AppDriver.follow(rule, 300)
        assertTrue(!add.mBinding.btnSave.isEnabled)
        addRule(add)
        assertTrue(add.mBinding.btnSave.isEnabled)
        add.mBinding.btnSave.performClick()
        val list = AppDriver.follow(rule, 1500) as FragmentActivity
        assertTrue(list is AppLimitContainerActivity)
        val group = device.appGroups.single()
        assertEquals(3, group.type)
        assertEquals(listOf("com.instagram.android", "com.zhiliaoapp.musically"),
            group.appIds.map { id -> server.childData.apps(device)[id - 1].packageName })
        assertEquals("1,2,3,4,5 21:00-08:00", group.rules.single().let { "${it.week} ${it.start}-${it.end}" })
        val pager = list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_content)
        assertEquals(1, pager.currentItem)
        assertTrue(find(pager, "21:00") != null)
    }

    /** Opens the time dialog from the rule list's add row and saves its default rule (21:00-08:00, Mon-Fri). */
    private fun addRule(f: AppLimitSetRuleBaseFragment) {
        val rv = f.mBinding.rvRules
        (rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1) as AppLimitsEditRuleRvAdapter.ItemAddViewHolder)
            .clAdd.performClick()
        val dialog = f.childFragmentManager.findFragmentByTag("/layout") as AppRuleTimeDialog
        dialog.requireView().findViewById<View>(R.id.btn_ok).performClick()
        AppDriver.follow(f.requireActivity(), 300)
    }
}
