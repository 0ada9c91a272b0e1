/*
 * Adapter for icon-and-title rows built from PayFunctionBean items. The list is handed to the base
 * adapter at construction, and each row only binds its icon and title, with no click handling.
 */
package com.ellerix.talvivex.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellerix.talvivex.base.BaseRecyclerViewAdapter
import com.ellerix.talvivex.pay.data.bean.PayFunctionBean
import com.ellerix.talvivex.pay.databinding.ItemPayFunctionBinding

class PayFunctionAdapter(context: Context, list: MutableList<PayFunctionBean>) :
    BaseRecyclerViewAdapter<PayFunctionBean, PayFunctionAdapter.ViewHolder>(context, list) {
    inner class ViewHolder(val binding: ItemPayFunctionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateVH(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPayFunctionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindDataForItem(
        viewHolder: ViewHolder,
        position: Int,
        mData: MutableList<PayFunctionBean>
    ) {
        val item = getItemBean(position)
        // The icon field is used as a drawable resource id.
        viewHolder.binding.ivIcon.setImageResource(item.icon)
        viewHolder.binding.tvTitle.setText(item.title)
    }


}
