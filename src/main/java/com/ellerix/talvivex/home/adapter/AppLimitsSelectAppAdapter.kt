/*
 * Shows installed apps grouped under title rows in a RecyclerView, with a checkbox on every row so
 * the user can pick apps one by one, by group or all at once. setDataList flattens the groups into
 * one list of TypedItem rows, each title followed by its apps, and each row's view type is its
 * itemType: 0 for an app, anything else for a title. Each click updates the row's isChecked, then
 * either syncs the group title from its apps or pushes the title's state down to its apps, and
 * then recounts. The count and the all-selected flag are published through two LiveData fields.
 */
package com.ellerix.talvivex.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.ellerix.talvivex.home.data.AppBean
import com.ellerix.talvivex.home.data.AppListBean
import com.ellerix.talvivex.home.data.TypedItem
import com.ellerix.talvivex.home.databinding.ItemInstalledAppBinding
import com.ellerix.talvivex.home.databinding.ItemInstalledAppTitleBinding
import com.ellerix.talvivex.util.GlideUtil

class AppLimitsSelectAppAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat row list shared by every method; a group's apps sit right after its title, up to the
     * next title or the end, and the group scans below depend on that order.
     */
    var mDataList: MutableList<TypedItem> = mutableListOf()

    /**
     * True only when every row, titles included, is checked; set by updateSelectCount and
     * setSelectAllApp.
     */
    var isSelectAll: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Number of checked rows, title rows included, so a group of two checked apps with its checked
     * title counts as three.
     */
    var selectedSize: MutableLiveData<Int> = MutableLiveData()

    fun setDataList(dataList: List<AppListBean.ListBean>) {
        mDataList.clear()
        for (bean in dataList) {
            // Groups with a null or empty app list are skipped, so each title added here is
            // followed by at least one app.
            if (!bean.app_list.isNullOrEmpty()) {
                mDataList.add(TitleInfo(bean.app_list.size, bean.type_name))
                mDataList.addAll(bean.app_list)
            }
        }
        // Derives each title's state from the apps' current isChecked and publishes the first
        // counts before the redraw.
        checkGroupSelect()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return mDataList[position].itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 0 is an app item, anything else is a group title
        return if (viewType == 0) {
            ItemViewHolder(ItemInstalledAppBinding.inflate(LayoutInflater.from(context), parent, false))
        } else {
            TitleViewHolder(ItemInstalledAppTitleBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val bean = mDataList[position] as AppBean
            GlideUtil.DisplayImagesLoad(
                context,
                bean.icon,
                bean.package_name,
                holder.ivAppIcon
            )
            holder.tvAppName.text = bean.app_name
            holder.cbSelect.isChecked = bean.isChecked

            // Listeners capture the bound bean, so a click changes that app object directly;
            // clicking the row toggles the checkbox in code and then copies its state into the
            // bean.
            holder.itemView.setOnClickListener {
                holder.cbSelect.isChecked = !holder.cbSelect.isChecked
                bean.isChecked = holder.cbSelect.isChecked
                checkIsNeedSelectAll(position)
                updateSelectCount()
            }

            // When this listener runs, the CheckBox has already toggled itself, so its isChecked
            // is the new state.
            holder.cbSelect.setOnClickListener {
                bean.isChecked = holder.cbSelect.isChecked
                checkIsNeedSelectAll(position)
                updateSelectCount()
            }

        } else if (holder is TitleViewHolder) {
            val info = mDataList[position] as TitleInfo
            holder.tvAppGroupName.text = info.name
            holder.cbSelect.isChecked = info.isChecked

            holder.itemView.setOnClickListener {
                holder.cbSelect.isChecked = !holder.cbSelect.isChecked
                info.isChecked = holder.cbSelect.isChecked
                // Checking or unchecking a title copies that state to every app in its group.
                checkedGroupAll(position, info.isChecked)
                updateSelectCount()
            }

            holder.cbSelect.setOnClickListener {
                info.isChecked = holder.cbSelect.isChecked
                checkedGroupAll(position, info.isChecked)
                updateSelectCount()
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    inner class ItemViewHolder(binding: ItemInstalledAppBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivAppIcon: ImageView = binding.ivInstalledApp
        val cbSelect: CheckBox = binding.cbbInstalledApp
        val tvAppName: TextView = binding.tvInstalledAppName
        val vLine: View = binding.vLine
    }

    inner class TitleViewHolder(binding: ItemInstalledAppTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvAppGroupName: TextView = binding.tvInstalledAppGroupName
        val cbSelect: CheckBox = binding.cbbInstalledApp
    }

    /**
     * Finds the title above position and checks it only if every app between that title and the
     * next title is checked. Example: rows [title 0, app 1 checked, app 2 unchecked, title 3]; for
     * position 1 the backward scan stops at 0, the forward scan reaches app 2, so title 0 is
     * unchecked. If no title lies above position, nothing changes.
     */
    private fun checkIsNeedSelectAll(position: Int) {
        var isAllSelect = true
        var groupPosition = -1
        for (i in position downTo 0) {
            val item = mDataList[i]
            if (item.itemType == 0) {
                if (!item.isChecked) {
                    isAllSelect = false
                }
            } else {
                groupPosition = i
                break
            }
        }
        if (isAllSelect) {
            for (i in position until mDataList.size) {
                val item = mDataList[i]
                if (item.itemType == 0) {
                    if (!item.isChecked) {
                        isAllSelect = false
                        break
                    }
                } else {
                    break
                }
            }
        }
        if (groupPosition != -1) {
            mDataList[groupPosition].isChecked = isAllSelect
            notifyItemChanged(groupPosition)
        }
    }

    /**
     * Counts every checked row of any type, so titles add to the total; LiveData value is set
     * here, which needs the main thread.
     */
    private fun updateSelectCount() {
        var count = 0
        mDataList.forEach {
            if (it.isChecked) {
                count++
            }
        }
        selectedSize.value = count
        isSelectAll.value = count == mDataList.size
    }

    /**
     * Sets every app row after the title at position, up to the next title or the end, then
     * refreshes that range. lastPosition ends as the next title's index or, if the group runs to
     * the end, the last index. Example: title at 0, apps at 1 and 2, next title at 3 gives
     * notifyItemRangeChanged(1, 3), covering rows 1 to 3.
     */
    private fun checkedGroupAll(position: Int, isChecked: Boolean) {
        // A title in the last row has no apps below it to change.
        if (position == mDataList.size - 1) {
            return
        }
        var lastPosition = -1
        for (i in position + 1 until mDataList.size) {
            val item = mDataList[i]
            if (item.itemType == 0) {
                item.isChecked = isChecked
                if (i == mDataList.size - 1) {
                    lastPosition = i
                }
            } else {
                lastPosition = i
                break
            }
        }
        if (lastPosition != -1 && position != lastPosition) {
            notifyItemRangeChanged(position + 1, lastPosition - position)
        }
    }


    /**
     * Recomputes each title from its apps: a title starts checked and any unchecked app after it,
     * before the next title, clears it. Apps before the first title affect nothing. It recounts
     * but does not notify views; setDataList does that afterwards.
     */
    fun checkGroupSelect() {
        var lastGroup: TypedItem? = null
        for (item in mDataList) {
            if (item.itemType == 1) {
                item.isChecked = true
                lastGroup = item
            } else if (item.itemType == 0) {
                if (!item.isChecked) {
                    if (lastGroup != null) {
                        lastGroup.isChecked = false
                    }
                }
            }
        }
        updateSelectCount()
    }

    /**
     * Titles are set too, so mDataList.size matches what updateSelectCount would count.
     */
    fun setSelectAllApp(isChecked: Boolean) {
        mDataList.forEach {
            it.isChecked = isChecked
        }
        // Counts are set straight from the size instead of recounted, which matches
        // updateSelectCount because every row was just given the same state.
        if (isChecked) {
            selectedSize.value = mDataList.size
            isSelectAll.value = true
        } else {
            selectedSize.value = 0
            isSelectAll.value = false
        }
        notifyDataSetChanged()
    }

    /**
     * Returns only checked app rows, in list order; titles are left out even when checked.
     */
    fun getSelected(): ArrayList<AppBean> {
        val list = ArrayList<AppBean>()
        mDataList.forEach { item ->
            if (item.isChecked && item.itemType == 0) {
                list.add(item as AppBean)
            }
        }
        return list
    }
}
