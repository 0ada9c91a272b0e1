/*
 * Runs the device binding flow as a stack of fragments in one container. The "type" extra picks
 * the first page, and the pages then call back here to push the download QR, scan and result
 * pages. Each page is one lazily created instance, added on top of the last and recorded on the
 * back stack under its class name, which the pop methods later look up. skipWhere remembers the
 * entry point so the skip dialog can report it. Permission checks live in extension functions that
 * call back into toScanPage, showRationale and the denial handlers.
 */
package com.ellerix.talvivex.main.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ActivityDeviceBindBinding
import com.ellerix.talvivex.main.fragment.bind.BackStackCallback
import com.ellerix.talvivex.main.fragment.bind.BindDownloadQRFragment
import com.ellerix.talvivex.main.fragment.bind.BindGuideFragment
import com.ellerix.talvivex.main.fragment.bind.BindResultFragment
import com.ellerix.talvivex.main.fragment.bind.BindScanFragment
import com.talvivex.firebase.service.FirebaseAnalytics
import permissions.dispatcher.PermissionRequest

@Route(path = RoutePath.Module_Main.DEVICE_BIND)
class DeviceBindActivity : BaseMVVMActivity() {

    lateinit var mBinding : ActivityDeviceBindBinding

    override fun setRootLayout(): View {
        mBinding = ActivityDeviceBindBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel? {
        return null
    }

    override fun initView() {

        AppConfigManager.instance.setBindUser()

        // On recreation the fragment manager restores the fragments itself, so the first page is
        // only added on a fresh start; otherwise it would be stacked twice.
        if (supportFragmentManager.fragments.isEmpty()) {
            startGuide(intent.getIntExtra("type", 0))
        }

        // Pages are stacked with add, so a pop only uncovers the page below and does not replace
        // it. On every push and pop this listener finds the topmost fragment, skipping Glide's
        // request-manager fragment, and tells it through BackStackCallback that it is on top.
        supportFragmentManager.addOnBackStackChangedListener {
            val topFrg = supportFragmentManager.fragments.lastOrNull { it !is SupportRequestManagerFragment }
            (topFrg as? BackStackCallback)?.onFragmentResume()
        }
    }


    /**
     * One instance per page lets addToBackStack use isAdded to ignore a request for a page that is
     * already stacked.
     */
    private val bindGuideFragment by lazy {
        BindGuideFragment()
    }
    private val bindDownloadQRFragment by lazy {
        BindDownloadQRFragment()
    }
    private val bindScanFragment by lazy {
        BindScanFragment()
    }
    private val bindSuccessFragment by lazy {
        BindResultFragment.getSuccessInstance()
    }
    private val bindFailedFragment by lazy {
        BindResultFragment.getFailedInstance()
    }

    /**
     * Label sent with the Bind_Skip event; startGuide and startDownloadQR overwrite it, so it
     * holds the latest entry point.
     */
    internal var skipWhere : String = "Home_Skip"

    // type 0 opens the guide, a positive type the download QR page, -1 the success page, any other value the failed page
    private fun startGuide(type : Int){
        when {
            type == 0 -> {
                skipWhere = "Guide_Skip"
                addToBackStack(bindGuideFragment)
            }
            type > 0 -> {
                // Only type 1 gives Me_Skip; types 2 and up report Home_Skip.
                skipWhere = if (type == 1) "Me_Skip" else "Home_Skip"
                addToBackStack(bindDownloadQRFragment)
            }
            type == -1 -> {
                bindSuccess()
            }
            else -> {
                bindFailed()
            }
        }
    }

    fun popToGuide(){
        // Entries from the home page and the Me page start at the download QR page, with no guide below it.
        if (!bindGuideFragment.isAdded) return popToDownLoadQR()
        // Flag 0 pops every entry above the one named after the guide's class, leaving the guide
        // on top; the name matches the entry name addToBackStack recorded.
        supportFragmentManager.popBackStack(bindGuideFragment::class.simpleName,0)
    }

    fun popToDownLoadQR(){
        supportFragmentManager.popBackStack(bindDownloadQRFragment::class.simpleName,0)
    }

    fun startDownloadQR(){
        skipWhere = "Guide_Bind_Skip"
        addToBackStack(bindDownloadQRFragment)
    }

    fun bindSuccess(){
        addToBackStack(bindSuccessFragment)
    }

    fun bindFailed(){
        addToBackStack(bindFailedFragment)
    }

    fun startScan(){
        addToBackStack(bindScanFragment)
    }

    override fun onBackPressed() {
        // The count leaves out Glide's request-manager fragment, so with only the first page left
        // the activity finishes.
        if (supportFragmentManager.fragments.filter { it !is SupportRequestManagerFragment }.count() <= 1) {
            finish()
        }
        super.onBackPressed()
    }

    private fun addToBackStack(fragment: Fragment) {
        // Adding a fragment that is already added throws, so a repeated request for a stacked page
        // does nothing.
        if (!fragment.isAdded) {
            // The animations are enter, exit, pop enter and pop exit, in that order. The class
            // simple name serves as both the tag and the back stack entry name, which the pop
            // methods rely on. commitAllowingStateLoss lets a page be pushed after state is saved,
            // but that change is lost if the activity is recreated.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.fragment_out,
                    R.anim.fragment_in_close,
                    R.anim.fragment_out_close)
                .add(R.id.fragment_container_view, fragment, fragment::class.simpleName)
                .addToBackStack(fragment::class.simpleName)
                .commitAllowingStateLoss()
        }
    }


