/*
 * Lists a rule's time ranges, up to five, with an "add" entry as the final row while there is room
 * for another. Rows with itemType 0 show a rule and a row with itemType 2 is the add entry. The
 * same RuleListBean, addItem, is appended and removed again by setDataList, removeItem and
 * addItem(rule). Clicks are passed to OnClickCallback, and the owner then calls removeItem or
 * addItem(rule) to change the list. setDurType relabels every rule row with the same duration
 * mode.
 */
package com.ellerix.talvivex.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.data.AppLimitBean.RuleListBean
import com.ellerix.talvivex.home.databinding.ItemAddBinding
import com.ellerix.talvivex.home.databinding.ItemSetRuleRuleBinding

class AppLimitsEditRuleRvAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The bean's itemType is used directly as the view type; see onCreateViewHolder for how it is
     * mapped to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return mDataList[position].itemType
    }

    var mDataList = mutableListOf<RuleListBean>()
    /**
     * Only 2 and 3 give a visible label in setTyped; the default of 1, or any other value, hides
     * it.
     */
    var mDurType = 1

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(dataList: List<RuleListBean>){
        mDataList.clear()
        mDataList.addAll(dataList)
        // The add entry goes last while there is room for another rule; addItem() and removeItem()
        // rely on it being the final element.
        if(mDataList.size<5) mDataList.add(addItem)
        notifyDataSetChanged()
    }

    fun removeItem( ruleInfo: RuleListBean,position:Int){

        // The rule is removed by equality, while position is only used for the animation, so the
        // caller must pass the row's current index.
        mDataList.remove(ruleInfo)
        notifyItemRemoved(position)
        // Re-append the "add" entry once there is room for another rule
        if(mDataList.size<5){
            // The last element is checked so the add entry is not appended a second time when it
            // is already there.
            if(mDataList[mDataList.size-1].itemType!=2){
                mDataList.add( addItem)
                notifyItemInserted(mDataList.size-1)
            }
        }
    }

    var mOnClick:OnClickCallback? = null

    fun setOnClick(onAddClick: OnClickCallback){
        this.mOnClick = onAddClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0 builds a rule row; every other type, 2 included, gets the add layout.
        return if(viewType==0){
            val binding = ItemSetRuleRuleBinding.inflate(LayoutInflater.from(context),parent,false)
            ItemViewHolder(binding)
        }else{
            val binding = ItemAddBinding.inflate(LayoutInflater.from(context),parent,false)
            ItemAddViewHolder(binding)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDurType(type:Int){
        mDurType = type
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ItemViewHolder){
            val bean = mDataList[position]

            holder.setTyped(mDurType)
            holder.ivDeleteApp.setOnClickListener {
                // The position is captured when the row is bound and is handed back to the owner
                // for removeItem.
                mOnClick?.onItemReMove(bean,position)
            }
            val sTime = bean.start_period
            val eTime = bean.end_period

            holder.setTime(sTime,eTime)

            val week = bean.week

            holder.setWeek(week)

            holder.itemView.setOnClickListener { mOnClick?.onItemClick(bean) }
        }else if(holder is ItemAddViewHolder){
            holder.clAdd.setOnClickListener {
                mOnClick?.onAddClick()
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    inner class ItemViewHolder(binding: ItemSetRuleRuleBinding) : RecyclerView.ViewHolder(binding.root) {

        val tvDurType= binding.tvDur
        val tvDurH = binding.tvDurH
        val tvDurM = binding.tvDurM

        val tvStartTime = binding.tvStartTime
        val tvEndTime = binding.tvEndTime


        val ivDeleteApp = binding.ivDelete

        val vwWeek = binding.wvWeek

        @SuppressLint("SetTextI18n")
        fun setTime(startTime:String,endTime:String){
            tvStartTime.text = startTime
            tvEndTime.text = endTime
            // The hours and minutes come from getDur, so both times must be in "H:mm" form.
            val dur = getDur(startTime, endTime)

            tvDurH.text = "${dur[0]}"
            tvDurM.text = "${dur[1]}"
        }

        fun setWeek(data: String) {
            vwWeek.setSelected(data)
            vwWeek.setDisable()
        }

        fun setTyped(type: Int) {
            when(type){
                2 -> { tvDurType.visibility = View.VISIBLE; tvDurType.setText(R.string.dur_type_access) }
                3 -> { tvDurType.visibility = View.VISIBLE; tvDurType.setText(R.string.dur_type_block) }
                else -> tvDurType.visibility = View.GONE
            }
        }
    }

    /**
     * There is one shared instance, so remove(ruleInfo) and the itemType checks always deal with
     * the same add entry.
     */
    val addItem by lazy {
        RuleListBean().apply { itemType = 2 }
    }

    inner class ItemAddViewHolder(binding: ItemAddBinding) : RecyclerView.ViewHolder(binding.root) {
        val clAdd: View = binding.ivImage
    }

    interface OnClickCallback {
        fun onItemReMove(ruleInfo: RuleListBean, position: Int)
        fun onAddClick()
        fun onItemClick(ruleInfo: RuleListBean)

    }

    @SuppressLint("SetTextI18n")
    fun addItem(rule: RuleListBean) {
        mDataList.add(itemCount-1,rule)
        notifyItemInserted(itemCount-2)
        // Drop the "add" entry once the rule limit is exceeded
        if(mDataList.size>5){
            // With 5 rules the size is 6, so the add entry at index 5 is removed, and the size
            // after removal (5) is the index reported to the view.
            if(mDataList[mDataList.size-1].itemType==2){
                mDataList.removeAt(mDataList.size-1)
                notifyItemRemoved(mDataList.size)
            }
        }
    }

    /**
     * Returns true on the first entry whose week, start and end strings all match exactly. Times
     * are compared as text, so "9:00" and "09:00" count as different.
     */
    fun checkHasEqual(week: String, start: String, end: String): Boolean {
        mDataList.forEach {
            if (week == it.week && start == it.start_period && end == it.end_period) {
                return true
            }
        }
        return false
    }

    /**
     * Each time is split at ":" into minutes of the day. For example, 22:30 to 06:15 gives start
     * 1350 and end 375, which wraps to 1440 - 1350 + 375 = 465 minutes, returned as [7, 45]. Equal
     * times give 1440, or [24, 0]. A part that is not a number makes toInt throw.
     */
    private fun getDur(sTime: String, eTime: String): IntArray {
        val startTime = sTime.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        val endTime = eTime.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        // A range whose end is not after its start wraps past midnight
        val totalMinutes = if (startTime < endTime) {
            endTime - startTime
        } else {
            1440 - startTime + endTime
        }
        return intArrayOf(totalMinutes / 60, totalMinutes % 60)
    }
}
