/*
 * Lays out five radio buttons as a cumulative rating: tapping one checks it and every button
 * before it and clears the rest, and getRating reports how many are checked. Only the two-argument
 * constructor inflates the buttons and wires them to onClick. Built with just a Context, the list
 * stays empty and getRating returns 0.
 */
package com.ellerix.talvivex.me.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import com.ellerix.talvivex.me.R

class RatingView : LinearLayout, View.OnClickListener {

    constructor(context: Context?) : super(context)

    /**
     * Kotlin runs the ratingViews initializer before this body, so the list already exists here
     * even though it is declared below.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val view = inflate(context, R.layout.view_feedback_rating, this)
        val ratingOne = view.findViewById<RadioButton>(R.id.iv_rating_1)
        ratingOne.setOnClickListener(this)
        ratingViews.add(ratingOne)
        val ratingTwo = view.findViewById<RadioButton>(R.id.iv_rating_2)
        ratingTwo.setOnClickListener(this)
        ratingViews.add(ratingTwo)
        val ratingThree = view.findViewById<RadioButton>(R.id.iv_rating_3)
        ratingThree.setOnClickListener(this)
        ratingViews.add(ratingThree)
        val ratingFour = view.findViewById<RadioButton>(R.id.iv_rating_4)
        ratingFour.setOnClickListener(this)
        ratingViews.add(ratingFour)
        val ratingFive = view.findViewById<RadioButton>(R.id.iv_rating_5)
        ratingFive.setOnClickListener(this)
        ratingViews.add(ratingFive)
    }

    private val ratingViews = mutableListOf<RadioButton>()

    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_rating_1 -> setBeforeViewChecked(0)
            R.id.iv_rating_2 -> setBeforeViewChecked(1)
            R.id.iv_rating_3 -> setBeforeViewChecked(2)
            R.id.iv_rating_4 -> setBeforeViewChecked(3)
            R.id.iv_rating_5 -> setBeforeViewChecked(4)
        }
    }

    /**
     * The loop also clears position itself, so the flip always leaves it checked: tapping the
     * third button checks indexes 0, 1 and 2, and getRating returns 3.
     */
    private fun setBeforeViewChecked(position: Int) {
        for ((index, checkBox) in ratingViews.withIndex()) {
            checkBox.isChecked = index < position
        }
        ratingViews[position].isChecked = !ratingViews[position].isChecked
    }

    fun getRating(): Int {
        var num = 0
        for(i in 0 until  ratingViews.size) {
            if(ratingViews[i].isChecked) {
                num++
            }
        }
        return num
    }
}
