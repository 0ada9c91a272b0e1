/*
 * A centered, cancelable dialog promotes the paid plan. Tapping its card runs the optional
 * btnClick callback, opens the purchase screen and closes the dialog. The text setters return the
 * dialog for chaining.
 */
package com.ellerix.talvivex.pay.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.ellerix.talvivex.pay.R
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.ellerix.talvivex.pay.databinding.DialogVipBinding

class VipDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
    /**
     * The binding is inflated at construction, so the setters work before show.
     */
    private val mBinding: DialogVipBinding = DialogVipBinding.inflate(layoutInflater)
    /**
     * This callback runs before the purchase screen starts, and null means no extra action.
     */
    var btnClick: (() -> Unit)? = null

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
            // Width is fixed by dp_300, and the height wraps the content.
            windowAttributes.width =
                this.context.resources.getDimension(R.dimen.dp_300).toInt()
        }

        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.cdBg.setOnClickListener {
            btnClick?.invoke()
            context.startActivity(Intent(context, BuyProductActivity::class.java))
            dismiss()
        }
    }


    /**
     * Both setters write straight to the bound views and return this, so calls can chain before
     * show().
     */
    fun setBuyBtnText(text: String): VipDialog {
        mBinding.tvBuy.text = text
        return this
    }

    fun setDayPriceText(day: String): VipDialog {
        mBinding.tvBuyPrice.text = day
        return this
    }
}
