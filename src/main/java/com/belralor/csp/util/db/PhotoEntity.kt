package com.belralor.csp.util.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 抽离实体类
 */
@Entity(tableName = "local_photo")
data class PhotoEntity(
    val uid: String,
    val userType: Int,
    val jsonBean: String,
    val bizId: String,
    val subBizId: String,
    val timestamp: Long,
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
)
