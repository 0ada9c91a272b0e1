package com.ellerix.talvivex.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that pages by swiping only while swiping is allowed; the tabs still change pages.
 */
class NoSwipeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var canSwipe = true

    fun setCanSwipe(canSwipe: Boolean) {
        this.canSwipe = canSwipe
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = canSwipe && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = canSwipe && super.onTouchEvent(ev)
}
