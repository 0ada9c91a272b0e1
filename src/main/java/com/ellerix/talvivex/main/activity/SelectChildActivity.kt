/*
 * Guides the user through getting the app named by vm.jrPackageName onto the device: download it,
 * install it, then open it. Four collectors on InstallerViewModel flows drive the UI. The submit
 * button's text doubles as the current step, so onSubmit picks its action by matching that text
 * against string resources. Every submit first passes the install-permission check, which may send
 * the user to system settings and poll until permission is granted. Once the target app opens and
 * has a launch intent, AppConfigManager records the selection; from then on the back arrow is
 * hidden and key presses are swallowed.
 */
package com.ellerix.talvivex.main.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.base.dialog.ProgressDialog
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ActivitySelectDeviceChildBinding
import com.ellerix.talvivex.main.utils.InstallerHelper
import com.ellerix.talvivex.main.viewmodel.DownloadState
import com.ellerix.talvivex.main.viewmodel.InstallerEvent
import com.ellerix.talvivex.main.viewmodel.InstallerUIState
import com.ellerix.talvivex.main.viewmodel.InstallerViewModel
import com.ellerix.talvivex.util.MyLog
import com.talvivex.firebase.service.FirebaseAnalytics
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Route(path = RoutePath.Module_Main.DEVICE_SELECT_CHILD)
class SelectChildActivity : BaseMVVMActivity() {
    lateinit var mBinding: ActivitySelectDeviceChildBinding

    /**
     * Obtained through ViewModelProvider on first use and also handed to the base class by
     * initViewModel, so both use the same instance.
     */
    internal val vm by lazy {
        ViewModelProvider(this).get(InstallerViewModel::class.java)
    }

    private var progressDialog: ProgressDialog? = null
    /**
     * Kept so onResume and a new poll can cancel the running permission-polling loop.
     */
    private var checkAllowInstallPermissionJob: Job? = null
    /**
     * Set only by DownloadState.Success; install() does nothing while it is still null.
     */
    internal var file: File? = null

    override fun setRootLayout(): View {
        mBinding = ActivitySelectDeviceChildBinding.inflate(
            layoutInflater
        )
        return mBinding.root
    }

    override fun initViewModel(): ViewModel = vm

    override fun onResume() {
        super.onResume()
        // Refreshes install information each time the screen returns, since the target app may
        // have been installed or removed meanwhile. Cancelling the poll here stops it when the
        // user comes back on their own, for example from the settings screen.
        vm.refreshInstallInformation()
        checkAllowInstallPermissionJob?.cancel()
    }

    override fun initView() {
        mBinding.includeTitle.igBack.setOnClickListener {
            // Once a selection is recorded, the back arrow does nothing even if it is visible.
            if (!AppConfigManager.getInstance().isSelectChild) {
                onBackPressed()
            }
        }
        mBinding.btnSubmit.setOnClickListener { onSubmit() }

        if (isChildSelect()) {
            mBinding.includeTitle.igBack.visibility = View.GONE
        }

        onBindViewModel()
    }

    private fun onBindViewModel() {
        // The UI state only toggles the loading indicator; Data and Error both just hide it.
        lifecycleScope.launch {
            vm.state.collect {
                MyLog.logDefault("state:$it")
                when (it) {
                    InstallerUIState.Initial -> {}
                    InstallerUIState.ShowLoading -> showLoading()
                    is InstallerUIState.Data -> {
                        hideLoading()
                    }

                    is InstallerUIState.Error -> {
                        hideLoading()
                    }
                }
            }
        }
        lifecycleScope.launch {
            vm.event.collect {
                MyLog.logDefault("event:$it")
                when (it) {
                    is InstallerEvent.WaitUser -> {
                        // Starts whatever intent the view model supplies and leaves the rest to
                        // that screen.
                        startActivity(it.intent)
                    }

                    InstallerEvent.DownloadFail -> {
                        onFailedDownloadDialog()
                    }

                    InstallerEvent.LaunchApp -> {
                        mBinding.btnSubmit.setText(R.string.open)
                    }
                }
            }
        }
        lifecycleScope.launch {
            vm.downloadState.collect {
                MyLog.logDefault("状态修改:$it")
                // Each download state sets the button label that onSubmit later reads back, so
                // these labels must stay in step with the labels matched there.
                when (it) {
                    DownloadState.AlreadyLatest -> {
                        mBinding.btnSubmit.setText(R.string.open)
                        mBinding.tvTip.setText(R.string.tip_install)
                        mBinding.ivLogo.setImageResource(R.drawable.ic_install_apk)
                    }

                    DownloadState.Fail -> {
                        onFailedDownloadDialog()
                    }

                    is DownloadState.Action -> {
                        updateProgress(it.progress)
                    }

                    DownloadState.Initial,
                    DownloadState.Uninstall,
                    DownloadState.Update -> {
                        mBinding.btnSubmit.setText(R.string.downloads)
                        mBinding.tvTip.setText(R.string.downloads_jr_msg)
                        mBinding.ivLogo.setImageResource(R.mipmap.ic_launcher_child)
                    }

                    is DownloadState.Success -> {
                        mBinding.btnSubmit.setText(R.string.install)
                        mBinding.tvTip.setText(R.string.tip_install)
                        mBinding.ivLogo.setImageResource(R.drawable.ic_install_apk)
                        // Remembered for install(), which runs when the button showing the install
                        // label is tapped.
                        file = it.file
                    }
                }
            }
        }
        lifecycleScope.launch {
            vm.checking.collect {
                MyLog.logDefault("checking:$it")
                // Disables submit while the view model reports checking, so the button text cannot
                // be acted on mid-update.
                mBinding.btnSubmit.isEnabled = !it
            }
        }
    }

