/*
 * Recycler adapter that shows a list of strings, one per row. onCreateVH inflates an
 * ItemMailBoxNameBinding row, and onBindDataForItem reads the string at that position through
 * getItemBean and puts it into the row's tvTitle view.
 */
package com.ellerix.talvivex.login.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.talvivex.base.BaseRecyclerViewAdapter
import com.ellerix.talvivex.login.databinding.ItemMailBoxNameBinding

class MailBoxAdapter(context: Context) : BaseRecyclerViewAdapter<String, MailBoxAdapter.ViewHolder>(context) {

    override fun onCreateVH(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = ItemMailBoxNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindDataForItem(viewHolder: ViewHolder, position: Int, mData: List<String>) {
        viewHolder.binding.tvTitle.text = getItemBean(position)
    }

    inner class ViewHolder(val binding: ItemMailBoxNameBinding): RecyclerView.ViewHolder(binding.root)
}
