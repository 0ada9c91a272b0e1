/*
 * A read mark pairing a user's email with a message id.
 */
package com.ellerix.talvivex.data.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class HotTipsRedDot(
    var userEmail: String,//邮箱，用于区分隶属于不同的用户
    var msgId: Int,//消息Id
) {
    /**
     * Zero lets Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0//主键
}
