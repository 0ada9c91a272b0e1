package com.ellerix.talvivex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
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
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.Device
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.testing.AppDriver
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import com.ellerix.talvivex.home.activity.AppLimitSetAppActivity
import com.ellerix.talvivex.home.activity.BlockTypeTipsActivity
import com.ellerix.talvivex.home.data.AppBean
import com.ellerix.talvivex.home.data.AppLimitBean
import com.ellerix.talvivex.home.data.TypedItem
import com.ellerix.talvivex.home.fragment.AppLimitListFragment
import com.ellerix.talvivex.home.fragment.AppLimitSetRuleEditDayReportFragment
import com.ellerix.talvivex.home.fragment.AppLimitsListPageFragment
import com.ellerix.talvivex.home.fragment.RuleEditBlockFragment
import com.ellerix.talvivex.home.fragment.RuleEditGroupFragment
import com.ellerix.talvivex.home.view.OnAppLimitsTimeCallBack
import com.ellerix.talvivex.home.view.WeekView
import com.ellerix.talvivex.home.viewmodel.AppLimitDayReportSetRuleViewModel
import com.ellerix.talvivex.home.viewmodel.AppLimitSetRuleViewModel
import com.ellerix.talvivex.server.AppGroup
import com.ellerix.talvivex.server.LimitRule
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** App limits of a bound child: pick apps, add, edit and delete limits, limit one app from its usage. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLimitTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account
    private lateinit var device: Device

    @Before
    fun signIn() {
        server = StandInServer.start()
        account = server.signIn("limit${System.nanoTime()}@mail.example", "Alex")
        device = server.bindDevice(account, "Mia")
        syncDevices()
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

    /** The view showing [text] that lies on the screen, once a frame is drawn (it ends a page turn; the host draws none). */
    private fun find(root: View, text: String): View? {
        root.rootView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        return onScreen(root, text)
    }

    private fun onScreen(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown && root.getGlobalVisibleRect(Rect())) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) onScreen(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun scrollable(root: View): View? = if (root.isShown && root.canScrollVertically(1)) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { scrollable(g.getChildAt(it)) } }

    /** Clicks the list row that shows [text], scrolling down to it as a user would. */
    private fun clickRow(root: View, text: String) {
        repeat(20) { if (find(root, text) == null) scrollable(root)?.let { it.scrollBy(0, it.height / 2); shadowOf(Looper.getMainLooper()).idle() } }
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
        val add = addForSocial(home)
        val rule = add.requireActivity()
        add.mBinding.rbScheduledBlock.performClick()
        AppDriver.follow(rule, 300)
        assertFalse(add.mBinding.btnSave.isEnabled)
        addRule(add)
        assertTrue(add.mBinding.btnSave.isEnabled)
        add.mBinding.btnSave.performClick()
        val list = AppDriver.follow(rule, 1500) as FragmentActivity
        assertTrue(list is AppLimitContainerActivity)
        val group = device.appGroups.single()
        assertEquals(3, group.type)
        assertEquals(listOf("com.instagram.android", "com.zhiliaoapp.musically"), packagesOf(group))
        assertEquals("1,2,3,4,5 21:00-08:00", group.rules.single().let { "${it.week} ${it.start}-${it.end}" })
        val pager = list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_content)
        assertEquals(1, pager.currentItem)
        assertTrue(find(pager, "21:00") != null)
    }

    @Test
    fun firstGroupOnAnEmptyTab_offersSelect() {
        seed(1, "com.whatsapp")
        val home = openAppLimits()
        home.findViewById<View>(R.id.tv_s_block).performClick()
        AppDriver.follow(home, 500)
        assertTrue(find(home.window.decorView, home.getString(R.string.select)) == null) // nothing to select on this tab
        (find(pager(home), home.getString(R.string.applimit_add))!!.parent as View).performClick()
        val add = addForSocial(AppDriver.follow(home, 800))
        addRule(add)
        add.mBinding.btnSave.performClick()
        assertTrue(AppDriver.follow(add.requireActivity(), 1500) === home)
        assertEquals(1, pager(home).currentItem)
        assertTrue(find(home.window.decorView, home.getString(R.string.select)) != null)
    }

    /** Picks the group "Social" (Instagram and TikTok) on the app picker [picker] and goes on to the rule page: its add fragment. */
    private fun addForSocial(picker: Activity): RuleAddFragment {
        clickRow(picker.window.decorView, "Social")
        picker.findViewById<View>(R.id.btn_next).performClick()
        val rule = AppDriver.follow(picker, 800)
        assertTrue(rule is AppLimitSetRuleActivity)
        return (rule as FragmentActivity).fragment() as RuleAddFragment
    }

    /** Taps the rule list's add row, which opens the time dialog. */
    private fun tapAddTime(f: AppLimitSetRuleBaseFragment) {
        val rv = f.mBinding.rvRules
        (rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1) as AppLimitsEditRuleRvAdapter.ItemAddViewHolder)
            .clAdd.performClick()
    }

    /** Opens the time dialog from the rule list's add row and saves its default rule (21:00-08:00, Mon-Fri), [days] ticked or unticked. */
    private fun addRule(f: AppLimitSetRuleBaseFragment, vararg days: Int) {
        tapAddTime(f)
        val dialog = f.childFragmentManager.findFragmentByTag("/layout") as AppRuleTimeDialog
        days.forEach { dialog.requireView().findViewById<View>(it).performClick() }
        dialog.requireView().findViewById<View>(R.id.btn_ok).performClick()
        AppDriver.follow(f.requireActivity(), 300)
    }

    @Test
    fun listAndTimeDialog_whenThePhoneTurns_comeBackWithoutACrash() {
        seed(1, "com.whatsapp")
        val home = AppDriver.follow(AppDriver.turn(openAppLimits()), 800)
        home.findViewById<View>(R.id.tv_s_block).performClick()
        AppDriver.follow(home, 500)
        (find(pager(home), home.getString(R.string.applimit_add))!!.parent as View).performClick()
        val add = addForSocial(AppDriver.follow(home, 800))
        tapAddTime(add)
        val turned = AppDriver.follow(AppDriver.turn(add.requireActivity()), 300) as FragmentActivity
        assertTrue(turned.fragment() is RuleAddFragment)
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // it has no callback to save to: it closed
    }

    @Test
    fun threeTimes_allRowsAndTheAddRowLaidOut() {
        val add = addForSocial(openAppLimits())
        add.mBinding.rbScheduledBlock.performClick()
        AppDriver.follow(add.requireActivity(), 300)
        addRule(add); addRule(add, R.id.cb_day_7); addRule(add, R.id.cb_day_1)
        val rows = add.mBinding.rvRules
        assertEquals(4, rows.adapter!!.itemCount)
        assertEquals(4, rows.childCount) // each time and "+ Add time", at full height: the page scrolls, not the list
    }

    @Test
    fun fiveTimes_theEditPageOffersNoSixth() {
        seed(2, "com.whatsapp").rules = (1..5).map { LimitRule("$it", "21:00", "08:00", 1) }
        val home = openAppLimits()
        home.findViewById<View>(R.id.tv_s_access).performClick()
        AppDriver.follow(home, 500)
        clickRow(pager(home), "21:00")
        val edit = (AppDriver.follow(home, 800) as FragmentActivity).fragment() as RuleEditGroupFragment
        assertEquals(5, edit.mBinding.rvRules.adapter!!.itemCount) // the five times and no "+ Add time"
    }

    private fun seed(type: Int, vararg packages: String, rule: LimitRule? = null): AppGroup {
        val ids = packages.map { p -> server.childData.apps(device).indexOfFirst { it.packageName == p } + 1 }
        return AppGroup(AppGroup.newId(), type, ids, listOfNotNull(rule)).also { device.appGroups += it }
    }

    private fun packagesOf(group: AppGroup) = group.appIds.map { server.childData.apps(device)[it - 1].packageName }

    private fun pager(a: Activity) = a.findViewById<ViewPager>(R.id.vp_content)

    /** The picker (AppLimitSetAppActivity) started from a rule screen: checks [name] and saves. */
    private fun pickMore(rule: Activity, name: String) {
        val picker = AppDriver.follow(rule, 800)
        assertTrue(picker is AppLimitSetAppActivity)
        clickRow(picker.window.decorView, name)
        picker.findViewById<TextView>(R.id.btn_next).also { assertEquals(picker.getString(R.string.save), it.text) }.performClick()
        assertTrue(AppDriver.follow(picker, 500) === rule)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of its real width: the seven day boxes must share the dialog's row
    fun scheduledGroup_editDaysAndAddAnApp_savedOnTheServer() {
        val group = seed(2, "com.whatsapp", rule = LimitRule("1,2,3,4,5", "21:00", "08:00", 1))
        val home = openAppLimits()
        home.findViewById<View>(R.id.tv_s_access).performClick()
        AppDriver.follow(home, 500)
        assertEquals(2, pager(home).currentItem)
        clickRow(pager(home), "21:00")
        val rule = AppDriver.follow(home, 800) as FragmentActivity
        val edit = rule.fragment() as RuleEditGroupFragment
        assertTrue(edit.mBinding.rbScheduledAccess.isChecked)
        clickRow(edit.mBinding.rvRules, "21:00")
        AppDriver.follow(rule, 300)
        val dialog = edit.childFragmentManager.findFragmentByTag("/layout") as AppRuleTimeDialog
        val saturday = dialog.requireView().findViewById<View>(R.id.cb_day_7)
        assertTrue(saturday.width > 0 && saturday.wholeOnScreen()) // the seven share the row
        saturday.performClick()
        dialog.requireView().findViewById<View>(R.id.btn_ok).performClick()
        edit.mBinding.tvAdd.performClick()
        pickMore(rule, "Instagram")
        edit.mBinding.btnSave.performClick()
        val list = AppDriver.follow(rule, 1500)
        assertEquals(listOf("com.instagram.android", "com.whatsapp"), packagesOf(group))
        assertEquals("1,2,3,4,5,6", group.rules.single().week)
        assertEquals(listOf(group), device.appGroups)
        assertEquals(2, pager(list).currentItem)
    }

    @Test
    fun blockedApps_editCheckedThroughTheirPicker_andTypesHelp() {
        val roblox = seed(1, "com.roblox.client")
        seed(1, "com.mojang.minecraftpe")
        val home = openAppLimits()
        assertEquals(0, pager(home).currentItem)
        find(home.window.decorView, home.getString(R.string.select))!!.performClick()
        clickRow(pager(home), "Roblox")
        home.findViewById<View>(R.id.btn_edit).performClick()
        val rule = AppDriver.follow(home, 800) as FragmentActivity
        val edit = rule.fragment() as RuleEditBlockFragment
        edit.mBinding.ivTips.performClick()
        val tips = AppDriver.follow(rule, 500)
        assertTrue(tips is BlockTypeTipsActivity)
        assertTrue(tips.getString(R.string.block_type_tips_scheduled_block) in AppDriver.visibleTexts(tips))
        tips.finish()
        AppDriver.follow(tips, 300)
        edit.mBinding.tvAdd.performClick()
        pickMore(rule, "Spotify")
        edit.mBinding.btnSave.performClick()
        AppDriver.follow(rule, 1500)
        assertTrue(roblox !in device.appGroups)
        assertEquals(listOf(listOf("com.mojang.minecraftpe"), listOf("com.roblox.client"), listOf("com.spotify.music")),
            device.appGroups.map { assertEquals(1, it.type); packagesOf(it) })
    }

    @Test
    fun unpaid_rowsMarkedAndUpsell_deleteAllOfATab() {
        device.childAnswer = 402
        seed(3, "com.roblox.client", "com.google.android.youtube", rule = LimitRule("0,6", "10:00", "12:30", 1)).rules += LimitRule("1", "13:00", "14:00", 1)
        seed(3, "com.spotify.music", rule = LimitRule("1", "18:00", "19:00", 1))
        val keep = seed(1, "com.whatsapp")
        val home = openAppLimits()
        home.findViewById<View>(R.id.tv_s_block).performClick()
        AppDriver.follow(home, 500)
        assertTrue(home.findViewById<View>(R.id.tv_vip_tips).isShown)
        find(home.window.decorView, home.getString(R.string.select))!!.performClick()
        AppDriver.follow(home, 300)
        val list = (home.supportFragmentManager.findFragmentById(R.id.fl_container) as AppLimitListFragment)
        val current = list.childFragmentManager.fragments.first { it.isResumed } as AppLimitsListPageFragment
        val rv = current.requireView().findViewById<RecyclerView>(R.id.rl_list)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_not_vip).visibility)
        val line = listOf(R.id.tv_start_time, R.id.tv_to, R.id.tv_end_time, R.id.tv_rule_count).map { row.findViewById<TextView>(it) }
        assertEquals("10:00 to 12:30 +1 more", line.joinToString(" ") { it.text })
        assertTrue(line.zipWithNext().all { (a, b) -> a.baseline + a.top == b.baseline + b.top && a.right <= b.left }) // one line, in this order
        current.requireView().findViewById<View>(R.id.cb_select_all).performClick()
        current.requireView().findViewById<View>(R.id.btn_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.ellerix.talvivex.base.R.id.tv_dialog_common_confirm).performClick()
        AppDriver.follow(home, 1000)
        assertEquals(listOf(keep), device.appGroups)
        assertEquals(listOf("restrict_group_change"), device.pushes)
        assertTrue(ShadowToast.showedToast(home.getString(R.string.delete_success)))
        assertFalse(ShadowToast.showedToast(home.getString(R.string.appear_top_permission_not_work))) // the child's answer: paid accounts only
        assertEquals(View.VISIBLE, current.requireView().findViewById<View>(R.id.tv_empty).visibility)
    }

    @Test
    fun paid_childAnswersTheRuleChange_toasted() {
        server.grantVip(account, 30)
        device.childAnswer = 402
        seed(1, "com.roblox.client")
        val home = openAppLimits() // the main screen refreshes the account and opens the child's channel
        assertFalse(home.findViewById<View>(R.id.tv_vip_tips).isShown)
        find(home.window.decorView, home.getString(R.string.select))!!.performClick()
        clickRow(pager(home), "Roblox")
        home.findViewById<View>(R.id.btn_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.ellerix.talvivex.base.R.id.tv_dialog_common_confirm).performClick()
        AppDriver.follow(home, 1500)
        assertEquals(listOf("restrict_group_change"), device.pushes)
        assertTrue(ShadowToast.showedToast(home.getString(R.string.appear_top_permission_not_work)))
    }

    /** The usage report's route to one app's limit. */
    private fun openAppRule(packageName: String): FragmentActivity {
        val main = AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1500)
        ARouter.getInstance().build(RoutePath.Module_Home.APPLIMIT_SET_RULE).withString("PACKAGE_NAME", packageName).navigation()
        return AppDriver.follow(main, 1500) as FragmentActivity
    }

    @Test
    fun oneAppFromItsUsage_blocked_leavesItsGroup_unknownAppToasts() {
        val group = seed(2, "com.whatsapp", "com.instagram.android", rule = LimitRule("1,2", "08:00", "09:00", 1))
        val rule = openAppRule("com.whatsapp")
        val day = rule.fragment() as AppLimitSetRuleEditDayReportFragment
        assertEquals("WhatsApp", rule.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals(AppLimitSetRuleEditDayReportFragment.SCHEDULED_ACCESS, rule.findViewById<RadioGroup>(R.id.rg_type).checkedRadioButtonId)
        rule.findViewById<RadioGroup>(R.id.rg_type).findViewById<View>(AppLimitSetRuleEditDayReportFragment.BLOCK).performClick()
        rule.findViewById<View>(R.id.btn_save).performClick()
        val home = AppDriver.follow(rule, 1500)
        assertTrue(home is AppLimitContainerActivity)
        assertEquals(0, pager(home).currentItem)
        assertEquals(listOf("com.instagram.android"), packagesOf(group))
        assertEquals(listOf("com.whatsapp"), packagesOf(device.appGroups.single { it.type == 1 }))

        val unknown = openAppRule("com.example.gone")
        unknown.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(unknown.getString(R.string.app_not_exit), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weekView_writesMondayFirstAndSundayLast() {
        val week = WeekView(AppDriver.app, null)
        week.setSelected("0,3,6")
        assertEquals("3,6,0", week.getSelected())
        assertTrue(week.findViewById<CheckBox>(R.id.cb_day_1).let { it.isChecked && it.text == AppDriver.app.getString(R.string.sunday) })
        week.setSelected("")
        assertEquals("", week.getSelected())
    }

    @Test
    fun timeDialog_countsTheSpanAcrossMidnight() {
        val host = AppDriver.start(Intent(AppDriver.app, BlockTypeTipsActivity::class.java)) as FragmentActivity
        var saved: IntArray? = null
        val dialog = AppRuleTimeDialog(object : OnAppLimitsTimeCallBack {
            override fun onSave(startTime: String, endTime: String, dur: IntArray, weeks: String, weeksName: String): Boolean {
                saved = dur
                return weeks.isBlank()
            }
        })
        dialog.showWithTitle(host.supportFragmentManager, "t", "22:30", "06:15", "")
        val v = dialog.requireView()
        assertEquals("7 45", v.findViewById<TextView>(R.id.tv_duration_h).text.toString() + " " + v.findViewById<TextView>(R.id.tv_duration_m).text)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.tv_max_one_day).visibility)
        v.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(dialog.isAdded) // no day chosen: it stays open
        assertArrayEquals(intArrayOf(7, 45, 1), saved)
        dialog.dismiss()
        val sameDay = AppRuleTimeDialog(object : OnAppLimitsTimeCallBack {
            override fun onSave(startTime: String, endTime: String, dur: IntArray, weeks: String, weeksName: String) = false.also { saved = dur }
        })
        sameDay.showWithTitle(host.supportFragmentManager, "t", "08:00", "09:30", "2")
        sameDay.requireView().findViewById<View>(R.id.btn_ok).performClick()
        assertArrayEquals(intArrayOf(1, 30, 0), saved)
    }

    @Test
    fun ruleViewModels_buildTheRequestJson() {
        val apps = listOf(AppBean().apply { id = 5 }, AppBean().apply { id = 7 })
        val rules = listOf(AppLimitBean.RuleListBean().apply { week = "1,2"; start_period = "21:00"; end_period = "08:00"; status = 1 },
            AppLimitBean.RuleListBean().apply { itemType = TypedItem.TYPE_ADD })
        fun json(body: okhttp3.RequestBody) = JSONObject(okio.Buffer().also { body.writeTo(it) }.readUtf8())
        val edit = json(AppLimitSetRuleViewModel().buildRequestBody(42, 3, apps, rules, 9, "3,7"))
        assertEquals("""{"type":3,"app_restriction_id":9,"application_ids":[5,7],"rules":[{"week":"1,2","start_period":"21:00","end_period":"08:00","status":1}],"del_app_restriction_id":"3,7","device_id":42}""", edit.toString())
        val block = json(AppLimitDayReportSetRuleViewModel().buildRequestBody(42, 1, apps.take(1), null))
        assertEquals("""{"type":1,"application_ids":[5],"device_id":42}""", block.toString())
    }
}
