/*
 * Shows one of three app-restriction lists in a RecyclerView and lets the user select rows for
 * deletion. Which list is shown, and so which view type and bean list every method uses, is set by
 * the `type` field that the last load call wrote. Every list ends with one footer row. Rows of
 * type 1 bind to single-app holders, and rows of types 2 and 3 bind to group holders. Checkbox and
 * row taps write `isChecked` into the beans. `getCheckedCount`, `getCheckedIds`,
 * `removeCheckedItem` and `selectAll` then read or change those flags for the current type only,
 * and changes in the count are pushed to `selectCountCallback`.
 */
package com.ellerix.talvivex.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.data.AppLimitBean
import com.ellerix.talvivex.home.databinding.ItemApplimitGroupAppBinding
import com.ellerix.talvivex.home.databinding.ItemApplimitSingleAppBinding
import com.ellerix.talvivex.home.databinding.ViewEmptyFootviewBinding
import com.ellerix.talvivex.home.view.AppIconGroupView
import com.ellerix.talvivex.home.view.WeekView
import com.ellerix.talvivex.util.GlideUtil
import com.ellerix.talvivex.util.MyLog

class AppLimitsListRvAdapter(val context: Context) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        private const val TAG = "AppLimitsListRvAdapter"
    }

    //标记是否处于编辑状态
    private var isDeleteMode: Boolean = false

    /**
     * Receives taps on rows while not in delete mode. It can be set directly or through
     * `setOnItemClick`.
     */
    var mOnItemClick: onItemClick? = null
    /**
     * Is called with the number of checked rows whenever a tap, `selectAll` or leaving delete mode
     * changes the selection.
     */
    private var selectCountCallback: ((Int) -> Unit)? = null

    /**
     * The footer's view type. Its value 4 must stay different from the data types 1 to 3, or the
     * footer would be inflated as a data row.
     */
    private val Type_Footview = 4
    /**
     * Selects the active list: 1 is always-unavailable, 2 is part-time-available, and any other
     * value falls to part-time-unavailable in `getItemCount`. It starts at 1 and changes only in
     * the three load methods.
     */
    private var type = 1
    private val alwaysUnavailableDatalist by lazy { ArrayList<AppLimitBean.AlwaysUnavailableDataBean>() }
    private val partTimeAvailableDatalist by lazy { ArrayList<AppLimitBean.ParttimeAvailableDataBean>() }
    private val partTimeUnavailableDatalist by lazy { ArrayList<AppLimitBean.ParttimeUnavailableDataBean>() }

    private var isVip: Boolean = true

    /**
     * The extra 1 is the footer. For example, 3 beans give a count of 4, with positions 0 to 2
     * holding data and position 3 holding the footer. An empty list still gives a count of 1, so
     * the footer is always shown.
     */
    override fun getItemCount(): Int {
        return 1 + when (type) {
            1 -> {
                alwaysUnavailableDatalist.size
            }

            2 -> {
                partTimeAvailableDatalist.size
            }

            else -> {
                partTimeUnavailableDatalist.size
            }
        }
    }

    /**
     * Clears all three lists but keeps `type`, so the adapter shows only the footer until the next
     * load call.
     */
    fun setDataEmpty() {
        alwaysUnavailableDatalist.clear()
        partTimeAvailableDatalist.clear()
        partTimeUnavailableDatalist.clear()
        notifyDataSetChanged()
    }

    /**
     * Each load method replaces the contents of its list and switches `type`. The other two lists
     * keep their old contents but are no longer shown.
     */
    fun loadAlwaysUnavailableData(alwaysUnavailableData: List<AppLimitBean.AlwaysUnavailableDataBean>) {
        type = 1
        alwaysUnavailableDatalist.clear()
        alwaysUnavailableDatalist.addAll(alwaysUnavailableData)
        notifyDataSetChanged()
    }

    fun loadPartTimeAvailableData(partTimeAvailableData: List<AppLimitBean.ParttimeAvailableDataBean>) {
        type = 2
        partTimeAvailableDatalist.clear()
        partTimeAvailableDatalist.addAll(partTimeAvailableData)
        notifyDataSetChanged()
    }

    fun loadPartTimeUnavailableData(partTimeUnavailableData: List<AppLimitBean.ParttimeUnavailableDataBean>) {
        type = 3
        partTimeUnavailableDatalist.clear()
        partTimeUnavailableDatalist.addAll(partTimeUnavailableData)
        notifyDataSetChanged()
    }

    /**
     * Only the last position is the footer. Every other position reports the current `type`, so
     * all data rows in one list share one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position + 1 == itemCount) {
            Type_Footview
        } else {
            type
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Types 2 and 3 share the group layout and differ only in what `onBindViewHolder` writes
        // into it. Any other type, in practice 4, gets the footer, which needs no binding.
        return when (viewType) {
            1 -> {
                ItemApplimitSingleAppBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                ).let {
                    ItemSingleAppViewHolder(it)
                }
            }

            2, 3 -> {
                ItemApplimitGroupAppBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                ).let {
                    ItemAppGroupViewHolder(it)
                }
            }

            else -> {
                ViewEmptyFootviewBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                ).let {
                    ItemFootViewHolder(it)
                }
            }
        }

    }

    fun setOnItemClick(onItemClick: onItemClick) {
        mOnItemClick = onItemClick
    }

    /**
     * Refreshes every row so that the non-VIP marker is shown or hidden at once. The adapter
     * starts with `isVip` set to true.
     */
    fun setIsVip(isVip: Boolean) {
        this.isVip = isVip
        notifyDataSetChanged()
    }

    /**
     * A footer holder matches neither branch and is left unbound. Since the footer is always last,
     * `position` indexes the bean list directly for every data row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ItemSingleAppViewHolder) {
            //编辑状态时设置选择框可见，反之不可见
            if (!isVip) {
                holder.ivNotVip.visibility = View.VISIBLE
            } else {
                holder.ivNotVip.visibility = View.GONE
            }

            if (isDeleteMode) {
                holder.cbDelete.visibility = View.VISIBLE
                holder.ivEditArrow.visibility = View.GONE
            } else {
                holder.cbDelete.visibility = View.GONE
                holder.ivEditArrow.visibility = View.VISIBLE
            }
            // Setting `isChecked` next happens while a recycled holder may still carry the
            // listener from its previous bean. The `isPressed` check in that listener keeps this
            // programmatic change from being written into the old bean.
            val bean = alwaysUnavailableDatalist[position]
            holder.cbDelete.isChecked = bean.isChecked
            // The app icon and name come from the first entry of `application_data`.
            try {
                // When application_data is empty, the icon and name are cleared for this bind and
                // the exception is logged.
                GlideUtil.DisplayImagesLoad(
                    context,
                    bean.application_data[0].icon,
                    holder.ivAppIcon
                )
                holder.tvAppName.text = bean.application_data[0].app_name
            }catch (e: IndexOutOfBoundsException){
                holder.ivAppIcon.setImageDrawable(null)
                holder.tvAppName.text = ""
                MyLog.d(TAG,e.stackTraceToString())
            }

            // The listener acts only on real presses, so state restored during binding is not
            // reported as a user change.
            holder.cbDelete.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    bean.isChecked = isChecked
                    selectCountCallback?.invoke(getCheckedCount())
                }
            }

            // In delete mode a tap anywhere on the row flips the checkbox. The handler writes
            // `bean.isChecked` itself and then reports the new count. Outside delete mode the tap
            // is passed to `mOnItemClick`.
            holder.itemView.setOnClickListener {
                if (isDeleteMode) {
                    holder.cbDelete.isChecked = !holder.cbDelete.isChecked
                    bean.isChecked = holder.cbDelete.isChecked
                    selectCountCallback?.invoke(getCheckedCount())
                } else {
                    mOnItemClick?.click(bean)
                }
            }
        } else if (holder is ItemAppGroupViewHolder) {
            //编辑状态时设置选择框可见，反之不可见
            if (!isVip) {
                holder.ivNotVip.visibility = View.VISIBLE
            } else {
                holder.ivNotVip.visibility = View.GONE
            }
            if (isDeleteMode) {
                holder.cbDelete.visibility = View.VISIBLE
                holder.ivEditArrow.visibility = View.GONE
            } else {
                holder.cbDelete.visibility = View.GONE
                holder.ivEditArrow.visibility = View.VISIBLE
            }

            // Types 2 and 3 bind the same fields from different lists. Only the list and the label
            // text for the time type differ.
            if (type == 2) {
                val bean = partTimeAvailableDatalist[position]
                holder.cbDelete.isChecked = bean.isChecked
                holder.appIconGroup.setData(bean.application_data)
                // The first rule is shown in full, and the label counts only the remaining rules.
                // For example, 3 rules show "2". The reads of `rule_list[0]` below require at
                // least one rule, and an empty list throws there.
                if (bean.rule_list.size > 1) {
                    holder.tvRuleCount.visibility = View.VISIBLE
                    holder.tvRuleCount.text = String.format(
                        context.getString(R.string.rule_count_text),
                        (bean.rule_list.size - 1).toString()
                    )
                } else {
                    holder.tvRuleCount.visibility = View.GONE
                }
                holder.tvTimeType.setText(R.string.item_time_type_access)
                holder.tvStartTime.text = bean.rule_list[0].start_period
                holder.tvEndTime.text = bean.rule_list[0].end_period
                // The week view is made read-only in the list, then marked with the first rule's
                // days.
                holder.tvWeek.setDisable()
                holder.tvWeek.setSelected(bean.rule_list[0].week)

                holder.cbDelete.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        bean.isChecked = isChecked
                        selectCountCallback?.invoke(getCheckedCount())
                    }
                }

                holder.itemView.setOnClickListener {
                    if (isDeleteMode) {
                        holder.cbDelete.isChecked = !holder.cbDelete.isChecked
                        bean.isChecked = holder.cbDelete.isChecked
                        selectCountCallback?.invoke(getCheckedCount())
                    } else {
                        mOnItemClick?.click(bean)
                    }
                }
            }
            // This is a separate `if` rather than an `else`, so a group holder bound while `type`
            // is neither 2 nor 3 gets only the VIP and delete-mode visibility.
            if (type == 3) {
                val bean = partTimeUnavailableDatalist[position]
                holder.cbDelete.isChecked = bean.isChecked
                holder.appIconGroup.setData(bean.application_data)
                if (bean.rule_list.size > 1) {
                    holder.tvRuleCount.visibility = View.VISIBLE
                    holder.tvRuleCount.text = String.format(
                        context.getString(R.string.rule_count_text),
                        (bean.rule_list.size - 1).toString()
                    )
                } else {
                    holder.tvRuleCount.visibility = View.GONE
                }
                holder.tvTimeType.setText(R.string.item_time_type_block)
                holder.tvStartTime.text = bean.rule_list[0].start_period
                holder.tvEndTime.text = bean.rule_list[0].end_period
                holder.tvWeek.setDisable()
                holder.tvWeek.setSelected(bean.rule_list[0].week)

                holder.cbDelete.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        bean.isChecked = isChecked
                        selectCountCallback?.invoke(getCheckedCount())
                    }
                }

                holder.itemView.setOnClickListener {
                    if (isDeleteMode) {
                        holder.cbDelete.isChecked = !holder.cbDelete.isChecked
                        bean.isChecked = holder.cbDelete.isChecked
                        selectCountCallback?.invoke(getCheckedCount())
                    } else {
                        mOnItemClick?.click(bean)
                    }
                }
            }
        }
    }

    /**
     * Holds the views of a single-app row so that binding does not look them up again.
     * `ivEditArrow` is the view with the id `ivEdit`.
     */
    inner class ItemSingleAppViewHolder(binding: ItemApplimitSingleAppBinding) :
        ViewHolder(binding.root) {
        val ivAppIcon: ImageView = binding.ivAppIcon
        val tvAppName: TextView = binding.tvAppName
        val cbDelete: CheckBox = binding.cbDelete
        val ivNotVip: ImageView = binding.ivNotVip
        val ivEditArrow: ImageView = binding.ivEdit
    }

    /**
     * Holds the views of a group row, which shows several app icons, a time range, the weekdays
     * and an extra-rule count.
     */
    inner class ItemAppGroupViewHolder(binding: ItemApplimitGroupAppBinding) :
        ViewHolder(binding.root) {
        val appIconGroup: AppIconGroupView = binding.agvAppIcon
        val tvTimeType: TextView = binding.tvType
        val tvStartTime: TextView = binding.tvStartTime
        val tvEndTime: TextView = binding.tvEndTime
        val tvWeek: WeekView = binding.wvWeek
        val cbDelete: CheckBox = binding.cbDelete
        val tvRuleCount: TextView = binding.tvRuleCount
        val ivNotVip: ImageView = binding.ivNotVip
        val ivEditArrow: ImageView = binding.ivEdit
    }

    inner class ItemFootViewHolder(binding: ViewEmptyFootviewBinding) :
        ViewHolder(binding.root)

    /**
     * Has one overload per bean type. Which one is called depends on the static type of the bean
     * in the branch that makes the call.
     */
    interface onItemClick {
        fun click(data: AppLimitBean.AlwaysUnavailableDataBean)
        fun click(data: AppLimitBean.ParttimeAvailableDataBean)
        fun click(data: AppLimitBean.ParttimeUnavailableDataBean)
    }

    /**
     * 设置是否处于删除模式
     */
    fun setDelete(isDelete: Boolean) {
        // Entering delete mode keeps any existing flags. Only leaving it clears them.
        isDeleteMode = isDelete
        //关闭编辑时重置所有选择状态
        if (!isDelete) {
            // Only the current type's list is cleared. Beans in the other two lists keep their
            // flags.
            when (type) {
                1 -> {
                    alwaysUnavailableDatalist.forEach { item ->
                        item.isChecked = false
                    }
                }

                2 -> {
                    partTimeAvailableDatalist.forEach { item ->
                        item.isChecked = false
                    }
                }

                3 -> {
                    partTimeUnavailableDatalist.forEach { item ->
                        item.isChecked = false
                    }
                }
            }
            // Reports zero right away so the caller's counter resets without recounting.
            selectCountCallback?.invoke(0)
        }
        notifyDataSetChanged()
    }

    /**
     * 全选或全不选
     */
    fun selectAll(isSelectAll: Boolean){
        // Sets every bean in the current list, whatever its `itemType`.
        when (type) {
            1 -> {
                alwaysUnavailableDatalist.forEach { item ->
                    item.isChecked = isSelectAll
                }
            }

            2 -> {
                partTimeAvailableDatalist.forEach { item ->
                    item.isChecked = isSelectAll
                }
            }

            3 -> {
                partTimeUnavailableDatalist.forEach { item ->
                    item.isChecked = isSelectAll
                }
            }
        }
        // When selecting, the count is taken from the flags, so it equals the list size. When
        // clearing, 0 is reported directly.
        selectCountCallback?.invoke(if (isSelectAll) {
            getCheckedCount()
        }else{
            0
        })
        notifyDataSetChanged()
    }

    fun setSelectCountCallback(callback: (Int) -> Unit) {
        selectCountCallback = callback
    }

    /**
     * 获取已选择item数量
     */
    fun getCheckedCount(): Int {
        // Counts every checked bean, whatever its `itemType`. A checked bean whose `itemType` is
        // not 0 is therefore counted here but is skipped by `removeCheckedItem` and
        // `getCheckedIds`. A `type` outside 1 to 3 returns 0.
        var count = 0
        when (type) {
            1 -> {
                alwaysUnavailableDatalist.forEach { item ->
                    if (item.isChecked) {
                        count += 1
                    }
                }
            }

            2 -> {
                partTimeAvailableDatalist.forEach { item ->
                    if (item.isChecked) {
                        count += 1
                    }
                }
            }

            3 -> {
                partTimeUnavailableDatalist.forEach { item ->
                    if (item.isChecked) {
                        count += 1
                    }
                }
            }
        }
        return count
    }

    /**
     * 移除所有选择的内容
     */
    fun removeCheckedItem(listEmptyCallback: (() -> Unit)? = null) {
        // Removes rows only from the local list, with no call outside this adapter. The caller
        // decides when the matching server or database change happens.
        when (type) {
            1 -> {
                // The iterator's own `remove` is used so that removing while walking the list does
                // not throw `ConcurrentModificationException`.
                val iterator = alwaysUnavailableDatalist.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.itemType == 0 && item.isChecked) {
                        iterator.remove()
                    }
                }
                // The empty callback runs before `notifyDataSetChanged`, so when it runs the views
                // still show the old rows.
                if (alwaysUnavailableDatalist.isEmpty()) {
                    listEmptyCallback?.invoke()
                }
            }

            2 -> {
                val iterator = partTimeAvailableDatalist.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.itemType == 0 && item.isChecked) {
                        iterator.remove()
                    }
                }
                if (partTimeAvailableDatalist.isEmpty()) {
                    listEmptyCallback?.invoke()
                }
            }

            3 -> {
                val iterator = partTimeUnavailableDatalist.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.itemType == 0 && item.isChecked) {
                        iterator.remove()
                    }
                }
                if (partTimeUnavailableDatalist.isEmpty()) {
                    listEmptyCallback?.invoke()
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 获取已选中的id字符串
     */
    fun getCheckedIds(): String {
        // Builds a comma-separated list of the checked ids with `itemType` 0, in list order. For
        // example, ids 5 and 9 append "5,9," and the last comma is then cut, giving "5,9". If
        // nothing is checked, the result is an empty string.
        var result = ""
        val sb = StringBuilder()
        when (type) {
            1 -> {
                alwaysUnavailableDatalist.forEach { item ->
                    if (item.itemType == 0 && item.isChecked) {
                        sb.append(item.app_restriction_id)
                        sb.append(",")
                    }
                }
                if (sb.isNotEmpty()) {
                    //去除字符串末尾逗号
                    sb.delete(sb.length - 1, sb.length)
                }
                result = sb.toString()
            }

            2 -> {
                partTimeAvailableDatalist.forEach { item ->
                    if (item.itemType == 0 && item.isChecked) {
                        sb.append(item.app_restriction_id)
                        sb.append(",")
                    }
                }
                if (sb.isNotEmpty()) {
                    //去除字符串末尾逗号
                    sb.delete(sb.length - 1, sb.length)
                }
                result = sb.toString()
            }

            3 -> {
                partTimeUnavailableDatalist.forEach { item ->
                    if (item.itemType == 0 && item.isChecked) {
                        sb.append(item.app_restriction_id)
                        sb.append(",")
                    }
                }
                if (sb.isNotEmpty()) {
                    //去除字符串末尾逗号
                    sb.delete(sb.length - 1, sb.length)
                }
                result = sb.toString()
            }
        }
        return result
    }

    /**
     * 获取已选中的block数据
     */
    fun getCheckedBlockItem(): ArrayList<AppLimitBean.AlwaysUnavailableDataBean> {
        // Always reads the always-unavailable list, whatever `type` is. It returns a new list, but
        // holds the same bean objects, so later changes to their flags show in both.
        val list = arrayListOf<AppLimitBean.AlwaysUnavailableDataBean>()
        alwaysUnavailableDatalist.forEach { item ->
            if (item.itemType == 0 && item.isChecked) {
                list.add(item)
            }
        }
        return list
    }

}
