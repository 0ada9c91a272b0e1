/*
 * Shows a row of five rating stars from LayoutGradeBinding and reports the chosen grade as a
 * zero-based index. The constructor inflates the layout and loads a yellow and a gray star
 * drawable. initView must then be called to collect the five star ImageViews, optionally attach a
 * shared click listener and optionally preselect a grade. Picking star i, by tap or by
 * preselection, paints stars 0..i yellow and the rest gray, then passes i to the callback.
 */
package com.ellerix.talvivex.main.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.LayoutGradeBinding
import com.ellerix.talvivex.util.MyLog

class FlowGradeViewGroup : ConstraintLayout {

    companion object {
        private const val TAG = "FlowGradeViewGroup"
        private const val minIndex = 0
        private const val maxIndex = 4
    }

    private var vb: LayoutGradeBinding

    private var imageViews = mutableListOf<ImageView>()
    /**
     * Index 0 holds the yellow (selected) star and index 1 the gray (unselected) star.
     */
    private val drawables = arrayOfNulls<Drawable>(2)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        vb = LayoutGradeBinding.inflate(LayoutInflater.from(context), this, true)

        drawables[0] =
            AppCompatResources.getDrawable(context, R.drawable.ic_yellow_five_pointed_star)
        drawables[1] = AppCompatResources.getDrawable(context, R.drawable.ic_gray_five_pointed_star)
    }

    /**
     * An index of -1 leaves the stars unchanged.
     */
    fun initView(clickCallBack: ((Int) -> Unit)?, index: Int = -1) {
        // The list is cleared and rebuilt, so repeated initView calls don't duplicate stars; it
        // must be filled before setListener iterates it.
        addToList()
        clickCallBack?.let {
            setListener(clickCallBack)
        }
        // Example: index 2 paints stars 0-2 yellow and 3-4 gray, then fires the callback as a tap
        // on the third star would.
        if (index != -1) {
            setGradeImage(index)
            clickCallBack?.invoke(index)
        }
    }

    private fun addToList() {
        if (!imageViews.isNullOrEmpty()) {
            imageViews.clear()
        }
        imageViews.add(vb.ivGrade1)
        imageViews.add(vb.ivGrade2)
        imageViews.add(vb.ivGrade3)
        imageViews.add(vb.ivGrade4)
        imageViews.add(vb.ivGrade5)
    }

    private fun setListener(clickCallBack: ((Int) -> Unit)?) {

        val onClick = OnClickListener { view ->
            val index = imageViews.indexOf(view)
            setGradeImage(index)
            clickCallBack?.invoke(index)
        }

        imageViews.forEach {
            it.setOnClickListener(onClick)
        }
    }

    private fun setGradeImage(gradeIndex: Int) {
        MyLog.d(TAG, "setGradeImage: $gradeIndex")

        // Stars up to and including gradeIndex turn yellow. A gradeIndex below 0 grays every star,
        // and an empty list draws nothing.
        val max = imageViews.lastIndex
        if (max >= 0) {
            for (index in (minIndex..max)) {
                if (index <= gradeIndex) {
                    imageViews[index].setImageDrawable(drawables[0])
                } else {
                    imageViews[index].setImageDrawable(drawables[1])
                }
            }
        }
    }
}
