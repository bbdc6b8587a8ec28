/*
 * Defines suspend Room queries over local_photo. Rows are scoped by uid, userType and bizId,
 * optionally narrowed by subBizId, and the stored jsonBean text picks out single rows for
 * deletion.
 */
package com.belralor.csp.util.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Dao层
 */
@Dao
interface PhotoDao {
    /**
     * 插入跟新
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: PhotoEntity)

    /**
     * Matches the row by its primary key id, so the entity must carry an id read back from a
     * query; an id that matches no row updates nothing.
     */
    @Update
    suspend fun update(item: PhotoEntity)

    @Query("SELECT * FROM local_photo WHERE uid=:uid AND userType=:userType AND bizId =:bizId AND subBizId = :subBizId")
    suspend fun query(uid: String, userType: Int, bizId: String, subBizId: String): List<PhotoEntity?>

    /**
     * Returns rows for every subBizId under the bizId, or an empty list when nothing matches.
     */
    @Query("SELECT * FROM local_photo WHERE uid=:uid AND userType=:userType AND bizId =:bizId")
    suspend fun query(uid: String, userType: Int, bizId: String): List<PhotoEntity?>

    @Query("DELETE FROM local_photo WHERE uid=:uid AND userType=:userType AND bizId =:bizId ")
    suspend fun deleteByBizId(uid: String, userType: Int, bizId: String)

    /**
     * Without subBizId, this removes the matching jsonBean under every subBizId of the bizId.
     */
    @Query("DELETE FROM local_photo WHERE uid=:uid AND userType=:userType AND bizId =:bizId AND jsonBean = :jsonBean")
    suspend fun deleteByJson(uid: String, userType: Int, bizId: String, jsonBean: String)

    /**
     * Uses the default ABORT strategy, unlike insert, so an existing id in the list throws and
     * rolls back the whole list.
     */
    @Insert
    suspend fun insertAll(entity: List<PhotoEntity?>)

    @Query("DELETE FROM local_photo WHERE uid=:uid AND userType=:userType AND bizId =:bizId AND subBizId = :subBizId AND jsonBean = :jsonBean")
    suspend fun deleteByJson(uid: String, userType: Int, bizId: String, subBizId: String, jsonBean: String?)

    /**
     * Rows whose timestamp equals time are kept, and time must use the same unit as the stored
     * timestamps.
     */
    @Query("DELETE FROM local_photo WHERE timestamp < :time")
    suspend fun deleteByTime(time: Long)

}
