/*
 * Room table row holding one proactive decision per user, with its action and reason keys,
 * optional evidence revision, execution spec stored as JSON text and contract version.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows at most one row per decision instance for each user; user_id and
 * instance_id are indexed separately for lookups on those columns.
 */
@Entity(
    tableName = "proactive_decision_projections",
    primaryKeys = ["user_id", "decision_instance_id"]
)
data class ProactiveDecisionProjectionEntity(
    @ColumnInfo(name = "user_id", index = true) val userId: String,
    @ColumnInfo(name = "decision_instance_id") val decisionInstanceId: String,
    @ColumnInfo(name = "instance_id", index = true) val instanceId: String,
    @ColumnInfo(name = "action_key") val actionKey: String,
    @ColumnInfo(name = "reason_key") val reasonKey: String,
    @ColumnInfo(name = "evidence_revision") val evidenceRevision: String?,
    @ColumnInfo(name = "execution_spec") val executionSpecJson: String,
    @ColumnInfo(name = "contract_version") val contractVersion: Int
)
