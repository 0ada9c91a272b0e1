package com.ellerix.talvivex.me.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ellerix.talvivex.me.data.NotificationBean

/** Rows of the system-message list: the same message by id; the same contents while nothing shown changed. */
class DiffCallback : DiffUtil.ItemCallback<NotificationBean.Notification>() {
    override fun areItemsTheSame(oldItem: NotificationBean.Notification, newItem: NotificationBean.Notification) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NotificationBean.Notification, newItem: NotificationBean.Notification) =
        oldItem.title == newItem.title && oldItem.content == newItem.content &&
            oldItem.add_time == newItem.add_time && oldItem.is_see == newItem.is_see
}
