/*
 * Room access to the cached user-center layouts: a lookup by bigVersion, an insert, and a delete
 * that clears the whole table.
 */
package com.alnorex.manji.logic.main.user.data.room

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import io.reactivex.Maybe

@Dao
interface UserCenterLayoutDao {

    /**
     * The newest insert wins because rows are ordered by the highest id. The Maybe completes empty
     * when no row matches.
     */
    @Query("SELECT * FROM UserCenterLayoutEntity WHERE bigVersion = :bigVersion order by id desc LIMIT 1")
    fun getUserCenterLayoutEntity(bigVersion: Int): Maybe<UserCenterLayoutEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userCenterLayoutEntity: UserCenterLayoutEntity)

    @Query("DELETE FROM UserCenterLayoutEntity")
    fun delete(): Int
}
