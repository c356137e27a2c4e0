/*
 * Room database holding only the layout table, reached through one lazily built instance per
 * process. getInstance uses double-checked locking over the volatile field, so concurrent first
 * callers still share a single database.
 */
package com.alnorex.manji.logic.main.user.data.room

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

@Database(entities = [UserCenterLayoutEntity::class], version = 1, exportSchema = false)
abstract class UserCenterLayoutDatabase : RoomDatabase() {
    abstract fun userCenterLayoutDao(): UserCenterLayoutDao

    companion object {
        @Volatile private var instance: UserCenterLayoutDatabase? = null

        fun getInstance(context: Context): UserCenterLayoutDatabase =
                instance ?: synchronized(this) {
                    instance ?: buildDatabase(context).also { instance = it }
                }

        /**
         * The context is handed straight to Room. Schema version 1 declares no migrations.
         */
        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(context,
                        UserCenterLayoutDatabase::class.java, "manjiwang_jq")
                        .build()
    }
}
