/*
 * Builds a centered confirm/cancel dialog whose binding is inflated at construction, so the
 * chained setters can fill in the title and button text before show(); onCreate then attaches that
 * view and wires the clicks. Button taps only forward to the listener held in onClickListener and
 * never dismiss the dialog, so the listener has to do that. Most setters return the same dialog so
 * calls can be chained.
 */
package com.ellerix.talvivex.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.BaseMovementMethod
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ellerix.talvivex.base.R
import com.ellerix.talvivex.base.databinding.DialogCommonBinding

class CommonDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
    /**
     * Created eagerly rather than in onCreate, which is what lets the setters change views before
     * the dialog is first shown.
     */
    private val mBinding: DialogCommonBinding = DialogCommonBinding.inflate(layoutInflater)
    var onClickListener: OnClickListener? = null

    /**
     * cancel and the no-argument ok must be implemented; the dialog-taking ok and close have empty
     * defaults.
     */
    interface OnClickListener {
        fun cancel()
        fun ok()
        fun ok(dialog: CommonDialog) {}
        fun close() {}
    }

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
                // Width is fixed from a dimension resource, while height follows the content.
                params.width = window.context.resources.getDimension(R.dimen.dp_290).toInt()
            }
            window.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    window.context,
                    R.drawable.shape_bg_rectangle_corner
                )
            )
        }

        // Captured so the click lambda below can pass the dialog itself to ok(dialog).
        val dialog = this

        with(mBinding) {
            tvDialogCommonCancel.setOnClickListener {
                onClickListener?.cancel()
            }

            tvDialogCommonConfirm.setOnClickListener {
                // Both ok overloads fire on one tap, in this order, so a listener that implements
                // both gets two calls.
                onClickListener?.ok()
                onClickListener?.ok(dialog)
            }
        }

    }

    /**
     * Assigning the public onClickListener property has the same effect; this form returns the
     * dialog for chaining.
     */
    fun setOnclickListener(onClickListener: OnClickListener?): CommonDialog {
        this.onClickListener = onClickListener
        return this
    }

    //hide cancel
    fun setCancelGone(): CommonDialog {
        mBinding.tvDialogCommonCancel.visibility = View.GONE
        return this
    }


    /**
     * Unlike the other setters this returns nothing, so it cannot sit inside a chain.
     */
    fun setTitleMaxHeight(maxHeight: Int) {
        mBinding.svDialogCommonTitle.setMaxHeight(maxHeight)

    }

    //set title string
    fun setTvTitle(title: String?): CommonDialog {

        mBinding.tvDialogCommonTitle.text = title
        return this
    }

    fun setTvTitleMovementMethod(): CommonDialog {
        mBinding.tvDialogCommonTitle.movementMethod = BaseMovementMethod()
        return this
    }

    //set title string
    fun setTvTitle(title: SpannableString?): CommonDialog {
        mBinding.tvDialogCommonTitle.text = title
        return this
    }

    //set title strRes
    fun setTvTitle(titleRes: Int): CommonDialog {

        // Takes a string resource id; the Int overloads of setTvOk and setTvCancel also take
        // resource ids.
        mBinding.tvDialogCommonTitle.setText(titleRes)
        return this
    }

    fun setTvTitleGravity(gravity: Int): CommonDialog {

        mBinding.tvDialogCommonTitle.gravity = gravity
        return this
    }

    //set title string
    fun setTvTitle(text: CharSequence?, movement: MovementMethod?): CommonDialog {
        // The movement method is set before the text, and passing null clears any earlier one.
        mBinding.tvDialogCommonTitle.movementMethod = movement
        mBinding.tvDialogCommonTitle.text = text
        return this
    }

    //right btn text
    fun setTvOk(ok: String?): CommonDialog {
        mBinding.tvDialogCommonConfirm.text = ok
        return this
    }

    fun setTvOkBg(resId: Int): CommonDialog {
        mBinding.tvDialogCommonConfirm.setBackgroundResource(resId)
        return this
    }

    //right btn text
    fun setTvOk(ok: Int): CommonDialog {
        mBinding.tvDialogCommonConfirm.setText(ok)
        return this
    }

    //left btn text
    fun setTvCancel(cancel: Int): CommonDialog {
        mBinding.tvDialogCommonCancel.setText(cancel)
        return this
    }

    //left btn text
    fun setTvCancel(cancel: String?): CommonDialog {
        mBinding.tvDialogCommonCancel.text = cancel
        return this
    }

    fun setCloseVisible(visibility:Int):CommonDialog{
        return this
    }
}
