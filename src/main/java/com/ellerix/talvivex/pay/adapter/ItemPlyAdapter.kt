/*
 * Shows products as selectable rows, and the index of the highlighted row is kept in
 * mSelectPosition. Binding fills in the price texts, hides the original price when it equals the
 * current price and colours the row by whether it is selected. Tapping a row moves the selection,
 * redraws the old and new rows, and reports the new index and product through itemClick.
 * setListData also reports the current selection after every data load, passing null when the
 * stored index is outside the new list.
 */
package com.ellerix.talvivex.pay.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView

import com.ellerix.talvivex.base.BaseRecyclerViewAdapter
import com.ellerix.talvivex.pay.R
import com.ellerix.talvivex.pay.data.bean.ProductDataBean.ProductData
import com.ellerix.talvivex.pay.databinding.ItemPayBinding

/**
 * Description：商品列表适配器
 */
class ItemPlyAdapter(
    context: Context,
    private val itemClick: (Int, ProductData?) -> Unit
) : BaseRecyclerViewAdapter<ProductData, ItemPlyAdapter.ViewHolder>(context) {

    /*当前选中的下标*/
    var mSelectPosition = 0

    /**
     * 重写 setListData() 添加选中指定位置
     * @param listData List<ProductData>
     */
    override fun setListData(listData: List<ProductData>) {
        super.setListData(listData)
        // The callback fires right after new data is stored, so the caller learns the preselected
        // product without a tap. mSelectPosition is not reset here, so with an empty list or a
        // shorter list the callback receives a null product.
        itemClick.invoke(mSelectPosition, getSelectedItem())
    }

    inner class ViewHolder(val binding: ItemPayBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The strike-through flag is added once per holder rather than on every bind, because
            // paintFlags stay on the view when it is recycled for other rows.
            binding.tvPayOriginal.paintFlags = binding.tvPayOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG //中横线
        }
    }

    override fun onCreateVH(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindDataForItem(
        viewHolder: ViewHolder,
        position: Int,
        mData: List<ProductData>
    ) {
        val itemBean = getItemBean(position)

        viewHolder.binding.tvName.text = itemBean.name
        viewHolder.binding.tvPayPrice.text =
            String.format(mContext.getString(R.string.unit_price), itemBean.average_price.toString())
        viewHolder.binding.tvPayReal.text = itemBean.currency + itemBean.price
        viewHolder.binding.tvPayOriginal.text = itemBean.currency + itemBean.original_price//原价显示对应货币
        // The original price is shown only when it differs from the real price. For example, a
        // price of 4.99 against an original of 4.99 leaves just the real price visible.
        viewHolder.binding.tvPayOriginal.visibility =
            if (itemBean.price == itemBean.original_price) View.GONE else View.VISIBLE
        viewHolder.binding.tvSave.text = itemBean.description ?: ""
        viewHolder.binding.tvSave.visibility =
            if (TextUtils.isEmpty(itemBean.description)) View.GONE else View.VISIBLE
        //选中状态判断不同颜色
        var colorRes = R.color.vip_dialog_text
        // Both branches set both backgrounds, so a recycled holder that last showed the selected
        // row loses its highlight when it is bound to another row.
        if (mSelectPosition == position) {
            viewHolder.binding.root.setBackgroundResource(R.drawable.shape_pay_item_selected)
            viewHolder.binding.viewClick.setBackgroundResource(R.drawable.shape_pay_item_selected_stroke)
            colorRes = R.color.vip_dialog_buy_text
        } else {
            viewHolder.binding.root.setBackgroundResource(R.drawable.shape_pay_item_unselected)
            viewHolder.binding.viewClick.setBackgroundResource(R.color.tran)
        }
        //更新全部text的颜色
        updateTextColor(
            colorRes,
            viewHolder.binding.tvName,
            viewHolder.binding.tvPayPrice,
            viewHolder.binding.tvPayReal,
            viewHolder.binding.tvPayOriginal
        )
        //点击事件
        viewHolder.binding.viewClick.setOnClickListener {
            // The old index is saved before it is overwritten so that both rows redraw. For
            // example, moving from 0 to 2 notifies row 0 to drop its highlight and row 2 to gain
            // it. The position used is the one captured at bind time.
            val lastPosition = mSelectPosition
            mSelectPosition = position
            notifyItemChanged(lastPosition)
            notifyItemChanged(mSelectPosition)
            itemClick.invoke(position, itemBean)
        }

    }

    /**
     * 更新多个TextView颜色
     * @param colorResId Int
     * @param tvs Array<TextView>
     */
    private fun updateTextColor(@ColorRes colorResId: Int, vararg tvs: TextView) {
        tvs.forEach {
            it.setTextColor(mContext.resources.getColor(colorResId))
        }
    }

    /**
     * 获取当前的选中对象
     * @return ProductData?
     */
    fun getSelectedItem(): ProductData? {
        // The range check covers an empty list or an index left over from a longer list, returning
        // null instead of calling getItemBean.
        return if (mSelectPosition in 0 until itemCount) {
            getItemBean(mSelectPosition)
        } else {
            null
        }
    }

}
