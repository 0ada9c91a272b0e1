/*
 * Builds the user's profile tab, which shows the account name, avatar, unit system, membership
 * plan, device-related entries and an unread-message dot, and routes each tapped entry to its
 * screen or dialog. initViewModel creates the MainViewModel and observes its loading and unread
 * state, and initView observes the shared user and device-list LiveData and redraws the plan card
 * through the three show*Plan methods. Scanning goes through PermissionsDispatcher: toScanPage or
 * toScanPage13 opens the scanner, onActivityResult gets the scanned text, and onScanRequest either
 * binds it as a device code or shows it on a result page. A successful bind reloads the device
 * list before opening DeviceBindActivity.
 */
package com.ellerix.talvivex.main.fragment

import android.Manifest
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.BindCauseActivity
import com.ellerix.talvivex.main.activity.DeviceBindActivity
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.main.databinding.FragmentMeBinding
import com.ellerix.talvivex.main.dialog.UnitsDialog
import com.ellerix.talvivex.main.view.UnbindDialog
import com.ellerix.talvivex.main.viewmodel.MainViewModel
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.DateUtils
import com.ellerix.talvivex.util.ImageLoader
import com.talvivex.firebase.service.FirebaseAnalytics
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates the toScanPage…WithPermissionCheck methods and the two-argument
 * onRequestPermissionsResult used below from the annotated methods in this class.
 */
