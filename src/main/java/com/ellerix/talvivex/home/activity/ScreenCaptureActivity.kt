package com.ellerix.talvivex.home.activity

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.adapter.OnScreenCaptureAdapterListener
import com.ellerix.talvivex.home.adapter.RemoteCapture
import com.ellerix.talvivex.home.adapter.ScreenCaptureAdapter
import com.ellerix.talvivex.home.databinding.ActivityScreenCaptureBinding
import com.ellerix.talvivex.home.databinding.DialogCaptureLoadingBinding
import com.ellerix.talvivex.home.viewmodel.ScreenCaptureViewModel
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.talvivex.firebase.data.EventID
import com.talvivex.firebase.service.FirebaseAnalytics

/**
 * The current child's remote screenshots by day, and the button that asks the child phone for a
 * new one: allowed to a paid account or while the account's remaining trial count is above 0.
 */
@Route(path = RoutePath.Module_Home.SCREEN_CAPTURE)
class ScreenCaptureActivity : BaseMVVMActivity() {

    companion object {
        /** The command the child phone answers by taking a screenshot. */
        const val CAPTURE_COMMAND = "remote_capture"
        /** How long the child phone has to answer. */
        const val CAPTURE_TIMEOUT = 60_000L
    }

    private val mBinding by lazy { ActivityScreenCaptureBinding.inflate(layoutInflater) }
    private lateinit var mViewModel: ScreenCaptureViewModel
    private lateinit var mAdapter: ScreenCaptureAdapter
    private var mLoadingDialog: Dialog? = null
    /** The now_time of the capture command waiting for its answer; null when none is. */
    private var mPendingTime: Long? = null
    private val mHandler = Handler(Looper.getMainLooper())
    private val mTimeout = Runnable { endCapture(false) }
    private var mSelectMode = false
    private val mDeleteDialog by lazy {
        CommonDialog(this).apply {
            setTvTitle(R.string.capture_del_title)
            setTvCancel(R.string.cancel)
            setTvOkBg(R.drawable.bg_btn_red)
            setTvOk(R.string.delete)
        }
    }

