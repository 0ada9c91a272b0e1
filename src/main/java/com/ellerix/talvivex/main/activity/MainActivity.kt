/*
 * Hosts the main screen: a bottom navigation bar switching among three fragment destinations, a
 * queue of startup dialogs, a rating prompt flow and a device check before tools run.
 * setRootLayout and initViewModel fill the lateinit mBinding and mMainViewModel, which initView
 * and the lifecycle overrides then use, so initView needs initViewModel to have run first. The
 * selected tab is kept in mLastFragmentId, which the item listener updates and onSaveInstanceState
 * saves. Queued dialogs are shown one at a time from the head of queue when the view model
 * signals, and the expiry dialog passes control to the next entry once it is dismissed or not
 * shown.
 */
package com.ellerix.talvivex.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavigatorProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.data.router.RoutePath
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.bean.Device
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.component.OrderlyDialog
import com.ellerix.talvivex.main.data.FireBaseRecieveData
import com.ellerix.talvivex.main.databinding.ActivityMainBinding
import com.ellerix.talvivex.main.dialog.UpdateDialog
import com.ellerix.talvivex.main.fragment.AdvancedFragment
import com.ellerix.talvivex.main.fragment.HomePageFragment
import com.ellerix.talvivex.main.fragment.MeFragment
import com.ellerix.talvivex.main.view.FixedFragmentNavigator
import com.ellerix.talvivex.main.viewmodel.MainViewModel
import com.ellerix.talvivex.pay.dialog.ExpiredSoonDialog
import com.ellerix.talvivex.util.MyLog
import com.talvivex.firebase.service.FirebaseAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = RoutePath.Module_Main.MAIN_PAGE)
class MainActivity : BaseMVVMActivity() {

    private lateinit var mBinding: ActivityMainBinding
    /**
     * Time in milliseconds of the last back press that only showed the exit toast; 0 until the
     * first press, so that first press always toasts.
     */
    private var mExitTime = 0L
    /**
     * Menu id of the tab currently shown; the navigation listener compares clicks against it and
     * onSaveInstanceState stores it.
     */
    private var mLastFragmentId = R.id.navigation_homepage

    private lateinit var mMainViewModel: MainViewModel
    /**
     * Pending dialogs in display order; nextDialog removes from index 0, so the order in which
     * initDialogQueue adds them is the order they appear.
     */
    private val queue = mutableListOf<OrderlyDialog>()

    override fun setRootLayout(): View {
        mBinding = ActivityMainBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mMainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // Every message the view model posts to toastLiveData is shown as a toast for as long as
        // this activity is alive.
        mMainViewModel.toastLiveData.observe(this) {
            toast(it)
        }
        return mMainViewModel
    }

    override fun initView() {
        // Reset the VIP state when an expired message is received
        RuleUpdateHelper.observer(this) {
            MyLog.d(TAG, "result = $it")
            // Only messages of type "expired" change anything; the cached user info gets isVip set
            // to 0 and is written back through updateUserInfo.
            if (it.type == "expired") {
                MyLog.d(TAG, "receiver expired msg,try to update userinfo")
                val userInfo = UserManager.getInstance().getUserInfo()
                userInfo.isVip = 0
                UserManager.getInstance().updateUserInfo(userInfo)
            }
        }

        // Runs before the navigation setup, so the needDisplayDialogLD observer and both queue
        // entries are in place before any later code in initView.
        initDialogQueue()

        //Translucent Status Bar Processing
        setTranslucentStatus(this)

        //Handle Firebase push data
        val firebaseMessageEntity =
            intent.extras?.get("customer_data")
        // The push payload arrives as the "customer_data" extra and is handed on as a String only
        // when that key is present.
        if (firebaseMessageEntity != null) {
            FireBaseRecieveData().receiveMessageFrom(firebaseMessageEntity as String, this)
        }
        //Block long-press on bottom navigation items
        mBinding.bnvDashboard.let {
            // A long-click listener that returns true consumes the long press, so the item shows
            // no default long-press behaviour.
            it.getChildAt(0).findViewById<View>(R.id.navigation_homepage)
                .setOnLongClickListener { true }
            it.getChildAt(0).findViewById<View>(R.id.navigation_guard).setOnLongClickListener { true }
            it.getChildAt(0).findViewById<View>(R.id.navigation_mine).setOnLongClickListener { true }
            // A null tint list lets each menu icon keep its own drawable colours instead of a
            // single tint.
            it.itemIconTintList = null
            it.itemTextColor =
                ContextCompat.getColorStateList(this, R.color.black)
            // The item is selected before initNavController attaches its own listener, so this
            // first selection does not go through that listener.
            it.selectedItemId = mLastFragmentId
            initNavController(it)
        }
        mBinding.ivClose.setOnClickListener {
            mBinding.clChildVersion.visibility = View.GONE
            isChildVersionVisible = false
        }

        mMainViewModel.checkVipState()

        // When the flag turns true the grade screen opens after a 200 ms delay, launched for a
        // result with GRADE_REQUEST_CODE so onActivityResult can read the user's choice.
        UserManager.getInstance().realShowGradeLD.observe(this) {
            if (it) {
                lifecycleScope.launch {
                    delay(200)
                    MyLog.d("observe realShowChange")
                    startActivityForResult(Intent(this@MainActivity, GradeActivity::class.java),GRADE_REQUEST_CODE)
                    overridePendingTransition(R.anim.dialog_center_in,R.anim.dialog_center_out)
                }
            }
        }
        // A true result clears both the stored need-show flag and the real-show flag, so
        // realShowGradeLD is asked to go false and the prompt is not reopened.
        mMainViewModel.gradeResult.observe(this){
            if(it == true){
                MyLog.d(TAG,"修改needShowgrade = false,realShowGrade = false")
                UserManager.getInstance().updateNeedShowGrade(false)
                UserManager.getInstance().attemptToUpdateRealShowGrade(false)
            }
        }
        mMainViewModel.needShowScore
    }

