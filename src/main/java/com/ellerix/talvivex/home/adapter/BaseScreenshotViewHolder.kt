/*
 * Base holder for screenshot rows: inflates resId into parent without attaching it, and keeps the
 * subclass's selection CheckBox in mSelectIv from construction.
 */
package com.ellerix.talvivex.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

abstract class BaseScreenshotViewHolder(parent: ViewGroup, resId: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(resId, parent, false)){

    val mSelectIv = findSelectCheckBox()

    abstract fun findSelectCheckBox(): CheckBox
}
