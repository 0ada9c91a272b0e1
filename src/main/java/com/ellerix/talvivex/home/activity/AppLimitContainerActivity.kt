/*
 * Hosts the app-limit screens, swapping one container between a list fragment and an app-selection
 * fragment as AppLimitListViewModel's isListPageLiveData flips. The view model also drives the
 * loading dialog and toasts, while rule-change socket events for the current device show error
 * toasts. Results and new intents move the list to a requested tab, reload the app list and set
 * addOrUpdate, so that finish can ask UserManager to update the shown grade when any restriction
 * list is non-empty. mViewModel is assigned in initViewModel and must exist before initView,
 * onNewIntent, onActivityResult or finish use it.
 */
package com.ellerix.talvivex.home.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.databinding.ActivityApplimitContainerBinding
import com.ellerix.talvivex.home.fragment.AppLimitListFragment
import com.ellerix.talvivex.home.fragment.AppLimitSelectAppFragment
import com.ellerix.talvivex.home.viewmodel.AppLimitListViewModel
import com.ellerix.talvivex.util.MyLog

@Route(path = RoutePath.Module_Home.HOME_APPLIMIT_PAGE)
class AppLimitContainerActivity : BaseMVVMActivity() {
    private val mBinding by lazy {
        ActivityApplimitContainerBinding.inflate(layoutInflater)
    }

