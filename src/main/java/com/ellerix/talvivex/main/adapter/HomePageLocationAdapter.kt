/*
 * Draws a list of history locations as a vertical timeline. onBindDataForItem picks one of three
 * ViewHolder styles from the row's position. The first row hides its top connector and keeps its
 * icon and texts enabled. Middle rows show both connectors, and the last row hides its bottom
 * connector. Middle and last rows are disabled, and every style writes the address and a time
 * shortened by formatTime.
 */
package com.ellerix.talvivex.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.talvivex.base.BaseRecyclerViewAdapter
import com.ellerix.talvivex.main.data.HomeDataBean
import com.ellerix.talvivex.main.databinding.ItemHomePageHistoryBinding

class HomePageLocationAdapter constructor(context: Context) : BaseRecyclerViewAdapter<HomeDataBean.HistoryLocations,
        HomePageLocationAdapter.ViewHolder>(context) {

    override fun onBindDataForItem(viewHolder: ViewHolder, position: Int, mData: List<HomeDataBean.HistoryLocations>) {
        val mItemData: HomeDataBean.HistoryLocations? = mData[position]

        if (mItemData != null) {
            when {
                // Branch order matters here. With a single item, position 0 is also the last
                // index, so this branch wins and passes onlyFirst = true, which hides the bottom
                // connector as well.
                position == 0 -> {
                    viewHolder.setViewStatusFirst(mItemData.time, mItemData.address, mData.size == 1)
                }
                // Reached only for lists of two or more items; with three items, position 2 lands
                // here and position 1 falls to the center branch.
                position == mData.size - 1 -> {
                    viewHolder.setViewStatusBottom(mItemData.time, mItemData.address)
                }
                else -> {
                    viewHolder.setViewStatusCenter(mItemData.time, mItemData.address)
                }
            }
        }
    }

    override fun onCreateVH(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemHomePageHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * Holds the connector lines, status icon and two text views of one inflated
     * item_home_page_history row.
     */
    inner class ViewHolder(binding:ItemHomePageHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
         val root: ConstraintLayout = binding.root
         val vBottom: View = binding.vBottomLine
         val vTop: View = binding.vTopLine
         val ivStatus: ImageView = binding.ivStatus
         val tvTime: TextView = binding.tvTime
         val tvLocation: TextView = binding.tvLocation

        fun setViewStatusFirst(time : String, address : String, onlyFirst : Boolean) {
            if (onlyFirst) {
                vBottom.visibility = View.GONE
            } else {
                vBottom.visibility = View.VISIBLE
            }
            vTop.visibility = View.GONE
            ivStatus.isEnabled = true
            tvTime.isEnabled = true
            tvLocation.isEnabled = true
            tvTime.text = formatTime(time)
            tvLocation.text = address
        }

        fun setViewStatusCenter(time : String, address : String) {
            vBottom.visibility = View.VISIBLE
            vTop.visibility = View.VISIBLE
            ivStatus.isEnabled = false
            tvTime.isEnabled = false
            tvLocation.isEnabled = false
            tvTime.text = formatTime(time)
            tvLocation.text = address
        }

        fun setViewStatusBottom(time : String, address : String) {
            vBottom.visibility = View.GONE
            vTop.visibility = View.VISIBLE
            ivStatus.isEnabled = false
            tvTime.isEnabled = false
            tvLocation.isEnabled = false
            tvTime.text = formatTime(time)
            tvLocation.text = address
        }

        /**
         * Keeps only the part after the first space, cut to its first two colon fields: "x
         * 14:30:15" gives "14:30", "x 14:30" gives "14:30", and a string with no space is returned
         * unchanged.
         */
        fun formatTime(time: String): String {
            var showTime = time
            val timeSplit = time.split(" ")
            if (timeSplit.size > 1) {
                val timeSplit2 = timeSplit[1].split(":")
                if (timeSplit2.size > 2) {
                    showTime = timeSplit2[0] + ":" + timeSplit2[1]
                } else {
                    showTime = timeSplit[1]
                }
            }
            return showTime
        }

    }


}
