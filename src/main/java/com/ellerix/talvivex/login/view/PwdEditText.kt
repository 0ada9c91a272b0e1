/*
 * Password field with a right-hand icon that, when tapped, switches the input type between 129 and
 * 145 and swaps the icon to match. onTouchEvent detects the tap and calls onUpdateState, which
 * picks one of four lazily loaded drawables by target state and focus, applies the new type, and
 * then reports through onStateChange. onFocusChange only swaps the icon to its focused or
 * unfocused variant for the current type. No icon is set in init, so taps do nothing until
 * onUpdateState or onFocusChange has installed one.
 */
package com.ellerix.talvivex.login.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.ellerix.talvivex.login.R

class PwdEditText @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attributes, defStyleAttr) {

    private val mDrawableRightShow: Drawable by lazy {
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws each
        // drawable using its own bounds.
        resources.getDrawable(R.drawable.ic_login_pwd_show, resources.newTheme()).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    private val mDrawableRightHide: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_login_pwd_hide, resources.newTheme()).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    private val mDrawableFocusRightHide: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_login_pwd_hide_focus, resources.newTheme()).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    private val mDrawableFocusRightShow: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_login_pwd_show_focus, resources.newTheme()).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    /**
     * Receives the same flag that was passed to onUpdateState on a tap: true when the type was 145
     * before the switch.
     */
    var onStateChange: ((show: Boolean) -> Unit)? = null

    init {
        isFocusableInTouchMode = true
        // 129: text password
        inputType = 129
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A tap on the right drawable toggles the password visibility
        if (event.action == MotionEvent.ACTION_UP
            && compoundDrawables[2] != null && event.x > width - totalPaddingRight
            && event.x < width - paddingRight
        ) {
            // The hit test covers the strip from where the right padding area (which includes the
            // icon) begins up to the plain right padding. The current type decides the direction:
            // 145 leads to onUpdateState(true), and any other value leads to onUpdateState(false).
            val show = inputType == 145
            onUpdateState(show)
            onStateChange?.invoke(show)
        }
        // The event still goes to the base class, so normal cursor and focus handling happens on
        // every tap, including icon taps.
        return super.onTouchEvent(event)
    }

    private fun updateCompoundDrawables(drawable: Drawable?) {
        setCompoundDrawables(null, null, drawable, null)
    }

    fun onUpdateState(showAble: Boolean) {
        val inputType: Int
        if (showAble) {
            val drawable = if (isFocused) mDrawableFocusRightHide else mDrawableRightHide
            updateCompoundDrawables(drawable)
            // 0x81 equals 129, the value set in init, and it is paired with the hide icons.
            inputType = 0x81
        } else {
            val drawable = if (isFocused) mDrawableFocusRightShow else mDrawableRightShow
            updateCompoundDrawables(drawable)
            // 0x91 equals 145, the value that onTouchEvent and onFocusChange test for.
            inputType = 0x91
        }
        setInputType(inputType)
        // Puts the cursor at the end of the text after the type change. Empty or null text gives
        // position 0.
        setSelection(text?.length ?: 0)
    }

    /**
     * This is not called from within this class. It uses the given flag rather than isFocused and
     * leaves the input type unchanged.
     */
    fun onFocusChange(isFocus: Boolean) {
        if (inputType == 145) {
            updateCompoundDrawables(if (isFocus) mDrawableFocusRightShow else mDrawableRightShow)
        } else {
            updateCompoundDrawables(if (isFocus) mDrawableFocusRightHide else mDrawableRightHide)
        }
    }
}
