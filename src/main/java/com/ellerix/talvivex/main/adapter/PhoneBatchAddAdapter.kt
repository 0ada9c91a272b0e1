/*
 * Shows FamilyPhoneBean contacts as a checkbox list. Ticking the box or tapping the row flips the
 * item's isSelect and calls mOnSelectFunction, while items whose isEnable is false ignore both
 * actions. selectItem, isAllSelect and isDisabled read the current data, and setAllSelect changes
 * it in bulk.
 */
package com.ellerix.talvivex.main.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.FamilyPhoneBean

class PhoneBatchAddAdapter : BaseAdapter<FamilyPhoneBean>(R.layout.item_phone_batch) {
    override fun convert(helper: BaseViewHolder, item: FamilyPhoneBean) {
        val checkbox = helper.getView<AppCompatCheckBox>(R.id.checkbox)

        checkbox.isChecked = item.isSelect
        checkbox.isEnabled=item.isEnable
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            if(!item.isEnable){
                return@setOnCheckedChangeListener
            }
            data[helper.adapterPosition].isSelect = checkbox.isChecked
            mOnSelectFunction?.invoke()

        }
        helper.getView<TextView>(R.id.tv_name).text = item.name
        helper.getView<TextView>(R.id.tv_phone).text = item.number
        helper.getView<View>(R.id.lay_item).setOnClickListener {
            if(!item.isEnable){
                return@setOnClickListener

            }
            data[helper.adapterPosition].isSelect = !item.isSelect
            helper.getView<AppCompatCheckBox>(R.id.checkbox).isChecked = item.isSelect
            mOnSelectFunction?.invoke()

        }
    }

    val selectItem: List<FamilyPhoneBean>
        get() = data.filter { it.isSelect && it.isEnable }


    var mOnSelectFunction: (() -> Unit)? = null

    /**
     * True when no item is enabled, including when the list is empty.
     */
    val isDisabled: Boolean
    get() = data.find { it.isEnable } ==null

    /**
     * Disabled items count too: one unselected disabled item makes this false, and an empty list
     * gives true.
     */
    val isAllSelect: Boolean
    get() = data.find { !it.isSelect } ==null

    /**
     * Only enabled items change; disabled ones keep their isSelect.
     */
    fun setAllSelect(checked: Boolean) {
        mData?.forEach {
            if(it.isEnable){
                it.isSelect = checked
            }
        }
        notifyDataSetChanged()
    }
}
