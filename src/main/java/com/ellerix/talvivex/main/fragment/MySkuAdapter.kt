/*
 * Recycler adapter for a single-choice list of SkuItemBean rows. A click moves selectPosition and
 * repaints only the old and new rows, and binding gives the selected row its own background.
 * getSelectItem reports the current choice. The isUpdate flag picks one of two row layouts, and
 * only the non-update layout has the badge view.
 */
package com.ellerix.talvivex.main.fragment

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.talvivex.base.BaseRecyclerViewAdapter
import com.ellerix.talvivex.main.R

class MySkuAdapter(context: Context,dataItem: List<SkuItemBean>,private val isUpdate : Boolean) :
    BaseRecyclerViewAdapter<SkuItemBean, MySkuAdapter.MySkuViewHolder>(context, dataItem) {
    private var selectPosition = 0

    init {
        // Clicking the row that is already selected does nothing; otherwise both rows are
        // refreshed so the highlight moves.
        setOnItemClickListener { _, _, newPosition ->
            if (newPosition!=selectPosition) {
                val oldPosition = selectPosition
                selectPosition = newPosition
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectPosition)
            }
        }
        // With two or more items the second one starts selected; with zero or one, the first.
        selectPosition = if (dataItem.size <= 1) 0 else 1
    }

    /**
     * Null when the list is empty, since position 0 is then not below itemCount.
     */
    fun getSelectItem(): SkuItemBean? = if (selectPosition < itemCount) getItemBean(selectPosition)  as SkuItemBean? else null

    override fun onCreateVH(parent: ViewGroup, viewType: Int): MySkuViewHolder  = MySkuViewHolder(parent,isUpdate)

    override fun onBindDataForItem(viewHolder: MySkuViewHolder, position: Int, mData: List<SkuItemBean>) {
        mData[position]?.let {
            viewHolder.tvSkuName.text = it.sku_name
            viewHolder.tvPrice.text=it.price
            viewHolder.tvReadPrice.text=it.read_price
            viewHolder.tvOff.text=it.off

            // The badge view is null in the update layout, so the safe calls leave it untouched
            // there.
            if(!it.is_best){
                viewHolder.tvBase?.visibility = View.GONE
            }else{
                viewHolder.tvBase?.visibility = View.VISIBLE
                viewHolder.tvBase?.setText(R.string.best_select)
            }
            viewHolder.container.setBackgroundResource(if (selectPosition==position) R.drawable.shape_bg_rectangle_yello1 else R.drawable.shape_bg_rectangle_corner)
        }
    }

    class MySkuViewHolder(parent: ViewGroup,isUpdate : Boolean) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(if (isUpdate) R.layout.item_payment_sku_update else R.layout.item_payment_sku, parent, false)) {

        val container by lazy {itemView.findViewById<View>(R.id.container)}
        val tvSkuName by lazy {itemView.findViewById<TextView>(R.id.tv_sku_name)}
        val tvPrice by lazy {itemView.findViewById<TextView>(R.id.tv_price)}
        val tvReadPrice by lazy {itemView.findViewById<TextView>(R.id.tv_read_price)}
        val tvOff by lazy {itemView.findViewById<TextView>(R.id.tv_off)}
        var tvBase : TextView? = null

        init {
            // Applied once per holder; because holders are reused, every row shown through this
            // holder keeps the strike-through.
            tvPrice.paintFlags = tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            if(!isUpdate){
                tvBase = itemView.findViewById(R.id.tv_base)
            }
        }
    }

}
