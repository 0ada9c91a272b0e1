/*
 * Wraps ViewPager's touch handling so that exceptions from the superclass are caught rather than
 * propagated, and the event is then reported as neither intercepted nor handled.
 */
package com.ellerix.talvivex.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class PhotoViewPager : ViewPager {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : this(context, null)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onTouchEvent(ev)
        } catch (e: Exception) {
        }

        // Unlike interception, any Exception is swallowed here, and no stack trace is printed.
        return false
    }
}
