/*
 * Shows a fixed-width, non-cancelable update notice with the version, scrollable release notes and
 * a button that opens the app's Play Store page. Android runs onCreate on the first show, and if
 * the constructor's version is non-empty it then stores an optional update in updateInfo. Before
 * that, updateInfo holds only what setVersionInfo gave it. shows() checks updateInfo to decide
 * whether to display: a mandatory update always shows, and other cases show at most once per
 * TimeUtils.showData() value, kept in AppConfigManager.
 */
package com.ellerix.talvivex.main.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.UpdateInfoBean
import com.ellerix.talvivex.main.databinding.DialogUpdateBinding
import com.ellerix.talvivex.util.MyLog
import com.ellerix.talvivex.util.TimeUtils

class UpdateDialog(context: Context,val version:String,val content:String) : Dialog(context, R.style.dialogstyle) {
    companion object{
        private const val TAG = "UpdateDialog"
    }


    /**
     * Stays null until setVersionInfo runs, either directly or from onCreate.
     */
    private var updateInfo: UpdateInfoBean? = null
    private val mBinding = DialogUpdateBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // A non-empty version replaces any bean set earlier with an optional one, but a cancel
        // button that was already hidden stays hidden.
        if(version.isNotEmpty())
        {
            updateInfo = UpdateInfoBean().apply {
                is_must_update = 0
            }
            updateInfo!!.version = version
            updateInfo!!.update_info = content
            setVersionInfo(updateInfo!!)
        }
        initView()
    }

    fun setVersionInfo(updateInfo: UpdateInfoBean) {
        this.updateInfo = updateInfo
        mBinding.tvVersion.text = "v" + updateInfo.version
        // For a mandatory update, hiding cancel leaves OK as the only way to leave the dialog.
        if (updateInfo.is_must_update == 1) {
            mBinding.tvCancel.visibility = View.GONE
        }
        mBinding.tvContent.text = updateInfo.update_info
    }

    private fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.attributes.apply {
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // Width is the fixed dp_290 dimension from the base module, truncated to pixels,
                // not a share of the screen.
                width =
                    it.context.resources.getDimension(com.ellerix.talvivex.base.R.dimen.dp_290)
                        .toInt()
            }
        }
        mBinding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        // The store opens in every case, but the dialog closes only for an optional update; for a
        // mandatory update, or with no bean, it stays up.
        mBinding.tvOk.setOnClickListener {
            goMarket()

            updateInfo?.let { updateInfo ->
                if (updateInfo.is_must_update == 0) {
                    dismiss()
                }
            }
        }
    }

    fun shows() {
        val updateInfo = this.updateInfo
        MyLog.d(TAG,"updateInfo = ${this.updateInfo}")
        // When called before the first show with only constructor values, updateInfo is still
        // null, so this takes the once-per-day branch.
        if(updateInfo != null && updateInfo.is_must_update == 1)
        {
            AppConfigManager.getInstance().lastAppUpdateShowDate = TimeUtils.showData()
            super.show()
        }else {
            // Optional updates are shown at most once per day
            val lastAppUpdateShowDate = AppConfigManager.getInstance().lastAppUpdateShowDate
            val s = TimeUtils.showData()
            // The stored value is compared by string equality; if it differs from today's value,
            // for example one saved the day before, the dialog shows and the new value is saved.
            if (lastAppUpdateShowDate.isEmpty() || lastAppUpdateShowDate != s) {
                AppConfigManager.getInstance().lastAppUpdateShowDate = s
                super.show()
            }
        }
    }
    private fun goMarket() {
        // If starting the store activity fails, for example when the Play Store app is absent, the
        // exception is printed and the dialog stays.
        try {
            val uri = Uri.parse("market://details?id=${context.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage("com.android.vending")
                // The new-task flag lets the context start an activity even when it is not an
                // Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
