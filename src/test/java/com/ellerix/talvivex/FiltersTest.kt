package com.ellerix.talvivex

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.google.android.material.tabs.TabLayout
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.activity.PhoneBatchAddActivity
import com.ellerix.talvivex.main.activity.PhoneEditActivity
import com.ellerix.talvivex.main.activity.PhoneMainActivity
import com.ellerix.talvivex.main.activity.WebFilterActivity
import com.ellerix.talvivex.main.data.GlobalLiveData
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.main.fragment.ShieldCustomFragment
import com.ellerix.talvivex.main.fragment.ShieldFragment
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.Device
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.server.filters
import com.ellerix.talvivex.testing.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The web filter and the call filter of the current child, against the stand-in server, at the app's phone size. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FiltersTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account
    private lateinit var device: Device

    @Before
    fun signIn() {
        server = StandInServer.start()
        account = server.signIn("filters${System.nanoTime()}@mail.example")
        device = server.bindDevice(account, "Mia", "Galaxy Tab")
        syncDevices()
    }

    @After
    fun reset() {
        // the screens of this test stop listening to the app-wide refresh (no system destroys them here)
        AppDriver.opened.forEach { GlobalLiveData.refreshPhoneList.removeObservers(it as LifecycleOwner) }
        shadowOf(Looper.getMainLooper()).idle()
        DeviceManager.instance.setDeviceList(null)
        ARouter.getInstance().destroy()
    }

    /** The main screen, then the tool's route, as the home page's tools open it. */
    private fun open(path: String): Activity {
        var at = AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1000)
        ARouter.getInstance().build(path).navigation()
        repeat(20) { if (at is MainActivity) at = AppDriver.follow(at, 500) }
        return AppDriver.follow(at, 800)
    }

    /** The "Customized URLs" tab, tapped. */
    private fun customUrls(filter: Activity): View =
        click(filter, filter.findViewById<TabLayout>(R.id.tl_webfilter_fragment).getTabAt(1)!!.view).page<ShieldCustomFragment>()

    private inline fun <reified F : Fragment> Activity.page(): View =
        (this as FragmentActivity).supportFragmentManager.fragments.first { it is F }.requireView()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(list: View) = texts(list as RecyclerView).filter { it.isNotBlank() }

    private fun row(list: View, position: Int, id: Int): View =
        (list as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    private fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    /** A tap on [view], which must lie on the screen once a frame is drawn (it ends a page turn; the host draws none). */
    private fun click(at: Activity, view: View, millis: Long = 800): Activity {
        view.rootView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        assertTrue(view.getGlobalVisibleRect(Rect()))
        return view.performClick().let { AppDriver.follow(at, millis) }
    }

    /** The switch as the user presses it (the screens ignore changes made by code). */
    private fun press(at: Activity, switch: CompoundButton): Activity {
        switch.isPressed = true
        return click(at, switch).also { switch.isPressed = false }
    }

    private fun dialog(): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(com.ellerix.talvivex.base.R.id.tv_dialog_common_confirm) != null }

    private fun confirm(at: Activity) = click(at, dialog().findViewById(com.ellerix.talvivex.base.R.id.tv_dialog_common_confirm))

    /** Numbers already on the child's allow list, added through the app's API. */
    private fun allow(vararg contacts: Pair<String, String>) = runBlocking {
        Api.with(MainApi::class.java).addNumber(device.id.toString(), contacts.joinToString(",", "[", "]") { "{\"name\":\"${it.first}\",\"number\":\"${it.second}\"}" })
    }

    @Test
    fun webFilter_categorySwitchIsStored_andAllowListTakesASite() {
        val filter = open(RoutePath.Module_Main.WEB_FILTER)
        assertTrue(filter is WebFilterActivity)
        val page = filter.page<ShieldFragment>()
        val categories = page.findViewById<View>(R.id.rv_list_category)
        assertTrue(rows(categories).contains("Gambling"))
        click(filter, row(categories, 1, R.id.switch_state))
        assertEquals(1, device.filters.categories.first { it.name == "Gambling" }.status)

        type(page, R.id.et_web, "https://www.Khanacademy.org/math")
        click(filter, page.findViewById(R.id.tv_add))
        assertEquals(listOf("www.khanacademy.org"), device.filters.urls.getValue("whitelist").map { it.domain })
        val list = page.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(listOf("www.khanacademy.org"), rows(list))
        val heading = page.findViewById<View>(R.id.tv_white)
        assertTrue(list.top - heading.bottom in 0 until heading.height) // the heading just above its list
        assertTrue(list.getChildAt(0).getGlobalVisibleRect(Rect())) // the site just added is on screen
        assertEquals("", page.findViewById<EditText>(R.id.et_web).text.toString())
    }

    @Test
    fun webFilter_blockListAddRepeatAndDelete() {
        val filter = open(RoutePath.Module_Main.WEB_FILTER)
        val page = customUrls(filter)
        type(page, R.id.et_web, "casino.example.com")
        click(filter, page.findViewById(R.id.tv_add))
        assertEquals(listOf("casino.example.com"), rows(page.findViewById(R.id.rv_list)))
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_note).visibility)

        type(page, R.id.et_web, "CASINO.example.com")
        click(filter, page.findViewById(R.id.tv_add))
        assertEquals("casino.example.com is already on this list", ShadowToast.getTextOfLatestToast())
        assertEquals(1, device.filters.urls.getValue("blacklist").size)

        click(filter, row(page.findViewById(R.id.rv_list), 0, R.id.iv_delete))
        confirm(filter)
        assertTrue(device.filters.urls.getValue("blacklist").isEmpty())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_note).visibility)
    }

    @Test
    fun webFilter_siteChecks_emptyByTheApp_badDomainByTheServer() {
        val filter = open(RoutePath.Module_Main.WEB_FILTER)
        val page = customUrls(filter)
        click(filter, page.findViewById(R.id.tv_add))
        assertEquals(filter.getString(R.string.url_not_valid), dialog().findViewById<TextView>(com.ellerix.talvivex.base.R.id.tv_dialog_common_title).text.toString())
        confirm(filter)
        type(page, R.id.et_web, "my_site.com") // a web address to the app, but no host name
        click(filter, page.findViewById(R.id.tv_add))
        assertEquals("Please enter a valid website, e.g. example.com", ShadowToast.getTextOfLatestToast())
        assertEquals("my_site.com", page.findViewById<EditText>(R.id.et_web).text.toString())
        assertTrue(device.filters.urls.getValue("blacklist").isEmpty())
    }

    @Test
    fun callFilter_listShows_andThePaidSwitchIsStored() {
        server.grantVip(account, 30)
        allow("Mom" to "+358 40 123 4567")
        val phone = open(RoutePath.Module_Main.PHONE_FILTER)
        assertTrue(phone is PhoneMainActivity)
        assertEquals(listOf("Mom", "+358 40 123 4567"), rows(phone.findViewById(R.id.rv_list)))
        val switch = phone.findViewById<CompoundButton>(R.id.switch_state)
        assertFalse(switch.isChecked)
        press(phone, switch)
        assertEquals(1, device.filters.phoneFilter)
        press(phone, switch)
        assertEquals(0, device.filters.phoneFilter)
    }

    @Test
    fun callFilter_unpaidAccountMeetsTheVipDialog_whichLeadsToTheBuyPage() {
        val phone = open(RoutePath.Module_Main.PHONE_FILTER)
        val switch = phone.findViewById<CompoundButton>(R.id.switch_state)
        press(phone, switch)
        assertFalse(switch.isChecked)
        assertEquals(0, device.filters.phoneFilter)
        val vip = ShadowDialog.getLatestDialog()
        assertTrue(vip.isShowing)
        val buy = click(phone, vip.findViewById(com.ellerix.talvivex.pay.R.id.cd_bg), 1000)
        assertTrue(buy is BuyProductActivity)
    }

    @Test
    fun callFilter_numberAddedEditedThenDeleted() {
        val phone = open(RoutePath.Module_Main.PHONE_FILTER)
        var edit = click(phone, phone.findViewById(R.id.tv_add_number))
        assertTrue(edit is PhoneEditActivity)
        type(edit.window.decorView, R.id.et_name, "Grandma")
        type(edit.window.decorView, R.id.et_number, "09 555 0123")
        assertEquals(phone, click(edit, edit.findViewById(R.id.tv_ok), 1000))
        assertEquals(listOf("Grandma" to "09 555 0123"), device.filters.numbers.map { it.name to it.number })
        val list = phone.findViewById<View>(R.id.rv_list)
        assertEquals(listOf("Grandma", "09 555 0123"), rows(list))

        edit = click(phone, row(list, 0, R.id.lay_item))
        assertEquals("Grandma", edit.findViewById<EditText>(R.id.et_name).text.toString())
        type(edit.window.decorView, R.id.et_number, "09 555 0124")
        click(edit, edit.findViewById(R.id.tv_ok), 1000)
        assertEquals(listOf("Grandma" to "09 555 0124"), device.filters.numbers.map { it.name to it.number })
        assertEquals(listOf("Grandma", "09 555 0124"), rows(list))

        click(phone, phone.findViewById(com.ellerix.talvivex.base.R.id.iv_Right)) // the delete mode
        click(phone, phone.findViewById(R.id.tv_all)) // "Select all" by its label, as by its box
        assertTrue(phone.findViewById<View>(R.id.btn_delete).isEnabled)
        click(phone, phone.findViewById(R.id.tv_all))
        click(phone, row(list, 0, R.id.checkbox))
        click(phone, phone.findViewById(R.id.btn_delete))
        confirm(phone)
        assertTrue(device.filters.numbers.isEmpty())
        assertEquals(View.VISIBLE, phone.findViewById<View>(R.id.tv_empty).visibility)
    }

    @Test
    fun phoneEdit_checksNameAndNumber_aRepeatedNumberIsRefused() {
        allow("Mom" to "+358 40 123 4567")
        val phone = open(RoutePath.Module_Main.PHONE_FILTER)
        val edit = click(phone, phone.findViewById(R.id.tv_add_number))
        fun ok() = click(edit, edit.findViewById(R.id.tv_ok))
        fun title() = dialog().findViewById<TextView>(com.ellerix.talvivex.base.R.id.tv_dialog_common_title).text.toString()
        type(edit.window.decorView, R.id.et_name, "  ")
        ok()
        assertEquals(edit.getString(R.string.parent_please_enter_name), title())
        confirm(edit)
        type(edit.window.decorView, R.id.et_name, "Aunt")
        ok()
        assertEquals(edit.getString(R.string.parent_please_enter_number), title())
        confirm(edit)
        type(edit.window.decorView, R.id.et_number, "+358 40 1234 567") // Mom's number: the server refuses it
        ok()
        assertFalse(edit.isFinishing)
        assertEquals("+358 40 1234 567 is already on the list", ShadowToast.getTextOfLatestToast())
        assertEquals(1, device.filters.numbers.size)
    }

    @Test
    fun callFilter_batchAddFromThePhoneBook_numbersOnTheListAreLocked() {
        allow("Mom" to "+358 40 123 4567")
        val phone = open(RoutePath.Module_Main.PHONE_FILTER)
        val batch = click(phone, phone.findViewById(R.id.tv_add_from_contact), 1000)
        assertTrue(batch is PhoneBatchAddActivity)
        val book = batch.findViewById<View>(R.id.rv_list)
        assertEquals(listOf("Mom", "+358 40 123 4567", "Dad", "+358 50 765 4321", "Grandma", "09 555 0123", "School office", "09 555 0199"), rows(book))
        val mom = row(book, 0, R.id.checkbox) as CompoundButton
        assertTrue(mom.isChecked && !mom.isEnabled)
        click(batch, row(book, 1, R.id.lay_item))
        click(batch, row(book, 2, R.id.lay_item))
        assertEquals(phone, click(batch, batch.findViewById(R.id.btn_save), 1000))
        assertEquals(listOf("Mom", "Dad", "Grandma"), device.filters.numbers.map { it.name })
        assertEquals(listOf("Mom", "+358 40 123 4567", "Dad", "+358 50 765 4321", "Grandma", "09 555 0123"), rows(phone.findViewById(R.id.rv_list)))
    }
}