    private val TAG = "AppLimitContainerActivi"
    /**
     * Built once, on first use, from the launching intent's KEY_PAGE, so a page sent later through
     * onNewIntent does not recreate it.
     */
    val listFragment by lazy {
        AppLimitListFragment.newInstance(intent.getIntExtra(KEY_PAGE, -1))
    }
    private lateinit var mViewModel: AppLimitListViewModel
    /**
     * Set whenever a result or a new intent reloads the list, and never reset to false.
     */
    private var addOrUpdate: Boolean = false

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            // -1 is the missing-extra default, so an intent without a page leaves the screen as it
            // is.
            val page = getIntExtra(KEY_PAGE, -1)
            if (page == -1) {
                return
            }
            // If the list fragment is not added, both the tab switch and the reload are dropped.
            if (listFragment.isAdded) {
                listFragment.setCurrentItem(page, smooth = true)
                addOrUpdate = true
                mViewModel.getAppList()
            }
        }
    }

    override fun setRootLayout(): ConstraintLayout {
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this).get(AppLimitListViewModel::class.java)
        mViewModel.run {
            loadingLiveData.observe(this@AppLimitContainerActivity) {
                if (it) {
                    this@AppLimitContainerActivity.showLoading()
                } else {
                    this@AppLimitContainerActivity.hideLoading()
                }
            }

            toastLiveData.observe(this@AppLimitContainerActivity) {
                this@AppLimitContainerActivity.toast(it)
            }

            // true puts the reused list fragment in the container and false a new select fragment,
            // so the view model decides which page shows.
            isListPageLiveData.observe(this@AppLimitContainerActivity) {
                if (it) {
                    toListPage()
                } else {
                    toAppSelectPage()
                }
            }
        }
        return mViewModel
    }

    override fun initView() {
        mBinding.toolbar.init(R.string.applimit_step1_title) {
            onBackPressed()
        }
        mViewModel.getFirstAppList()
        // Reacts only for VIP users, and only to restrict_group_change events whose deviceId
        // matches the current device; codes 400, 402, 410 and 401 each map to their own toast, and
        // any other code is ignored.
        RuleUpdateHelper.observer(this) {
            MyLog.d(TAG, "result = $it")
            if (UserManager.getInstance().checkUserIsVip()) {
                DeviceManager.getInstance().currentDevice?.let { device ->
                    if (it.type == "restrict_group_change" && device.device_code == it.deviceId) {
                        when (it.code) {
                            400 -> toast(R.string.child_network_error)
                            402 -> toast(R.string.appear_top_permission_not_work)
                            410 -> toast(R.string.store_space_full)
                            401 -> toast(R.string.accessibility_not_work)
                        }
                    }
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            MyLog.d("update rule requestCode = $requestCode")
            addOrUpdate = true
            if (requestCode == 101) {//去多个页面对应的增加应用页面，设置成功后返回到对应页面的tab
                // If data is null or carries no page, nothing is switched or reloaded, though
                // addOrUpdate is already true.
                data?.getIntExtra(KEY_PAGE, -1)?.let {
                    if (it != -1 && listFragment.isAdded) {
                        listFragment.setCurrentItem(it, smooth = true)
                        mViewModel.getAppList()
                    }
                }
            } else {
                // Every other request code reloads and rebuilds the list page; with null data the
                // page argument is null, so toListPage skips the tab switch.
                mViewModel.getAppList()
                toListPage(data?.getIntExtra(KEY_PAGE, -1))
            }
        }
    }

    override fun finish() {
        MyLog.d(javaClass.simpleName + " finish")
        // If appLimitLiveData has no value yet, or all three lists are empty, no update is
        // attempted.
        if (addOrUpdate) {
            mViewModel.appLimitLiveData.value?.let {
                if (it.always_unavailable_data.isNotEmpty()
                    || it.parttime_available_data.isNotEmpty()
                    || it.parttime_unavailable_data.isNotEmpty()
                ) {
                    MyLog.d("always_unavailable_data = ${it.always_unavailable_data}")
                    MyLog.d("parttime_available_data = ${it.parttime_available_data}")
                    MyLog.d("parttime_unavailable_data = ${it.parttime_unavailable_data}")
                    UserManager.getInstance().attemptToUpdateRealShowGrade()
                }
            }

        }
        super.finish()
    }

    fun toAppSelectPage() {
        mBinding.toolbar.setTitleRes(R.string.applimit_select_app_title)
        mBinding.toolbar.setRightTextGone()
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_container,
                AppLimitSelectAppFragment.newInstance(null as Int?, null)
            ).commitNow()
    }

    /**
     * A null page or the default -1 skips the tab switch. The toolbar's right text toggles between
     * select and cancel and passes its state to listFragment.toDeleteMode.
     */
    fun toListPage(page: Int? = -1) {
        mBinding.toolbar.setTitleRes(R.string.applimit_step1_title)
        mBinding.toolbar.setOnRightTextClick(
            getString(R.string.select),
            getString(R.string.cancel)
        ) {
            listFragment.toDeleteMode(it)
        }
        // commitNow attaches listFragment before setCurrentItem runs below, and it makes isAdded
        // true for onNewIntent and onActivityResult.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, listFragment).commitNow()
        if (page != null && page != -1) {
            listFragment.setCurrentItem(page, smooth = true)
        }

    }

    /**
     * When gone is true the toolbar's right text is hidden, otherwise it is shown; either way the
     * list leaves delete mode.
     */
    fun changeToAddMode(gone: Boolean) {
        if (gone) {
            mBinding.toolbar.setRightTextGone()
        } else {
            mBinding.toolbar.setRightTextVisible()
            mBinding.toolbar.setRightText(R.string.select)
        }
        mBinding.toolbar.setRightText(R.string.select)
        listFragment.toDeleteMode(false)
    }

    companion object {
        const val KEY_PAGE = "key_page"
        const val ADD_OR_UPDATE = "addOrUpdate"

        fun start(context: Context) {
            val intent = Intent(context, AppLimitContainerActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * If this starts a new instance, the page reaches listFragment's construction; if an
         * existing instance receives it, the page goes through onNewIntent.
         */
        fun startToPage(context: Context, page: Int) {
            val intent = Intent(context, AppLimitContainerActivity::class.java)
            intent.putExtra(KEY_PAGE, page)
            MyLog.d("current page = $page")
            context.startActivity(intent)
        }
    }
}
