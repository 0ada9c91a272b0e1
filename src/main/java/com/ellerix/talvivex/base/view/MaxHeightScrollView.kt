/*
 * A scroll view whose height is capped by the mhsv_max_height attribute. onMeasure replaces the
 * parent's height spec with an AT_MOST spec of the stored cap, so the content scrolls once it is
 * taller than that. The cap is read in the constructor and can be changed later through
 * setMaxHeight.
 */
package com.ellerix.talvivex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ScrollView

import com.ellerix.talvivex.base.R

class MaxHeightScrollView : ScrollView {


    private var mMaxHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, maxHeight: Int = 0) : super(context, attrs, defStyle) {
        var newMaxHeight = maxHeight
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        if (newMaxHeight != 0) {
            val wm = context.resources.displayMetrics
            val winHeight = wm.heightPixels
            newMaxHeight = 0
        }
        mMaxHeight = newMaxHeight
        // The styled attribute value replaces whatever was assigned just above; without the
        // attribute the cap becomes WRAP_CONTENT.
        mMaxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightScrollView_mhsv_max_height, ViewGroup.LayoutParams.WRAP_CONTENT)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST))
    }

    fun setMaxHeight(maxHeight: Int) {
        mMaxHeight = maxHeight
        refreshDrawableState()
    }
}