@RuntimePermissions
class MeFragment : BaseMVVMFragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentMeBinding
    private lateinit var mMainViewModel: MainViewModel

    /**
     * The dialog is built on first use, so requireActivity() is only called once the fragment is
     * attached. Its confirm callback gets the chosen item and passes its id, code, monitor name
     * and device name to BindCauseActivity.
     */
    private val mUnbindDialog by lazy {
        UnbindDialog(requireActivity()).also {
            it.mOkInvoke = { vo ->
                FirebaseAnalytics.onEvent("Associated_Unbind")
                Log.e("device_id", vo.device_id.toString())

                startActivity(
                    Intent(requireContext(), BindCauseActivity::class.java).putExtra(
                        "device_id", vo.device_id
                    ).putExtra(
                        "device_code", vo.device_code
                    ).putExtra(
                        "monitor_name", vo.monitor_name
                    ).putExtra(
                        "device_name", vo.device_name
                    )
                )
            }
        }
    }

    /**
     * The dialog is built lazily on the first units tap. The type picked in it goes straight to
     * the view model, which then updates the user's units.
     */
    val unitsDialog: UnitsDialog by lazy {
        UnitsDialog(requireActivity()).also {
            it.callback = { type ->
                mMainViewModel.updateUserUnits(type)
            }
        }
    }

    override fun setRootLayout(): View {
        mBinding = FragmentMeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel? {
        mMainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // Both observers use the fragment as lifecycle owner. A true loading value shows the
        // progress indicator and false hides it. The unread flag toggles the message dot between
        // VISIBLE and GONE, so no space is kept for it when it is hidden.
        mMainViewModel.loadingLiveData.observe(this) { loading ->
            if (loading) showLoading()
            else hideLoading()
        }
        mMainViewModel.hotTipsHasUnReadLiveData.observe(this) { show ->
            if (show) {
                mBinding.ivMeMessageDot.visibility = View.VISIBLE
            } else {
                mBinding.ivMeMessageDot.visibility = View.GONE
            }
        }
        return mMainViewModel
    }

    override fun initView() {
        setIsImmersive(false)
        // Draws the default head first, so a user with no profile image still gets an avatar. The
        // observer below replaces it only when profile is not blank.
        ImageLoader.loadCircleBorderImage(
            R.drawable.user_default_head, R.drawable.user_default_head, 5, mBinding.ivAvatar
        )

        // This runs again on every user update. A null or empty nickname falls back to the email.
        // unitType 1 shows metric and any other value shows imperial.
        UserManager.getInstance().userLiveData.observe(this) {
            if (it.nickName.isNullOrEmpty()){
                mBinding.tvName.text = it.email
            }else{
                mBinding.tvName.text = it.nickName
            }
            mBinding.tvUnitType.text = if (it.unitType == 1) getString(R.string.metric) else getString(R.string.imperial)
            if (!it.profile.isNullOrBlank()){
                ImageLoader.loadCircleBorderImage(it.profile, null, 5, mBinding.ivAvatar)
            }
            // Members get one of two plan styles, chosen by auto-renewal, and both show the expiry
            // date. Everyone else gets the upgrade style.
            if (UserManager.getInstance().checkUserIsVip(it)) {
                // expiredTime is in seconds, so it is scaled to milliseconds; for example,
                // "1700000000" becomes 1700000000000. A null value becomes "0", the epoch, and a
                // non-numeric string makes toLong throw.
                val expiredDate = DateUtils.getDateFormat((it.expiredTime ?: "0").toLong() * 1000)
                if (UserManager.getInstance().checkUserIsAutoRenewal()){
                    showVipPlan(expiredDate)
                }else{
                    showExtendPlan(expiredDate)
                }
            } else {
                showUpgradePlan()
            }
        }
        // A null or empty device list hides the associated-devices and accessibility entries
        // together with their divider lines. Any non-empty list shows all four.
        DeviceManager.getInstance().deviceListLiveData.observe(this) {
            if (it == null || it.isEmpty()) {
                mBinding.tvMeAssociatedDevices.visibility = View.GONE
                mBinding.vLineAssociatedDevices.visibility = View.GONE
                mBinding.tvMeCheckAccessibility.visibility = View.GONE
                mBinding.vLineMeCheckAccessibility.visibility = View.GONE
            } else {
                mBinding.tvMeAssociatedDevices.visibility = View.VISIBLE
                mBinding.vLineAssociatedDevices.visibility = View.VISIBLE
                mBinding.tvMeCheckAccessibility.visibility = View.VISIBLE
                mBinding.vLineMeCheckAccessibility.visibility = View.VISIBLE
            }
        }
        mBinding.ivAvatar.setOnClickListener(this)
        mBinding.tvName.setOnClickListener(this)
        mBinding.tvPlan.setOnClickListener(this)
        mBinding.btnPlanUpdate.setOnClickListener(this)
        mBinding.tvMeCheckAccessibility.setOnClickListener(this)
        mBinding.tvMeAssociatedDevices.setOnClickListener(this)
        mBinding.tvMeBindDevice.setOnClickListener(this)
        mBinding.tvMeMessage.setOnClickListener(this)
        mBinding.tvMeHelpCenter.setOnClickListener(this)
        mBinding.tvMeFeedback.setOnClickListener(this)
        mBinding.tvMeAbout.setOnClickListener(this)
        mBinding.tvMeSysUnits.setOnClickListener(this)
        mBinding.tvMeDynamicCode.setOnClickListener(this)
        mBinding.ivSanMe.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Avatar, name and plan text all open the same account screen.
            R.id.iv_avatar, R.id.tv_name, R.id.tv_plan -> {
                ARouter.getInstance().build("/me/account").navigation()
            }
            R.id.btn_plan_update -> {
                FirebaseAnalytics.onEvent("Me_Conv")
                ARouter.getInstance().build("/pay/buy").navigation()
            }
            R.id.tv_me_check_accessibility -> {
                FirebaseAnalytics.onEvent("Check_Permissions")
                ARouter.getInstance().build("/me/permission").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
            }

            // The entry is already hidden when there are no devices. This guard also covers a tap
            // that happens before the LiveData hides it, and it returns from onClick without
            // logging or showing the dialog.
            R.id.tv_me_associated_devices -> {
                val list = DeviceManager.getInstance().deviceList
                if (list.isNullOrEmpty()) return
                FirebaseAnalytics.onEvent("Me_Associated")
                mUnbindDialog.setData(list)
                mUnbindDialog.show()

            }
            R.id.tv_me_bind_device -> {
                FirebaseAnalytics.onEvent("Bind_Now")
                DeviceBindActivity.startBindWithCheckCount(requireActivity(), 1)
            }
            // Opened with request code 1005, so returning from the messages screen reaches the
            // 1005 branch of onActivityResult and the unread flag is fetched again.
            R.id.tv_me_message -> {
                FirebaseAnalytics.onEvent("Messages")
                ARouter.getInstance().build("/me/messages").navigation(
                    requireActivity(), 1005
                )
            }
            R.id.tv_me_help_center -> {
                FirebaseAnalytics.onEvent("Help")
                ARouter.getInstance().build("/me/helpCenter").navigation()
            }

            R.id.tv_me_feedback -> {
                FirebaseAnalytics.onEvent("Feedback")
                ARouter.getInstance()
                    .build("/me/feedback")
                    .withInt("isFeedBack", 1)
                    .navigation()
            }

            R.id.tv_me_about -> {
                FirebaseAnalytics.onEvent("About")
                ARouter.getInstance().build("/me/about").navigation()
            }
            R.id.tv_me_dynamic_code -> {
                FirebaseAnalytics.onEvent("Dynamic_PIN")
                ARouter.getInstance().build("/me/dynamicCode").navigation()
            }
            R.id.tv_me_sys_units -> {
                // Preselects the user's current unit type before the dialog is shown.
                unitsDialog.setSelectType(UserManager.getInstance().userInfo.unitType)
                unitsDialog.show()
            }
            R.id.iv_san_me -> {
                // On API 33 and above, READ_MEDIA_IMAGES is requested together with CAMERA. Older
                // versions ask only for CAMERA. Both paths open the same scanner.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    toScanPage13WithPermissionCheck()
                } else {
                    toScanPageWithPermissionCheck()
                }
                // This is logged as soon as the permission check starts, whether the scanner opens
                // or not.
                FirebaseAnalytics.onEvent("Click_Me_Scan");
            }
        }
    }

    /**
     * Runs only once CAMERA is granted. The scanner is started with SCAN_REQUEST_CODE, and its
     * text is handled in onActivityResult.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun toScanPage() {
        ARouter.getInstance().build("/main/ScanActivity")
            .navigation(requireActivity(), SCAN_REQUEST_CODE)
    }


    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
    fun toScanPage13() {
        ARouter.getInstance().build("/main/ScanActivity")
            .navigation(requireActivity(), SCAN_REQUEST_CODE)

    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onPermissionDenied() {
        toast(R.string.device_bind_permission_denied)
    }

    /**
     * Shown when the system asks for an explanation first. OK continues the pending permission
     * request and Cancel drops it, and the dialog is dismissed in both cases.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    fun showRationale(request: PermissionRequest) {
        val dialog = CommonDialog(requireContext())
        dialog.setTvTitle(R.string.device_bind_permission_title)
        dialog.setTvOk(R.string.ok)
        dialog.setTvCancel(R.string.cancel)
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                dialog.dismiss()
                request.proceed()
            }

            override fun cancel() {
                dialog.dismiss()
                request.cancel()
            }

        })
        dialog.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This passes the grant results to the generated dispatcher, which calls the
        // @NeedsPermission method or the denied handler. Without it, granting permission would
        // never open the scanner.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1005 -> {
                mMainViewModel.getHasUnreadMsg()
            }

            SCAN_REQUEST_CODE -> {
                // A missing intent or a missing scan_result extra ends the handling with no bind,
                // no navigation and no event.
                val result = data?.getStringExtra("scan_result") ?: return
                onScanRequest(result)
            }
        }
    }

    private fun onScanRequest(result: String) {
        // Eight-character text is treated as a binding code and bound right away. Any other text,
        // such as a 7- or 9-character string, is shown on the scan result page instead. The
        // success event is logged for both branches.
        if (result.checkCode()) {
            bindDevice(result)
        } else {
            ARouter.getInstance().build("/main/ScanResultActivity").withString("result", result)
                .navigation()
        }
        FirebaseAnalytics.onEvent("Scan_Source", "Scan_Success_Me_Page");
    }

    /**
     * Only the length is checked, not the characters, so any 8-character text counts as a code.
     */
    private fun String.checkCode(): Boolean {
        // 判断绑定码
        return this.length == 8
    }

    private fun bindDevice(result: String) {
        // Runs in lifecycleScope, so the request stops when the fragment is destroyed. showLoading
        // comes first, and each outcome path calls hideLoading.
        lifecycleScope.launch {
            showLoading()
            // Exceptions thrown by the API calls are caught here and not rethrown: the loading
            // state ends and a toast says the binding failed.
            runCatching {
                val apiService = Api.with(MainApi::class.java)
                val response = apiService.bindDevice(result)
                    .error { code, message ->
                        hideLoading()
                        // For codes 41012 and 42005 the server message is shown as a toast and the
                        // user stays here. Every other error code opens DeviceBindActivity with
                        // -2. A Bind_Fail event with "message:code" is logged in both cases.
                        when (code) {
                            41012, 42005 -> {
                                toast(message)
                            }
                            else -> {
                                DeviceBindActivity.startBindWithCheckCount(
                                    requireContext(), -2
                                )
                            }
                        }
                        FirebaseAnalytics.onEvent(
                            "Bind_Fail", message + ":" + code
                        )
                    }
                // Only a 200 response moves on to reloading the devices. The !! throws when data
                // is null, and runCatching turns that into the failure toast.
                if (response.code == 200) {
                    val deviceCode = response.data!!.device_code
                    refreshDevice(deviceCode)
                }
            }.onFailure {
                hideLoading()
                toast(R.string.device_bind_failed)
            }
        }

    }

    /**
     * The unread flag is fetched on every resume, so the dot is updated when the user returns from
     * any screen.
     */
    override fun onResume() {
        super.onResume()
        mMainViewModel.getHasUnreadMsg()
    }

    /**
     * Loading stays visible until the list call finishes, because bindDevice does not hide it on
     * success. Steps run in order: the new list is stored, with null devices treated as empty,
     * then the bound code is made current, then DeviceBindActivity opens with -1. A failed list
     * call opens it with -2 instead.
     */
    private suspend fun refreshDevice(deviceCode: String) {
        val apiService = Api.with(MainApi::class.java)
        apiService.getDeviceList().success {
            hideLoading()
            DeviceManager.getInstance().updateDeviceInfo(it.devices ?: ArrayList())
            DeviceManager.getInstance().setCurrentDevice(deviceCode)
            DeviceBindActivity.startBindWithCheckCount(
                requireContext(), -1
            )
        }.error { code, message ->
            hideLoading()
            DeviceBindActivity.startBindWithCheckCount(
                requireContext(), -2
            )
        }
    }

    /*
     *非会员样式
     */
    private fun showUpgradePlan() {
        // Every plan style sets the visibility of each card view it changes, so switching between
        // styles on a later user update leaves no views from the previous style behind.
        setVipTips(false)
        mBinding.tvPlan.setText(R.string.me_free_plan)
        mBinding.tvPlanUpgrade.setText(R.string.me_no_vip_tips)
        mBinding.tvPlanUpgrade.visibility = View.VISIBLE
        mBinding.btnPlanUpdate.setText(R.string.me_update)
        mBinding.btnPlanUpdate.visibility = View.VISIBLE
        mBinding.ivVip.visibility = View.GONE
        mBinding.viewBg.visibility = View.VISIBLE
    }


    /*
     *会员样式
     */
    private fun showVipPlan(expiredDate: String) {
        // The auto-renewing member style hides the upgrade text, button and background, so no
        // renewal prompt appears.
        setVipTips(true)
        // active_until is a format string with the expiry date filled in for its placeholder.
        mBinding.tvPlan.text = String.format(getString(R.string.active_until), expiredDate)
        mBinding.tvPlanUpgrade.visibility = View.GONE
        mBinding.viewBg.visibility = View.GONE
        mBinding.btnPlanUpdate.visibility = View.GONE
        mBinding.ivVip.visibility = View.VISIBLE
    }

    /*
     *续费样式
     */
    private fun showExtendPlan(expiredDate: String) {
        // A non-renewing member gets the member badge and date together with the extend text and
        // button. The button shares btn_plan_update's click handling and opens the purchase
        // screen.
        setVipTips(true)
        mBinding.tvPlan.text = String.format(getString(R.string.active_until), expiredDate)
        mBinding.ivVip.visibility = View.VISIBLE
        mBinding.tvPlanUpgrade.setText(R.string.me_extend_vip_tips)
        mBinding.tvPlanUpgrade.visibility = View.VISIBLE
        mBinding.btnPlanUpdate.setText(R.string.me_extend)
        mBinding.btnPlanUpdate.visibility = View.VISIBLE
        mBinding.viewBg.visibility = View.VISIBLE
    }

    /*
     *set tips
     */
    private fun setVipTips(isVip: Boolean) {
        // The background, text colour and leading hat icon are all switched together, so a change
        // of membership in either direction fully restyles the plan label.
        if(isVip){
            mBinding.tvPlan.setBackgroundResource(R.drawable.shape_me_vip_plan_bg)
            mBinding.tvPlan.setTextColor(resources.getColor(R.color.text_vip_tips_black))
            val drawable = resources.getDrawable(R.drawable.ic_my_icon_hat)

            //要让图片显示出来,一定要设置这句代码
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight); //必须设置图片大小，否则不显示
            mBinding.tvPlan.setCompoundDrawables(drawable, null, null, null); //设置到控件中
        }else{
            mBinding.tvPlan.setBackgroundResource(R.drawable.shape_me_free_plan_bg)
            mBinding.tvPlan.setTextColor(resources.getColor(R.color.white))
            val drawable = resources.getDrawable(R.drawable.ic_my_icon_hat_b)

            //要让图片显示出来,一定要设置这句代码
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight); //必须设置图片大小，否则不显示
            mBinding.tvPlan.setCompoundDrawables(drawable, null, null, null); //设置到控件中
        }

    }

    companion object {
        /**
         * This request code links the scanner launch in toScanPage and toScanPage13 to its branch
         * in onActivityResult.
         */
        const val SCAN_REQUEST_CODE = 66642
    }
}