    private fun onSubmit() {
        checkInstallPermission {
            // Picks the action by comparing the current button text with the three labels; text
            // matching none of them does nothing.
            when (val text = mBinding.btnSubmit.text) {
                getString(R.string.downloads) -> {
                    vm.tryDownload()
                }

                getString(R.string.install) -> {
                    install()
                }

                getString(R.string.open) -> {
                    openJr()
                    // The selection is recorded and back hidden only when a launch intent exists,
                    // so a failed open does not lock the user on this screen.
                    if (packageManager.getLaunchIntentForPackage(vm.jrPackageName) != null) {
                        AppConfigManager.getInstance().selectChild()
                        mBinding.includeTitle.igBack.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun isChildSelect(): Boolean {
        return AppConfigManager.getInstance().isSelectChild
    }

    private fun install() {
        // Runs the install on the IO dispatcher; the file is read when the coroutine starts, not
        // when install() is called.
        lifecycleScope.launch(Dispatchers.IO) {
            val f = file ?: return@launch
            InstallerHelper.installApk(this@SelectChildActivity, f)
        }
    }

    private fun checkInstallPermission(block: () -> Unit) {
        // Without permission the block is dropped, not queued; the user must tap again after
        // coming back.
        if (!isAllowInstallPermission(this)) {
            jumpInstallPermissionSetting(this)
            checkAllowInstallPermission()
        } else {
            block.invoke()
        }
    }

    // Polls every second until the install permission is granted, then brings this screen back to the front.
    private fun checkAllowInstallPermission() {
        // Cancels any earlier loop so only one poll runs at a time.
        checkAllowInstallPermissionJob?.cancel()
        checkAllowInstallPermissionJob = lifecycleScope.launch {
            while (isActive) {
                if (isAllowInstallPermission(this@SelectChildActivity)) {
                    val intent = Intent(this@SelectChildActivity, SelectChildActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP brings the existing instance of this activity
                    // forward instead of stacking a new one on top of the settings screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                    break
                }
                delay(1000L)
            }
        }
    }

    private fun isAllowInstallPermission(cxt: Context): Boolean {
        var allowed = false
        // From API 26, permission is per app and read from the package manager. Older versions use
        // the global INSTALL_NON_MARKET_APPS setting, where 1 means allowed and a missing value
        // defaults to 0, meaning not allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            allowed = cxt.packageManager.canRequestPackageInstalls()
        } else {
            if (Settings.Secure.getInt(cxt.contentResolver, Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1) {
                allowed = true
            }
        }
        return allowed
    }

    private fun jumpInstallPermissionSetting(cxt: Context) {
        // From API 26 this opens the unknown-sources page for this package only; older versions
        // open the general security settings.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + cxt.packageName)
            )
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
        cxt.startActivity(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes every key, including back, once the selection is recorded.
        return if (AppConfigManager.getInstance().isSelectChild) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }


    internal fun onFailedDownloadDialog() {
        val dialog = CommonDialog(this)
        // Retry starts the download again, and both choices are logged to analytics; close is left
        // empty.
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                dialog.dismiss()
                vm.tryDownload()
                FirebaseAnalytics.onEvent("Downloader_Retry")
            }

            override fun cancel() {
                dialog.dismiss()
                FirebaseAnalytics.onEvent("Downloader_Cancel")
            }

            override fun close() {
            }
        })
        dialog.show()
        dialog.setTvTitle(R.string.fail_downoad_msg)
        dialog.setTvOk(R.string.retry)
        dialog.setTvCancel(R.string.cancel)
    }

    private fun openJr() {
        try {
            MyLog.logDefault("pkName:${vm.jrPackageName}")
            // The !! throws when the package has no launch intent, and the catch below logs it, so
            // opening a missing app only writes a log line.
            packageManager.getLaunchIntentForPackage(vm.jrPackageName).apply {
                this!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
            MyLog.logDefault("pkName:${vm.jrPackageName}")
        } catch (e: Exception) {
            MyLog.logDefault("openApp exception = $e")
        }
    }

    private fun checkProgress(progress: Int) {
        // Only an exact value of 100 closes the dialog; clearing the field lets the next Action
        // create a fresh dialog.
        if (progress == 100) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    internal fun updateProgress(progress: Int) {
        // The first progress value creates and shows the dialog; later values only update it. For
        // example, 40 opens it showing 40, and 100 updates then closes it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setCanceledOnTouchOutside(false)
            }
            progressDialog?.show()
            progressDialog?.setConfirm(0)
            progressDialog?.setTitleTv(R.string.downloading)
            // Dismissing the dialog, whatever the cause, clears the field and asks the view model
            // to stop the download.
            progressDialog?.setOnDismissListener {
                progressDialog = null
                vm.stopDownload()
            }
        }
        progressDialog?.updateProgress(progress)
        checkProgress(progress)
    }

}
