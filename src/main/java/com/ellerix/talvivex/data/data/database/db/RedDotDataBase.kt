/*
 * Declares the single-table Room database that stores read marks, with schema version 1 and the
 * one DAO it exposes.
 */
package com.ellerix.talvivex.data.data.database.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ellerix.talvivex.data.data.database.dao.HotTipsRedDotDao
import com.ellerix.talvivex.data.data.database.entity.HotTipsRedDot

@Database(
    entities = [HotTipsRedDot::class],
    version = 1
)
abstract class RedDotDataBase : RoomDatabase() {
    abstract fun redDotDao(): HotTipsRedDotDao
}
