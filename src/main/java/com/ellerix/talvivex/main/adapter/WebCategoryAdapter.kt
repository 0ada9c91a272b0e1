/*
 * Binds each WebCategoryBean to a row showing its name, introduction and a checkbox, and reports
 * checkbox toggles to the owner through checkFunction.
 */
package com.ellerix.talvivex.main.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.WebCategoryBean

class WebCategoryAdapter : BaseAdapter<WebCategoryBean>(R.layout.item_shield) {
    /**
     * Receives the item's id, the new status (1 checked, 0 unchecked) and the name; while null,
     * toggles are ignored.
     */
    var checkFunction: ((id: Int, status: Int, categoryName: String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: WebCategoryBean) {
        helper.getView<TextView>(R.id.tv_name).text = item.name
        helper.getView<TextView>(R.id.tv_describe).text = item.introduction
        // The view is reused, so the old listener must go before isChecked is set, or the earlier
        // row's listener would fire.
        helper.getView<AppCompatCheckBox>(R.id.switch_state).setOnCheckedChangeListener(null)
        helper.getView<AppCompatCheckBox>(R.id.switch_state).isChecked = item.status == 1
        helper.getView<AppCompatCheckBox>(R.id.switch_state).setOnCheckedChangeListener { buttonView, isChecked ->
            checkFunction?.invoke(item.id, if (isChecked) 1 else 0, item.name)
        }

    }
}
