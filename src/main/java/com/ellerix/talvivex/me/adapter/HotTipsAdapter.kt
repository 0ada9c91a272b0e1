/*
 * Lists hot-tip items with an image, title, date heading and unread dot, and opens each item's url
 * in an external viewer on click. onBindDataForItem gives the holder the current item and the one
 * before it, so bind can decide whether to repeat the date.
 */
package com.ellerix.talvivex.me.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.talvivex.base.BaseRecyclerViewAdapter
import com.ellerix.talvivex.me.data.HotTipsItemBean
import com.ellerix.talvivex.me.databinding.ItemMessageHottipsBinding
import com.ellerix.talvivex.util.DateUtils
import com.ellerix.talvivex.util.GlideUtil

class HotTipsAdapter(val context: Context) :
    BaseRecyclerViewAdapter<HotTipsItemBean, HotTipsAdapter.HotTipsViewHolder>(context) {
    override fun onCreateVH(parent: ViewGroup, viewType: Int): HotTipsViewHolder =
        HotTipsViewHolder(
            ItemMessageHottipsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    override fun onBindDataForItem(holder: HotTipsViewHolder, position: Int, mData: MutableList<HotTipsItemBean>) {
        // Position 0 has no predecessor and is passed null, which makes its date show.
        mData[position]?.let { itemBean ->
            holder.bind(
                if (position == 0) null else mData[position - 1],
                itemBean
            )

            holder.content.setOnClickListener {
                // ACTION_VIEW with the parsed url lets the system choose a handler; startActivity
                // throws if no activity can handle it.
                var intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(itemBean.url)
                it.context.startActivity(intent)

            }
        }
    }

    class HotTipsViewHolder(private val binding: ItemMessageHottipsBinding) : RecyclerView.ViewHolder(binding.root) {

        val content: ConstraintLayout = binding.clContent
        fun bind(
            beforeItem: HotTipsItemBean?,
            item: HotTipsItemBean
        ) {
            GlideUtil.DisplayImagesLoadRound(item.image, binding.ivMain)
            binding.tvTitle.text = item.title
            // 之前的item没有时间则显示
            if (beforeItem == null) {
                val time = DateUtils.getDateFormat(item.update_time * 1000L)
                binding.tvTime.text = time
                binding.tvTime.visibility = View.VISIBLE
            } else {
                val beforeItemTime = DateUtils.getDateFormat(beforeItem.update_time * 1000L)
                val thisItemTime = DateUtils.getDateFormat(item.update_time * 1000L)
                if (beforeItemTime == thisItemTime) {
                    binding.tvTime.visibility = View.GONE
                } else {
                    binding.tvTime.text = thisItemTime
                    binding.tvTime.visibility = View.VISIBLE
                }
            }
            // isSee is compared to true, so both false and null show the red dot.
            if (item.isSee == true) {
                binding.viewRedDot.visibility = View.GONE
            } else {
                binding.viewRedDot.visibility = View.VISIBLE
            }

        }
    }
}
