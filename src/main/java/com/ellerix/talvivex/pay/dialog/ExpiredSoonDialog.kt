/*
 * A centered, cancelable dialog warns that a subscription expires soon, and tapping its card opens
 * the purchase screen and closes it. The setters return the dialog so calls can chain before
 * showing. realShow shows the dialog only when the date stored for the user's email differs from
 * TimeUtils.showData(). It records the new date before showing.
 */
package com.ellerix.talvivex.pay.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.pay.R
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.ellerix.talvivex.pay.databinding.DialogExpiredSoonBinding
import com.ellerix.talvivex.util.TimeUtils

class ExpiredSoonDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
    /**
     * The binding is inflated at construction, so the setters can fill its views before onCreate
     * runs.
     */
    private val mBinding: DialogExpiredSoonBinding = DialogExpiredSoonBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        this.window?.apply {
            // 设置dialog居中
            val gravity = Gravity.CENTER
            this.setGravity(gravity)
            val windowAttributes = this.attributes
            windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Width is fixed by the dp_300 dimension, and the height wraps the content.
            windowAttributes.width =
                this.context.resources.getDimension(R.dimen.dp_300).toInt()
        }

        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.cdBg.setOnClickListener {
            context.startActivity(Intent(context, BuyProductActivity::class.java))
            dismiss()
        }
    }


    fun setBuyBtnText(text: String): ExpiredSoonDialog {
        mBinding.tvBuy.text = text
        return this
    }

    fun setDayPriceText(day: String): ExpiredSoonDialog {
        mBinding.tvBuyPrice.text = day
        return this
    }

    fun setExpiredSoonDay(day: Int): ExpiredSoonDialog {
        // The day count is put into the title string resource as text, so 3 gives that title with
        // "3" filled in.
        mBinding.tvTitle.text = String.format(context.getString(R.string.expired_soon_dialog_title), day.toString())
        return this
    }

    fun realShow(): Boolean {
        val email = UserManager.getInstance().getUserInfo().email ?: ""
        val lastShowDate = AppConfigManager.getInstance().getLastExpiredShowDate(email)
        val nowDate = TimeUtils.showData()
        // The dialog shows when no date is stored or the stored date differs from now. The new
        // date is saved first, so a second call with the same date returns false.
        if (lastShowDate.isEmpty() || lastShowDate != nowDate) {
            AppConfigManager.getInstance().setLastExpiredShowDate(email, nowDate)
            super.show()
            return true
        }
        return false
    }
}
