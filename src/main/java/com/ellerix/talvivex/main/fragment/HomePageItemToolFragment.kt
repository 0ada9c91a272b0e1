package com.ellerix.talvivex.main.fragment

import android.view.View
import android.widget.GridView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.TrialManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.adapter.HomePageToolAdapter
import com.ellerix.talvivex.main.data.HomeTool
import com.ellerix.talvivex.main.dialog.LockScreenDialog
import com.ellerix.talvivex.main.viewmodel.HomePageViewModel
import com.talvivex.firebase.service.FirebaseAnalytics

/**
 * Home page card with the tool grid: each tool opens its page for the current child, and the screen
 * lock locks or unlocks the child's screen (a free trial once a day for an unpaid account).
 */
class HomePageItemToolFragment : BaseMVVMFragment() {

    private lateinit var mViewModel: HomePageViewModel
    private lateinit var mGridView: GridView
    private val mToolAdapter: HomePageToolAdapter by lazy { HomePageToolAdapter(requireContext()) }
    private val mLockScreenDialog: LockScreenDialog by lazy { LockScreenDialog(requireContext()) }

    override fun setRootLayout(): View =
        layoutInflater.inflate(R.layout.fragment_homepage_item_tool, null).also { mGridView = it.findViewById(R.id.gv_tool) }

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProviders.of(requireActivity()).get(HomePageViewModel::class.java)
        mViewModel.mLockScreenLiveData.observe(this) { mToolAdapter.setLocked((it?.id ?: 0) != 0) }
        return mViewModel
    }

    override fun initView() {
        mToolAdapter.replaceData(HomeTool.values().toList())
        mGridView.adapter = mToolAdapter
        mToolAdapter.onClickTool = { tool ->
            tool.eventId?.let { FirebaseAnalytics.onEvent(it) }
            (activity as? MainActivity)?.checkToolCanRun {
                if (tool == HomeTool.LOCK_SCREEN) lockScreen() else ARouter.getInstance().build(tool.route).navigation()
            }
        }
        UserManager.instance.userLiveData.observe(this) { mToolAdapter.setVipIsVisibility(UserManager.instance.checkUserIsVip()) }
        DeviceManager.instance.currentDeviceLiveData.observe(this) { if (it == null) mToolAdapter.setLocked(false) }
    }

    private fun lockScreen() {
        val deviceId = DeviceManager.instance.getCurrentDevice()!!.device_id.toString()
        val lock = mViewModel.mLockScreenLiveData.value
        if (mToolAdapter.isLocked && lock != null) {
            mViewModel.screenUnLock(deviceId, lock.id)
            return
        }
        val isVip = UserManager.instance.checkUserIsVip()
        if (!isVip && !TrialManager.instance.checkTrialLockScreenToday()) {
            ARouter.getInstance().build(RoutePath.Module_Pay.BUY_PAGE).navigation()
            return
        }
        mLockScreenDialog.onConfirm = { hour, min ->
            mViewModel.setScreenLock(deviceId, hour * 60 + min) {
                if (!isVip) TrialManager.instance.setTodayTrialLockScreenUsed()
                mLockScreenDialog.dismiss()
            }
        }
        mLockScreenDialog.show()
        mLockScreenDialog.showTrialTips(!isVip)
        mLockScreenDialog.setTime(0, 6) // 30 minutes
    }
}
