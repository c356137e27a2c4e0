/*
 * Room database holding ShopCartDbEntity rows in the file manjiwang_jq_shopcart, exposed through a
 * lazily built process-wide singleton that hands out ShopCartDao.
 */
package com.alnorex.manji.logic.main.shopcart.room

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

@Database(entities = [ShopCartDbEntity::class], version = 1, exportSchema = false)
abstract class ShopCartDatabase : RoomDatabase() {

    abstract fun shopCartDao(): ShopCartDao

    companion object {
        @Volatile
        private var instance: ShopCartDatabase? = null

        fun getInstance(context: Context): ShopCartDatabase {
            // Double-checked locking: the unlocked read is the fast path, and the second null
            // check inside synchronized stops two threads from each building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): ShopCartDatabase {
            return Room.databaseBuilder(context, ShopCartDatabase::class.java, "manjiwang_jq_shopcart")
                    .build()
        }
    }

}
