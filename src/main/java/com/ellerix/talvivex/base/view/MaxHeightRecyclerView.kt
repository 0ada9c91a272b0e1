package com.ellerix.talvivex.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView no taller than maxHeight pixels (0: no cap).
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    var maxHeight = 0

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val spec = when {
            maxHeight > 0 -> MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            // In a scrolling parent the height is UNSPECIFIED but carries the space left in view,
            // and the layout manager would lay out only that much: with no cap, every row counts.
            MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ->
                MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
            else -> heightSpec
        }
        super.onMeasure(widthSpec, spec)
    }
}
