/*
 * Binds each string to the item_simple row's tv text view and, when the row's ll_item layout is
 * tapped, passes that same string to clickFunction.
 */
package com.ellerix.talvivex.main.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.main.R

class AppListAdapter : BaseAdapter<String>(R.layout.item_simple) {
    var clickFunction: ((item: String) -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: String) {
        val tv = helper.getView<TextView>(R.id.tv)
        tv.text=item

        val llItem = helper.getView<LinearLayout>(R.id.ll_item)
        llItem.setOnClickListener {
            // Nothing happens while clickFunction is null.
            clickFunction?.let { it(item) }
        }
    }
}
