/*
 * Pages notifications from PagingData into rows with a title, content, date and unread dot, and
 * tracks read state by changing loaded items in place. A caller reads the ids of unread items in a
 * visible range with getUnreadIds. After marking them read, it passes that string back to
 * setItemRead, which updates the matching items and redraws.
 */
package com.ellerix.talvivex.me.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.talvivex.me.data.NotificationBean
import com.ellerix.talvivex.me.databinding.ItemMessageNotificationBinding
import com.ellerix.talvivex.util.DateUtils
import com.ellerix.talvivex.util.StringUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationAdapter :
    PagingDataAdapter<NotificationBean.Notification, NotificationAdapter.NotificationViewHolder>(DiffCallback()) {


    /**
     * Set by the caller to handle a row tap; it receives the item and the adapter position
     * captured when the row was bound.
     */
    var clickFunction : ((NotificationBean.Notification, Int ) -> Unit)? = null


    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NotificationViewHolder(
            ItemMessageNotificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Only changes is_see on the loaded item and redraws every row; nothing is sent elsewhere.
     */
    fun setRead(position: Int) {
        getItem(position)?.let {
            it.is_see = 1
        }
        notifyDataSetChanged()
    }

    fun setRead(positions: MutableList<Int>) {
        positions.forEach { position ->
            getItem(position)?.let {
                it.is_see = 1
            }
        }
        notifyDataSetChanged()
    }

    fun getUnreadIds(first: Int, end: Int): String {
        // Both bounds are inclusive and index snapshot positions, and null placeholders and read
        // items are skipped. For example, range 0..2 holding ids 7 unread, 8 read and 9 unread
        // returns "7,9".
        if (snapshot().size == 0 ) return ""

        val needSetRead = snapshot().filterIndexed { index, item ->
            index in first..end && item != null && item.is_see == 0
        }
        val ids = needSetRead.map { it!!.id.toString() }
        return if (ids.isEmpty()) {
            ""
        } else {
            StringUtils.join(ids, ",")
        }

    }

    /**
     * Takes the comma list that getUnreadIds produces and matches each part as a string against
     * every loaded item's id.
     */
    fun setItemRead(ids: String) {
        if (TextUtils.isEmpty(ids)){
            return
        }
        val split = ids.split(",")
        snapshot().forEach {
            if (split.contains("${it?.id}")) {
                it?.let { item ->
                    if (item.is_see == 0) {
                        item.is_see = 1
                    }
                }
            }
        }
        // Redraws on the main thread after a one-second delay rather than at once.
        MainScope().launch {
            delay(1000)
            notifyDataSetChanged()
        }
    }

    /**
     * Throws if the position holds no loaded item.
     */
    fun getItemByIndex(position: Int) = getItem(position)!!


    inner class NotificationViewHolder(private val binding: ItemMessageNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NotificationBean.Notification, position:Int) {
            binding.tvContent.text = item.content
            binding.tvTitle.text = item.title
            binding.tvTime.text = DateUtils.getDateFormat(item.add_time*1000L)

            // Only an is_see of 1 hides the dot; 0 or any other value shows it.
            binding.viewRedDot.visibility =
                if (item.is_see == 1) View.GONE else View.VISIBLE

            binding.root.setOnClickListener {
                clickFunction?.run { invoke(item, position) }
            }


        }
    }

}
