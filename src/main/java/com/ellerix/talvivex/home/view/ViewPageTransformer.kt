package com.ellerix.talvivex.home.view

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Pages shrink a little and fade as they slide away from the centre. */
class ViewPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        val scale = 1f - offset * 0.15f
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - offset * 0.5f
    }
}