    /**
     * Initialize bottom navigation bar controller
     */
    private fun initNavController(bottomNavigationView: BottomNavigationView) {
        // Replaces the plain black text colour set in initView with the selector, so labels follow
        // the selected state.
        bottomNavigationView.itemTextColor = resources.getColorStateList(
            R.color.selector_bottom_nav_text
        )
        FixedFragmentNavigator(
            this,
            supportFragmentManager,
            mBinding.navHostFragment.id
        ).let {
            it.initNavController(bottomNavigationView).run {
                // The graph's destination ids equal the bottom menu item ids, which is what lets
                // navigate(itemId) below open the right fragment.
                setGraph(initNavGraph(navigatorProvider, it))
                //bottom navigation column item Selection Listeners
                bottomNavigationView.setOnNavigationItemSelectedListener { item ->
                    if (item.itemId == mLastFragmentId) return@setOnNavigationItemSelectedListener true
                    if (item.itemId == R.id.navigation_guard) {
                        Log.e("ItemSelectedListener", "Click_Advance")
                        FirebaseAnalytics.onEvent("Click_Advance")
                    }
                    // The early return above handles a tap on the tab already shown: it returns
                    // true and does not navigate again.
                    mLastFragmentId = item.itemId
                    // Setting selectedItemId runs this listener again; that nested call matches
                    // mLastFragmentId, takes the early return true and marks the item selected, so
                    // this outer call returns false and navigate runs only once per tap.
                    bottomNavigationView.selectedItemId = mLastFragmentId
                    navigate(mLastFragmentId)
                    return@setOnNavigationItemSelectedListener false
                }
            }
        }
    }

    /**
     * Initialize navigation maps
     */
    private fun initNavGraph(
        provider: NavigatorProvider,
        fragmentNavigator: FixedFragmentNavigator
    ): NavGraph {
        // Builds the graph in code with three fragment destinations, home, advanced and me, and
        // home as the start destination.
        return NavGraph(NavGraphNavigator(provider)).apply {
            //home page
            val homeDestination = fragmentNavigator.createDestination().apply {
                id = R.id.navigation_homepage
                setClassName(HomePageFragment::class.java.canonicalName!!)
                label = resources.getString(R.string.title_homepage)
            }
            addDestination(homeDestination)
            // advanced
            val advancedDestination = fragmentNavigator.createDestination().apply {
                id = R.id.navigation_guard
                setClassName(AdvancedFragment::class.java.canonicalName!!)
                label = resources.getString(R.string.title_advanced)
            }
            addDestination(advancedDestination)
            //me
            val meDestination = fragmentNavigator.createDestination().apply {
                id = R.id.navigation_mine
                setClassName(MeFragment::class.java.canonicalName!!)
                label = resources.getString(R.string.title_me)
            }
            addDestination(meDestination)
            setStartDestination(R.id.navigation_homepage)
        }
    }

