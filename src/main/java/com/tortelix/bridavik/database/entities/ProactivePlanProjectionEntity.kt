/*
 * Room table row storing one proactive plan per user, with its revision, version and projection as
 * JSON text.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key permits at most one row per plan for each user.
 */
@Entity(
    tableName = "proactive_plan_projections",
    primaryKeys = ["user_id", "plan_id"]
)
data class ProactivePlanProjectionEntity(
    @ColumnInfo(name = "user_id", index = true) val userId: String,
    @ColumnInfo(name = "plan_id") val planId: String,
    val revision: Long,
    val version: Long,
    @ColumnInfo(name = "projection_json") val projectionJson: String
)
