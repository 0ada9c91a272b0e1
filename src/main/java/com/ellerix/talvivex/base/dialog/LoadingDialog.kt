/*
 * Shows a full-width dialog with a transparent background whose layout holds a spinning image; the
 * layout is set in the constructor, so show() can find the image and start the rotation before the
 * window appears.
 */
package com.ellerix.talvivex.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.ellerix.talvivex.base.R

class LoadingDialog(context: Context) : Dialog(context) {
    /**
     * Although declared lazy, it is first read in init, so the animation loads at construction.
     */
    val rotateAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this@LoadingDialog.context, R.anim.loading)
    }

    init {
        window?.let { window ->
            window.attributes.let { params ->
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            window.setGravity(Gravity.CENTER);
            // Touching outside cancels by default; setCanNotCancel() turns that off.
            setCanceledOnTouchOutside(true);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_loading)
        // Linear interpolation keeps the spin at a constant speed instead of easing at each turn.
        rotateAnimation.interpolator = LinearInterpolator()
    }


    fun setCanNotCancel(): LoadingDialog {
        setCanceledOnTouchOutside(false)
        return this
    }

    override fun show() {
        findViewById<ImageView>(R.id.loading_view).startAnimation(rotateAnimation);
        super.show()
    }

}
