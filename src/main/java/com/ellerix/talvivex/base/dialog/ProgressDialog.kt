/*
 * Presents a centered dialog with a title, a progress bar and an optional confirm button; the
 * binding exists from construction, so the title, button and progress can be set before or after
 * show(), and onCreate attaches it and wires the button.
 */
package com.ellerix.talvivex.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ellerix.talvivex.base.R
import com.ellerix.talvivex.base.databinding.DialogProgressBinding

class ProgressDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
    private val mBinding: DialogProgressBinding = DialogProgressBinding.inflate(layoutInflater)
    /**
     * Its Boolean result decides whether the dialog closes on confirm.
     */
    private var onConfirm: ((Dialog) -> Boolean)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        window?.let { window ->
            window.setGravity(Gravity.CENTER)
            window.attributes.let { params ->
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width = window.context.resources.getDimension(R.dimen.dp_290).toInt()
            }
            window.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    window.context,
                    R.drawable.shape_bg_rectangle_corner
                )
            )
        }

        val dialog = this

        with(mBinding) {
            tvDialogProgressConfirm.setOnClickListener {
                // Dismisses unless the callback returns false: a null callback yields null, which
                // is not false, so the dialog closes, and a callback returning true also closes
                // it.
                if (onConfirm?.invoke(dialog) != false) {
                    dialog.dismiss()
                }
            }
        }

    }

    //hide confirm
    fun setConfirm(res: Int) {
        // Resource id 0 means no button, so the text is left alone and the button is hidden; any
        // other id sets the text and shows the button.
        if (res != 0) {
            mBinding.tvDialogProgressConfirm.setText(res)
        }
        mBinding.tvDialogProgressConfirm.visibility = if (res != 0) View.VISIBLE else View.GONE
    }

    //title res
    fun setTitleTv(res: Int) {
        mBinding.tvTitle.setText(res)
    }

    //update progress
    fun updateProgress(progress: Int) {
        mBinding.pb.progress = progress
    }

}
