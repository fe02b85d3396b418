/*
 * Room table holding a device id; every insert that omits id shares one fixed primary key.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 同步设备状态实体
 */
@Entity(
    tableName = "sync_device_state",
)
data class SyncDeviceState(
    @PrimaryKey val id: String = "default",
    val deviceId: String,
    val createdAt: Long = System.currentTimeMillis(),
)