    companion object {
        /**
         * Request code that ties the result from the grade screen to the handling in
         * onActivityResult.
         */
        private const val GRADE_REQUEST_CODE = 1022
        const val SCORE = "score"
        const val CONTENT = "content"
        const val ACTION = "action"
        const val NOT_NOW = "not_now"
        const val APPRAISE = "appraise"
        private const val TAG = "MainActivity"

        private var isChildVersionVisible = false

        const val KEY_LAST_FRAGMENT = "KEY_LAST_FRAGMENT"
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Time taken at the start of onCreate; onResume logs the milliseconds elapsed since then.
     */
    private var _start = 0L
    override fun onSaveInstanceState(outState: Bundle) {
        // Only the tab id is saved; onCreate reads it back under KEY_LAST_FRAGMENT.
        outState.putInt(KEY_LAST_FRAGMENT, mLastFragmentId)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        _start = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        // Reading mBinding and mMainViewModel here relies on super.onCreate having set the
        // lateinit fields; if they were not set, access throws
        // UninitializedPropertyAccessException.
        if (savedInstanceState != null) {
            val menuId =
                savedInstanceState.getInt(KEY_LAST_FRAGMENT, 0)
            // getInt returns 0 when the key is missing, so 0 means nothing saved and the default
            // tab stays selected.
            if (menuId != 0) {
                mBinding.bnvDashboard.selectedItemId = menuId
            }
        }
        mMainViewModel.getVersionAndCacheAppPayInfo(this)
    }

    override fun onResume() {
        super.onResume()
        // -1 means no requested tab; a requested id is applied once and then reset to -1 so later
        // resumes leave the selection alone.
        if (mMainViewModel.getResumeFragmentId() != -1) {
            mBinding.bnvDashboard.selectedItemId = mMainViewModel.getResumeFragmentId()
            mMainViewModel.setResumeFragmentId(-1)
        }
        MyLog.i("TAG22", "onResume: " + (System.currentTimeMillis() - _start))
    }

    override fun isImmersiveStatusBar(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            //two-shot exit
            val nowTime = System.currentTimeMillis()
            // Two presses within 5000 ms exit: a press at t=0 stores the time and toasts, a press
            // at t=3000 finishes, but a press at t=6000 counts as a new first press. The key is
            // consumed either way, and other keys return false.
            if (nowTime - mExitTime < 5000L) {
                finish()
            } else {
                mExitTime = nowTime
                toast(resources.getString(R.string.Press_exit_again))
            }
            true
        } else false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MyLog.d(TAG,"data = ${data?.getStringExtra(ACTION)}")
        // Only an OK result for the grade request that carries data is handled; any other ACTION
        // value, or no ACTION, does nothing.
        if(requestCode == GRADE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null){
            when(data.getStringExtra(ACTION)){
                APPRAISE -> {
                    // A missing score is read as 0 and missing content as an empty string before
                    // submission.
                    val score = data.getIntExtra(SCORE, 0)
                    val content = data.getStringExtra(CONTENT) ?: ""
                    MyLog.d(TAG,"score = $score,content = $content")
                    mMainViewModel.submitScore(score,content)
                }
                NOT_NOW -> {
                    MyLog.d(TAG,"not now")
                    mMainViewModel.submitNotNow()
                }
            }
        }
    }

    /**
     * Checks whether a tool can run. With a bound device that is not syncing the callback runs;
     * otherwise the user is prompted to bind a device or to wait for syncing.
     */
    fun checkToolCanRun(canUseToolCallback: (() -> Unit)? = null): Boolean {
        val currentDevice = DeviceManager.getInstance().currentDevice
        return if (currentDevice != null) {
            // Three outcomes: a syncing device shows the waiting dialog and returns false, another
            // bound device runs the callback and returns true, and no device shows the bind prompt
            // and returns false.
            if (currentDevice.status == Device.STATUS_SYNCING) {
                mDeviceSyncingDialog.show()
                false
            } else {
                canUseToolCallback?.invoke()
                true
            }
        } else {
            mDeviceBindDialog.show()
            false
        }
    }


    /**
     * Created on first use and then reused, so later calls show the same dialog instance.
     */
    private val mDeviceBindDialog: CommonDialog by lazy {
        CommonDialog(this).apply {
            // tv_title
            setTvTitle(R.string.bind_device_dialog_title)
            // tv ok
            setTvOk(R.string.ok)
            // tv_cancel
            setTvCancel(R.string.cancel)
            setOnclickListener(object : CommonDialog.OnClickListener {
                override fun ok() {
                    //Jump to Add a Device Page
                    startActivity(
                        Intent(
                            this@MainActivity,
                            DeviceBindActivity::class.java
                        )
                    )
                    dismiss()
                }

                override fun cancel() {
                    dismiss()
                }

            })
        }
    }

    /**
     * Same lazy reuse as the bind dialog; the cancel button is hidden, so only ok dismisses it.
     */
    private val mDeviceSyncingDialog: CommonDialog by lazy {
        CommonDialog(this).apply {
            // tv_title
            setTvTitle(R.string.device_bind_syncing_dialog_title)
            // tv ok
            setTvOk(R.string.ok)
            // hide cancel
            setCancelGone()
            setOnclickListener(object : CommonDialog.OnClickListener {
                override fun ok() {
                    dismiss()
                }

                // The cancel button is hidden by setCancelGone, so nothing is done here.
                override fun cancel() {
                }

            })
        }
    }

