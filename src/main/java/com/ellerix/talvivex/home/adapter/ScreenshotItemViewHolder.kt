/*
 * View holder for one capture row, holding its image, its time text and the checkbox returned by
 * findSelectCheckBox for the base class.
 */
package com.ellerix.talvivex.home.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.ellerix.talvivex.home.R

class ScreenshotItemViewHolder(parent: ViewGroup) :
    BaseScreenshotViewHolder(parent, R.layout.item_screen_shot_image) {
    val mScreenshotIv: ImageView = itemView.findViewById(R.id.siv_capture)
    val mTimeTv: TextView = itemView.findViewById(R.id.tv_time)

    override fun findSelectCheckBox(): CheckBox {
        return itemView.findViewById(R.id.iv_select)
    }
}
