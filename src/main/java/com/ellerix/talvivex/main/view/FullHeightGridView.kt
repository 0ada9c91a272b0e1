package com.ellerix.talvivex.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * GridView as tall as all its rows: inside a ScrollView a plain GridView is measured to one row.
 */
class FullHeightGridView(context: Context, attrs: AttributeSet?) : GridView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
}
