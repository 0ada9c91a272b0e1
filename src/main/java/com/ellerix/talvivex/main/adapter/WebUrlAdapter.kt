/*
 * Shows each WebUrlBean's domain with a delete icon that passes the item's id to deleteFunction,
 * and hides the divider under the last row.
 */
package com.ellerix.talvivex.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.WebUrlBean

class WebUrlAdapter : BaseAdapter<WebUrlBean>(R.layout.item_web) {
    var deleteFunction: ((id: Int) -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: WebUrlBean) {
        helper.getView<ImageView>(R.id.iv_delete).setOnClickListener {
            deleteFunction?.invoke(item.id)
        }
        helper.getView<TextView>(R.id.tv_web_name).text = item.domain
        // Both branches set visibility because views are reused; with 5 items, position 4 gets
        // INVISIBLE, which keeps the line's space.
        if (helper.adapterPosition == data.size-1){
            helper.getView<View>(R.id.v_line).visibility = View.INVISIBLE
        }else {
            helper.getView<View>(R.id.v_line).visibility = View.VISIBLE
        }
    }
}
