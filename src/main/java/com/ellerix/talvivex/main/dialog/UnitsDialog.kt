/*
 * Shows a full-width bottom dialog for picking one of two unit options, with clEn coded as 2 and
 * clNormal as 1. All setup runs in init, so callback and setSelectType can be set before show. A
 * tap acts only when the other option is selected, and then it marks the new one, reports its code
 * and closes.
 */
package com.ellerix.talvivex.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.DialogUnitsBinding

class UnitsDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
    private val mBinding = DialogUnitsBinding.inflate(LayoutInflater.from(context))

    var callback:((type:Int) -> Unit)? = null

    init {
        setContentView(mBinding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window!!.let {
            val attributes = it.getAttributes()
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            it.setAttributes(attributes)
        }
        // Tapping the option that is already selected does nothing and leaves the dialog open.
        mBinding.clEn.setOnClickListener {
            if (mBinding.clNormal.isSelected) {
                setSelectType(2)
                callback?.invoke(2)
                dismiss()
            }
        }
        mBinding.clNormal.setOnClickListener {
            if (mBinding.clEn.isSelected) {
                setSelectType(1)
                callback?.invoke(1)
                dismiss()
            }
        }
    }

    /**
     * Any value other than 2 selects clNormal; for example, 0 or 3 both pick the normal option.
     */
    fun setSelectType(type: Int) {
        if (type == 2) {
            mBinding.clEn.isSelected = true
            mBinding.clNormal.isSelected = false
        } else {
            mBinding.clEn.isSelected = false
            mBinding.clNormal.isSelected = true
        }
    }
}