    override fun setRootLayout(): MotionLayout = mBinding.root

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this).get(ScreenCaptureViewModel::class.java)
        mViewModel.toastLiveData.observe(this) {
            toast(it)
            mBinding.mSmartRefresh.finishRefresh().finishLoadMore()
        }
        mViewModel.captureList.observe(this) {
            mBinding.mSmartRefresh.finishRefresh().finishLoadMore()
            mAdapter.setData(it.isFirstPage, it.datas)
            mBinding.tvNoData.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        mViewModel.newCapture.observe(this) {
            mAdapter.installImage(it)
            mBinding.rvList.scrollToPosition(0)
            mBinding.tvNoData.visibility = View.GONE
            CaptureNewActivity.start(this, it.url)
        }
        mViewModel.deleted.observe(this) {
            toast(R.string.delete_success)
            mBinding.toolbarTitle.setRightText(R.string.select)
            toSelectMode(false)
        }
        return mViewModel
    }

    override fun initView() {
        mBinding.toolbarTitle.init(R.string.pay_function_capture_screen) { onBackPressed() }
        mBinding.cbSelectAll.visibility = View.GONE
        mAdapter = ScreenCaptureAdapter(mBinding.rvList, object : OnScreenCaptureAdapterListener {
            override fun onItemClick(images: ArrayList<RemoteCapture>, position: Int) {
                PhotoActivity.start(this@ScreenCaptureActivity, position, mViewModel.page, ArrayList(images.map { it.url }))
            }

            override fun onSelectedChange(selectedNum: Int, total: Int) {
                if (!mSelectMode) return
                mBinding.btn.isEnabled = selectedNum > 0
                mBinding.cbSelectAll.isChecked = total > 0 && selectedNum == total
            }
        })
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (mAdapter.getItemViewType(position) == 4) 3 else 1
        }
        mBinding.rvList.layoutManager = layoutManager
        mBinding.rvList.adapter = mAdapter
        mBinding.btn.setOnClickListener { if (mSelectMode) showDelDialog() else requestCapture() }
        mBinding.toolbarTitle.setOnRightTextClick(getString(R.string.select), getString(R.string.cancel)) {
            toSelectMode(it)
        }
        mBinding.cbSelectAll.setOnClickListener { mAdapter.onSelectedAll(mBinding.cbSelectAll.isChecked) }
        mBinding.mSmartRefresh.setOnRefreshListener { mViewModel.loadPage(true) }
        mBinding.mSmartRefresh.setOnLoadMoreListener { mViewModel.loadPage(false) }
        UserManager.getInstance().userLiveData.observe(this) {
            if (UserManager.getInstance().checkUserIsVip(it)) {
                mBinding.tvVipTips.visibility = View.GONE
            } else {
                mBinding.tvVipTips.setUrlText(
                    getString(R.string.capture_vip_tips_text),
                    getString(R.string.vip_tips_text_span)
                ) { toBuy() }
                mBinding.tvVipTips.visibility = View.VISIBLE
            }
        }
        RuleUpdateHelper.observer(this) {
            val device = DeviceManager.getInstance().currentDevice
            if (it.type == CAPTURE_COMMAND && it.nowTime == mPendingTime && device?.device_code == it.deviceId) {
                endCapture(it.code == 200)
            }
        }
        mViewModel.loadPage(true)
    }

    /** In select mode the button deletes the selected screenshots instead of asking for a new one. */
    private fun toSelectMode(selectAble: Boolean) {
        mSelectMode = selectAble
        mAdapter.updateSelectAble(selectAble)
        mBinding.cbSelectAll.isChecked = false
        mBinding.cbSelectAll.visibility = if (selectAble) View.VISIBLE else View.GONE
        mBinding.btn.setText(if (selectAble) R.string.delete else R.string.capture_take)
        mBinding.btn.isEnabled = !selectAble
    }

    private fun showDelDialog() {
        mDeleteDialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                mDeleteDialog.dismiss()
                mViewModel.delete(mAdapter.getSelectIds())
            }

            override fun cancel() {
                mDeleteDialog.dismiss()
            }
        })
        mDeleteDialog.show()
    }

    private fun toBuy() {
        FirebaseAnalytics.onEvent(EventID.Screenshot_Conv)
        startActivity(Intent(this, BuyProductActivity::class.java))
    }

    private fun requestCapture() {
        val user = UserManager.getInstance()
        if (!user.checkUserIsVip() && user.getUserInfo().remainderScreenshot <= 0) {
            toBuy()
            return
        }
        if (mPendingTime != null) return
        val nowTime = System.currentTimeMillis()
        mPendingTime = nowTime
        mLoadingDialog = Dialog(this).apply {
            setContentView(DialogCaptureLoadingBinding.inflate(layoutInflater).root)
            setCancelable(false)
            show()
        }
        mHandler.postDelayed(mTimeout, CAPTURE_TIMEOUT)
        RuleUpdateHelper.postDataWithHttp(CAPTURE_COMMAND, error = { _, msg ->
            if (mPendingTime == nowTime) {
                endCapture(false)
                toast(msg)
            }
        }, nowTime = nowTime)
    }

    /** The child answered (or did not in time): a taken screenshot counts against the trial and goes on top. */
    private fun endCapture(taken: Boolean) {
        mPendingTime = null
        mHandler.removeCallbacks(mTimeout)
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        if (taken) {
            val user = UserManager.getInstance()
            if (!user.checkUserIsVip()) {
                user.updateUserInfo(user.getUserInfo().apply { remainderScreenshot -= 1 })
            }
            mViewModel.loadNewest()
        } else {
            toast(R.string.capture_failed)
        }
    }

    override fun onDestroy() {
        mHandler.removeCallbacks(mTimeout)
        super.onDestroy()
    }
}
