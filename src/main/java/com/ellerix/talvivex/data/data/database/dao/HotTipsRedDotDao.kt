/*
 * Room queries over the read-mark table: insert a mark, list a user's read message ids, or check
 * one message for one user.
 */
package com.ellerix.talvivex.data.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellerix.talvivex.data.data.database.entity.HotTipsRedDot

@Dao
interface HotTipsRedDotDao {
    @Query("SELECT * FROM HotTipsRedDot")
    fun getAll(): List<HotTipsRedDot>

    //有可能重复，重复则替换
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(redDot: HotTipsRedDot)

    /**
     * Clears the marks of every user, not only the current one.
     */
    @Query("DELETE FROM HotTipsRedDot")
    fun deleteAll()

    @Query("SELECT msgId FROM HotTipsRedDot WHERE userEmail = :userEmail")
    fun queryCurrentUserReadList(userEmail: String): List<Int>?

    @Query("SELECT * FROM HotTipsRedDot WHERE msgId = :mid AND userEmail = :userEmail")
    fun getReaded(mid: Int, userEmail: String): List<HotTipsRedDot>?
}
