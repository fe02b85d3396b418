/*
 * Room table row for one scheduled proactive instance per user. It ties a plan at a given revision
 * to a decision instance and carries a status, schedule time and the full projection as JSON.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key is user plus instance id; decision_instance_id has a non-unique index, so several
 * instances may point at one decision.
 */
@Entity(
    tableName = "proactive_instance_projections",
    primaryKeys = ["user_id", "instance_id"]
)
data class ProactiveInstanceProjectionEntity(
    @ColumnInfo(name = "user_id", index = true) val userId: String,
    @ColumnInfo(name = "instance_id") val instanceId: String,
    @ColumnInfo(name = "decision_instance_id", index = true) val decisionInstanceId: String,
    @ColumnInfo(name = "plan_id") val planId: String,
    @ColumnInfo(name = "plan_revision") val planRevision: Long,
    val version: Long,
    val status: String,
    @ColumnInfo(name = "scheduled_at") val scheduledAt: Long,
    @ColumnInfo(name = "projection_json") val projectionJson: String
)
