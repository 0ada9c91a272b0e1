/*
 * Adapter for a list of family phone entries, one row per name and number, with a delete mode that
 * shows a checkbox on each row. Selection is kept in each bean's isSelect flag. The mode switch,
 * select-all and selectItem all read or write those same flags, and mOnSelectFunction is called
 * after each change made from a row. Callers switch modes through setModel, which also clears
 * every selection, and then read selectItem to get the chosen entries.
 */
package com.ellerix.talvivex.main.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.FamilyPhoneBean

class PhoneMainAdapter : BaseAdapter<FamilyPhoneBean>(R.layout.item_phone_batch) {

    //status为1时字体使用默认颜色，否则使用提示颜色
    var status = 0

    var isDeleteMode = false

    var mOnSelectFunction: ((FamilyPhoneBean) -> Unit)? = null

    /**
     * Entering or leaving delete mode always starts from an empty selection, and the refresh in
     * setAllSelect rebinds every row so the checkboxes appear or hide.
     */
    fun setModel(deleteMode: Boolean) {
        isDeleteMode = deleteMode
        setAllSelect(false)
    }

    fun getIsDeleteMode(): Boolean {
        return isDeleteMode
    }

    override fun convert(helper: BaseViewHolder, item: FamilyPhoneBean) {
        helper.getView<TextView>(R.id.tv_name).text = item.name
        helper.getView<TextView>(R.id.tv_phone).text = item.number
        if (status == 1) {
            helper.getView<TextView>(R.id.tv_name)
                .setTextColor(ContextCompat.getColor(mContext, R.color.text_default))
            helper.getView<TextView>(R.id.tv_phone)
                .setTextColor(ContextCompat.getColor(mContext, R.color.text_default))
        } else {
            helper.getView<TextView>(R.id.tv_name)
                .setTextColor(ContextCompat.getColor(mContext, R.color.edit_hint))
            helper.getView<TextView>(R.id.tv_phone)
                .setTextColor(ContextCompat.getColor(mContext, R.color.edit_hint))
        }
        val checkBox = helper.getView<AppCompatCheckBox>(R.id.checkbox)
        // Rows are recycled, so the old listener is removed before isChecked is set; otherwise it
        // would fire and write the flag of the item this row showed before.
        checkBox.setOnCheckedChangeListener(null)
        if (isDeleteMode) {
            checkBox.visibility = View.VISIBLE
            checkBox.isChecked = item.isSelect
            checkBox.setOnCheckedChangeListener { _, _ ->
                data[helper.adapterPosition].isSelect = checkBox.isChecked
                mOnSelectFunction?.invoke(item)
            }
        } else {
            checkBox.visibility = View.GONE
        }
        helper.getView<ConstraintLayout>(R.id.lay_item).setOnClickListener {
            data[helper.adapterPosition].isSelect = !item.isSelect
            helper.getView<AppCompatCheckBox>(R.id.checkbox).isChecked = item.isSelect
            mOnSelectFunction?.invoke(item)
        }
    }

    /**
     * Filtered again on each read, so it follows the current flags; it is empty when no flag is
     * set.
     */
    val selectItem: List<FamilyPhoneBean>
        get() = data.filter { it.isSelect }


    fun setAllSelect(checked: Boolean) {
        var count = mData?.size ?: 0
        var i = 0
        while (i < count) {
            mData[i].isSelect = checked
            i++
        }
        notifyDataSetChanged()
    }


}
