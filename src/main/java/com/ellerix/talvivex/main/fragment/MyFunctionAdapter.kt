/*
 * Recycler adapter that shows each FunctionBean as a row with an icon and a title. It inflates
 * item_payment_function and loads the icon through Glide.
 */
package com.ellerix.talvivex.main.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellerix.talvivex.base.BaseRecyclerViewAdapter
import com.ellerix.talvivex.main.R

internal class MyFunctionAdapter(context: Context, dataItem: List<FunctionBean>) :
    BaseRecyclerViewAdapter<FunctionBean, MyFunctionAdapter.FunctionViewHolder>(context, dataItem) {
    override fun onCreateVH(parent: ViewGroup, viewType: Int): FunctionViewHolder = FunctionViewHolder(parent)

    /**
     * Rebinds both views on every call, so a recycled row never keeps the previous item's icon or
     * title.
     */
    override fun onBindDataForItem(viewHolder: FunctionViewHolder, position: Int, mData: List<FunctionBean>) {
        Glide.with(viewHolder.itemView).load( mData[position]?.iconRes).into(viewHolder.ivLogo)
        viewHolder.tvTitle.text = mData[position]?.title
    }

    inner class FunctionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_function, parent, false)) {

        /**
         * Found once, on first access, and cached for the life of the holder, which RecyclerView
         * reuses across positions.
         */
        val ivLogo: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_logo)
        }
        val tvTitle: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv)
        }
    }
}