    fun toScanPage(){
        startScan()
    }

    fun toScanPage13(){
        startScan()
    }

    /**
     * request.proceed repeats the system prompt, and request.cancel ends in onPermissionDenied.
     */
    fun showRationale(request: PermissionRequest) {
        val alertDialog = CommonDialog(this)
        alertDialog.setTvTitle(R.string.device_bind_permission_title)
            .setTvOk(R.string.ok)
            .setTvCancel(R.string.cancel)
            .setOnclickListener(object: CommonDialog.OnClickListener{
                override fun ok() {
                    alertDialog.dismiss()
                    request.proceed()
                }
                override fun cancel() {
                    alertDialog.dismiss()
                    request.cancel()
                }
            })
        alertDialog.show()
    }

    fun onPermissionDenied(){
        toast(R.string.device_bind_permission_denied)
    }

    /**
     * Reached when the request is refused and no rationale is suggested. The system will not
     * prompt again, so the only way on is this app's details page in system settings.
     */
    fun onPermissionNeverAskAgain(){
        val alertDialog = CommonDialog(this)
        alertDialog.setTvTitle(R.string.device_bind_permission_neverask)
            .setTvOk(R.string.to_setting)
            .setTvCancel(R.string.cancel)
            .setOnclickListener(object: CommonDialog.OnClickListener{
                override fun ok() {
                    alertDialog.dismiss()
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package",packageName, null)
                    startActivity(intent)
                }
                override fun cancel() {
                    alertDialog.dismiss()
                }
            })
        alertDialog.show()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Passes the result to the two-argument extension, which dispatches by request code. This
        // call does not recurse, because the member override takes three arguments.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun showSkipDialog(){
        val alertDialog = CommonDialog(this)
        alertDialog.setTvTitle(R.string.device_bind_skip_dialog_title)
            .setTvOk(R.string.ok)
            .setTvCancel(R.string.cancel)
            .setOnclickListener(object: CommonDialog.OnClickListener{
                override fun ok() {
                    // Logs skipWhere before finishing, so the event carries the latest entry
                    // point.
                    FirebaseAnalytics.onEvent("Bind_Skip", "Bind_Skip", skipWhere)
                    alertDialog.dismiss()
                    finish()
                }
                override fun cancel() {
                    alertDialog.dismiss()
                }
            })
        alertDialog.show()
    }

    companion object {
        /**
         * More than two known devices blocks binding: three devices show the limit dialog, while
         * two start the activity. A null list counts as zero, and type becomes the extra that
         * initView reads.
         */
        fun startBindWithCheckCount(context: Context, type: Int = 0) {
            val count = DeviceManager.instance.deviceList
            if (count?.size?:0 > 2){
                // Declared before it is assigned so the listener can refer to it; the callbacks
                // only run after show, when it is already set.
                var dialog : CommonDialog? = null
                dialog = CommonDialog(context).setOnclickListener(object: CommonDialog.OnClickListener{
                    override fun ok() {
                        dialog!!.dismiss()
                    }

                    override fun cancel() {
                        dialog!!.dismiss()
                    }
                }).setTvCancel(R.string.cancel).setTvOk(R.string.ok).setTvTitle(R.string.bind_max_dialog_title)
                dialog!!.show()
            }else{
                context.startActivity(Intent(context, DeviceBindActivity::class.java).putExtra("type",type))
            }
        }
    }
}
