package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.util.UUID

/**
 * 早起打卡记录。
 */
@Entity(tableName = "early_rise_checkins")
data class EarlyRiseCheckin(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val userId: String,
    val date: LocalDate,
    val createdAt: Long = System.currentTimeMillis(),

    val serverId: String = UUID.randomUUID().toString(),
    val syncUpdatedAt: Long = 0L,
    val deletedAt: Long? = null,
    val checkinTime: Long = 0L
)
