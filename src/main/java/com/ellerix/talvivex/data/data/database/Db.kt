/*
 * Records which hot-tip messages the signed-in user has read, in a Room database built lazily from
 * the Application given to attachApp. Every call keys on the user's email and returns null or does
 * nothing when that email is null.
 */
package com.ellerix.talvivex.data.data.database

import android.app.Application
import androidx.room.Room
import com.ellerix.talvivex.data.data.database.db.RedDotDataBase
import com.ellerix.talvivex.data.data.database.entity.HotTipsRedDot
import com.ellerix.talvivex.data.manager.UserManager

object Db {

    private lateinit var application: Application

    /**
     * Built on first access, so attachApp must have run before any query or the lateinit read
     * throws.
     */
    private val dotDataBase by lazy {
        Room.databaseBuilder(
            application,
            RedDotDataBase::class.java, "database-name"
        ).build()
    }

    fun attachApp(application: Application) {
        this.application = application
    }

    fun queryCurrentUserReadIdList(): List<Int>? {
        UserManager.getInstance().userInfo.email?.let {
            return dotDataBase.redDotDao()?.queryCurrentUserReadList(it)
        }
        return null
    }

    @Deprecated("1.1.2版本废弃")
    fun queryHotTipsIsRead(msgId: Int): List<HotTipsRedDot>? {
        UserManager.getInstance().userInfo.email?.let {
            return dotDataBase.redDotDao()?.getReaded(msgId, it)
        }
        return null
    }

    fun setHotTipsIsRead(msgId: Int) {
        UserManager.getInstance().userInfo.email?.let {
            dotDataBase.redDotDao()?.insert(HotTipsRedDot(it, msgId))
        }
    }


}