    /**
     * Initialize the dialog queue. Dialogs are queued to avoid showing several at once;
     * each dialog is removed from the queue when displayed, then the next one runs.
     */
    private fun initDialogQueue() {
        // expired soon dialog
        queue.add(ExpiredOrderlyDialog(this))
        // update dialog
        queue.add(UpdateOrderlyDialog(this))
        // Start displaying dialogs
        mMainViewModel.needDisplayDialogLD.observe(this) {
            // Each true value advances the queue by one entry; false values are ignored.
            if (it) {
                MyLog.d(TAG, "execute nextDialog")
                nextDialog()
            }
        }
    }

    /**
     * Show the next dialog
     */
    private fun nextDialog() {
        try {
            MyLog.d(TAG, "queue = $queue")
            if (queue.isNotEmpty()) {
                // The entry is taken off the queue before display, so a failing display is not
                // retried; any exception is caught and logged, and the rest of the queue is left
                // as it is.
                queue.removeAt(0).display()
            }
        } catch (e: Exception) {
            MyLog.d("show dialog exception", e.stackTraceToString())
        }
    }

    /**
     * Expired Reminder Dialog
     */
    inner class ExpiredOrderlyDialog(activity: AppCompatActivity) : OrderlyDialog(activity) {

        override fun display() {
            MyLog.d(TAG, "ExpiredOrderlyDialog display")
            val needRemoveFromQueue: Boolean = this.showExpiredSoonDialog()
            // When nothing was shown no dismiss listener will ever fire, so remove is called at
            // once, which advances to the next queued dialog.
            if (!needRemoveFromQueue) {
                // If this dialog is not displayed, remove it from the queue here
                remove()
            }
        }

        // Shows the expiring-soon dialog; returns whether it was shown
        private fun showExpiredSoonDialog(): Boolean {
            MyLog.d(TAG, "showExpiredSoonDialog")
            val userInfo = UserManager.getInstance().getUserInfo()
            // Shown only for a VIP user without auto-renewal whose membership is expiring soon;
            // failing any check returns false.
            if (UserManager.getInstance().checkUserIsVip(userInfo)
                && !UserManager.getInstance().checkUserIsAutoRenewal()
                && UserManager.getInstance().checkUserIsExpiredSoon(userInfo)
            ) {
                MyLog.d(TAG, "realShow activity = ${activityRef.get()}")
                // expiredTime is compared with the current time in seconds, and the difference is
                // divided by 86400 with integer division: 259200 seconds left gives 3 days, 200000
                // gives 2.
                val leftTime = (userInfo.expiredTime!!
                    .toLong() - System.currentTimeMillis() / 1000) / (24 * 60 * 60)
                // If activityRef.get() returns null the elvis gives false; otherwise the return
                // inside let leaves showExpiredSoonDialog directly with the result of realShow.
                return activityRef.get()?.let {
                    val expiredSoonDialog = ExpiredSoonDialog(it).apply {
                        setBuyBtnText(AppConfigManager.getInstance().expiredDialogBtnTitle)
                            .setDayPriceText(AppConfigManager.getInstance().expiredDialogBtnDesc)
                            .setExpiredSoonDay(leftTime.toInt())
                            .setOnDismissListener { remove() }
                    }
                    MyLog.d(TAG, "realShow currentDialog.show()")
                    return expiredSoonDialog.realShow()
                } ?: false
            }
            return false
        }

        /**
         * Chains to nextDialog, so dismissing this dialog, or skipping it, brings up the next
         * queued entry.
         */
        override fun remove() {
            super.remove()
            nextDialog()
        }
    }

    // Update Info Dialog
    inner class UpdateOrderlyDialog(activity: AppCompatActivity) : OrderlyDialog(activity) {

        override fun display() {
            MyLog.d(TAG, "UpdateOrderlyDialog display")
            //Show the update dialog when update info is available
            mMainViewModel.updateInfoLD.observe(this@MainActivity) { updateInfoBean ->
                MyLog.d(TAG, "updateInfoBean = $updateInfoBean")
                // A null value shows nothing and does not advance the queue.
                if (updateInfoBean != null) {
                    MyLog.d(TAG, "activity is ${activityRef.get()}")
                    activityRef.get()?.let {
                        UpdateDialog(it, "","").apply {
                            setVersionInfo(updateInfoBean)
                            shows()
                            // Dismissal calls OrderlyDialog.remove, which this class does not
                            // override, so nextDialog is not called from here.
                            setOnDismissListener { remove() }
                            MyLog.d(TAG, "updateDialog shows")
                        }
                    }
                }
            }
        }

    }
}
