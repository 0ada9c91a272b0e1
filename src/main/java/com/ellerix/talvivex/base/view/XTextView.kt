/*
 * A text view that loads its typeface from the asset path in the xtypeface attribute, read through
 * the theme so that a style can supply it too. setCustomTypeface does the same at run time and
 * keeps the current typeface when creation yields null.
 */
package com.ellerix.talvivex.base.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.ellerix.talvivex.base.R

class XTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        val t = context.theme.obtainStyledAttributes(attrs, R.styleable.XTextView, defStyleAttr, 0)
        val tf = t.getString(R.styleable.XTextView_xtypeface)
        t.recycle()
        if (tf != null) {
            setCustomTypeface(tf)
        }
    }

    fun setCustomTypeface(path: String) {
        val typeface = Typeface.createFromAsset(context.assets, path)
        typeface ?: return
        setTypeface(typeface)
    }
}
