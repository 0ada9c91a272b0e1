/*
 * View holder for a date title row; findSelectCheckBox supplies its select-all checkbox to
 * BaseScreenshotViewHolder.
 */
package com.ellerix.talvivex.home.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.ellerix.talvivex.home.R

class ScreenshotTitleViewHolder(parent: ViewGroup) :
    BaseScreenshotViewHolder(parent, R.layout.item_screen_shot_title) {
    val mTitleTv: TextView = itemView.findViewById(R.id.tv_title)

    override fun findSelectCheckBox(): CheckBox {
        return itemView.findViewById(R.id.iv_select_all)
    }
}
