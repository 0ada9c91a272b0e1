/*
 * Shows a compact preview of an app list: a single app as one icon with its name, or two to four
 * apps as a grid of up to four icons. setData switches the visibility of the six child views and
 * loads each shown icon through GlideUtil, so for any non-empty list a call fixes every view's
 * visibility regardless of the previous call.
 */
package com.ellerix.talvivex.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.data.AppBean
import com.ellerix.talvivex.util.GlideUtil

class AppIconGroupView : LinearLayout {
    private lateinit var iv1: ImageView
    private lateinit var iv2: ImageView
    private lateinit var iv3: ImageView
    private lateinit var iv4: ImageView
    private lateinit var tvSingle: TextView
    private lateinit var ivSingle: ImageView

    constructor(context: Context) : super(context)
    /**
     * Views are bound only in this constructor, so setData needs an instance built from XML
     * attributes or through this call.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_app_icon_group, this).also {
            iv1 = it.findViewById(R.id.iv_1)
            iv2 = it.findViewById(R.id.iv_2)
            iv3 = it.findViewById(R.id.iv_3)
            iv4 = it.findViewById(R.id.iv_4)
            ivSingle = it.findViewById(R.id.iv_single)
            tvSingle = it.findViewById(R.id.tv_single)
        }
    }

    /**
     * Picks a layout by list size and fills icons from the first entries in order; with six apps,
     * the first four fill iv1 to iv4 and the rest are not shown.
     */
    fun setData(list: List<AppBean>) {
        when (list.size) {
            1 -> {
                iv1.isVisible = false
                iv2.isVisible = false
                iv3.isVisible = false
                iv4.isVisible = false
                tvSingle.isVisible = true
                ivSingle.isVisible = true
                tvSingle.text = list[0].app_name
                // Only the single-app layout shows a name, taken from app_name.
                GlideUtil.DisplayImagesLoad(list[0].icon, ivSingle)
            }

            2 -> {
                iv1.isVisible = true
                iv2.isVisible = true
                iv3.isVisible = false
                iv4.isVisible = false
                tvSingle.isVisible = false
                ivSingle.isVisible = false
                GlideUtil.DisplayImagesLoad(list[0].icon, iv1)
                GlideUtil.DisplayImagesLoad(list[1].icon, iv2)
            }
            3 -> {
                iv1.isVisible = true
                iv2.isVisible = true
                iv3.isVisible = true
                iv4.isVisible = false
                tvSingle.isVisible = false
                ivSingle.isVisible = false
                GlideUtil.DisplayImagesLoad(list[0].icon, iv1)
                GlideUtil.DisplayImagesLoad(list[1].icon, iv2)
                GlideUtil.DisplayImagesLoad(list[2].icon, iv3)
            }

            else -> {
                // An empty list also lands here; the size check then skips everything, leaving the
                // views as the previous call or the layout set them.
                if (list.size > 3) {
                    iv1.isVisible = true
                    iv2.isVisible = true
                    iv3.isVisible = true
                    iv4.isVisible = true
                    tvSingle.isVisible = false
                    ivSingle.isVisible = false
                    GlideUtil.DisplayImagesLoad(list[0].icon, iv1)
                    GlideUtil.DisplayImagesLoad(list[1].icon, iv2)
                    GlideUtil.DisplayImagesLoad(list[2].icon, iv3)
                    GlideUtil.DisplayImagesLoad(list[3].icon, iv4)
                }
            }
        }

    }
}
