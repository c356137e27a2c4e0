/*
 * Room queries for stored cart rows: clear all rows, read one by id, and insert with REPLACE, so
 * writing an existing id overwrites that row.
 */
package com.alnorex.manji.logic.main.shopcart.room

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query

import io.reactivex.Maybe

@Dao
interface ShopCartDao {

    @Query("DELETE FROM ShopCartDbEntity")
    fun delete(): Int

    /**
     * The Maybe completes without a value when no row has that id.
     */
    @Query("SELECT * FROM ShopCartDbEntity WHERE id = :sessionID order by id desc LIMIT 1")
    fun getShopCartDbEntity(sessionID: String): Maybe<ShopCartDbEntity>

    @Insert(onConflict = REPLACE)
    fun insert(userCenterLayoutEntity: ShopCartDbEntity)

}
