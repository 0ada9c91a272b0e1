/*
 * Makes every scroll started through this Scroller last mScrollDuration milliseconds, whatever
 * duration the caller asks for. initViewPagerScroll uses reflection to write an instance into a
 * ViewPager's private mScroller field, so the pager's page changes run at that fixed duration. The
 * instance has to be injected before the pager scrolls for that scroll to use it.
 */
package com.ellerix.talvivex.home.view

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.ellerix.talvivex.util.MyLog

class ViewPageScroller : Scroller {


    constructor(context: Context) : super(context)
    constructor(context: Context, interpolator: Interpolator?) : super(context, interpolator)
    constructor(
        context: Context,
        interpolator: Interpolator?,
        flywheel: Boolean
    ) : super(context, interpolator, flywheel)


    private val mScrollDuration = 1000 //滑动速度

    /**
     * 设置滑动的持续时间，其实就是上面设置的速度
     */
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The duration argument is dropped and 1000 is used in its place, so a short swipe and a
        // long jump both take one second.
        super.startScroll(startX, startY, dx, dy, mScrollDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration)
    }

    /**
     * 通过反射注入自己的Scroller
     *
     * @param viewPager ViewPager
     */
    fun initViewPagerScroll(viewPager: ViewPager?) {
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            // The indexed assignment is Field.set(viewPager, this). A null viewPager throws, and
            // the catch only logs, so the pager keeps its default scroller.
            scrollerField[viewPager] = this
        } catch (e: Exception) {
            MyLog.i("","initViewPagerScroll  error:$e")
        }
    }
}
