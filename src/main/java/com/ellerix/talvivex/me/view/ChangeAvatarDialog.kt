/*
 * Shows a full-width sheet pinned to the bottom of the screen with cancel, camera and album
 * buttons, and reports the chosen source to a listener. The constructor inflates the layout, sizes
 * the window and routes all three buttons to onClick. That handler always cancels the dialog
 * first, then calls onCamera or onAlbum on the listener if one is set.
 */
package com.ellerix.talvivex.me.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.databinding.DialogChangeAvatarBinding

class ChangeAvatarDialog(val mContext: Context): Dialog(mContext, R.style.dialogstyle),
    View.OnClickListener {

    private lateinit var mBinding: DialogChangeAvatarBinding

    var listener: com.ellerix.talvivex.me.view.OnClickListener? = null

    init {
        mBinding = DialogChangeAvatarBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The layout params are read, changed and then written back through window.attributes so
        // the new width, height and gravity are applied.
        val window = window!!
        val params = window.attributes

        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params


        mBinding.btnCancel.setOnClickListener(this)
        mBinding.btnCamera.setOnClickListener(this)
        mBinding.btnAblum.setOnClickListener(this)
    }

    fun setOnClickListener(listener: com.ellerix.talvivex.me.view.OnClickListener) {
        this.listener = listener
    }

    /**
     * With no listener set, the camera and album buttons only dismiss the dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_cancel -> {
                cancel()
            }
            R.id.btn_camera -> {
                cancel()
                listener?.onCamera()
            }
            R.id.btn_ablum -> {
                cancel()
                listener?.onAlbum()
            }
        }
    }
}
