/*
 * Shows a four-page guide carousel whose caption follows the current page and which auto-advances
 * every two seconds, wrapping to the first page after the last. onCreate wires the back button and
 * hides the right icon, then setViewPager inflates every page up front into mViewList before
 * attaching the adapter. The adapter hands out those same cached views instead of building new
 * ones. A Timer task posts each advance to the UI thread, and onDestroy cancels it.
 */
package com.ellerix.talvivex.main.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ActivityBenefitsBinding
import java.util.Timer
import java.util.TimerTask

class BindBenefitsActivity : AppCompatActivity() {
    private val mBinding by lazy { ActivityBenefitsBinding.inflate(layoutInflater) }

    /**
     * Page layouts in order. The array's size sets the page count and the wrap point.
     * onPageSelected only has captions for indices 0 to 3.
     */
    private val views = intArrayOf(
        R.layout.activity_guide_one,
        R.layout.activity_guide_two,
        R.layout.activity_guide_three,
        R.layout.activity_guide_four
    )

    private val timer by lazy { Timer() }
    private val mViewList = mutableListOf<View>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.includeHead.igBack.setOnClickListener {
            finish()
        }
        mBinding.includeHead.ivRight.visibility = View.GONE
        setViewPager()
    }

    private fun setViewPager() {
        // Must run before the adapter is set, because instantiateItem reads mViewList by position.
        initPageView()

        mBinding.apply {
            // Set here for page 0, because onPageSelected does not fire for the page shown at
            // start.
            tvTips.text = getString(R.string.guide_one)
            viewPager.adapter = SimpleAdapter()

            viewDot.attachViewPager(viewPager)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    val res = when (position) {
                        0 -> getString(R.string.guide_one)
                        1 -> getString(R.string.guide_two)
                        2 -> getString(R.string.guide_three)
                        3 -> getString(R.string.guide_four)
                        else -> ""
                    }
                    tvTips.text = res
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // 2秒后轮播到下一张
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The task runs on the Timer's own thread, so the page change is posted to the
                    // UI thread.
                    runOnUiThread {
                        // Example: on index 3 of 4 pages, 3 + 1 == 4, so the pager jumps back to
                        // index 0.
                        if (viewPager.currentItem + 1 == views.size) {
                            viewPager.setCurrentItem(0)
                        } else {
                            viewPager.setCurrentItem(viewPager.currentItem + 1)
                        }
                    }
                }
            }, 2000, 2000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further tasks from posting page changes after the activity is gone.
        timer.cancel()
    }

    private fun initPageView() {
        for (i in views) {
            // Inflated with no parent; the adapter attaches each view to the pager when its page
            // is instantiated.
            mViewList += View.inflate(this, i, null)
        }
    }

    private inner class SimpleAdapter : PagerAdapter() {
        override fun getCount() = views.size
        /**
         * instantiateItem returns the view itself, so identity comparison is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = mViewList[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Detaches the cached view so it can be added again when the page comes back.
            container.removeView(mViewList[position])
        }
    }
}
