/*
 * Overwrites every column of one analytics_delivery_outbox row from an
 * AnalyticsDeliveryOutboxEntity, finding the row by local_id. The statement has 21 placeholders:
 * the 20 SET values in column order, then the key for the WHERE clause. Room takes the SQL from
 * createQuery and calls bind once for each entity. Nullable fields become SQL NULL, and Int fields
 * are widened to Long.
 */
package com.tortelix.bridavik.analytics.delivery

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class AnalyticsDeliveryOutboxUpdateAdapter : EntityDeleteOrUpdateAdapter<AnalyticsDeliveryOutboxEntity>() {
    /**
     * With UPDATE OR ABORT, a constraint violation stops this statement and undoes its changes
     * with an error. If no row has the given local_id, nothing changes.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `analytics_delivery_outbox` SET `local_id` = ?,`client_event_id` = ?,`event_name` = ?,`schema_version` = ?,`priority` = ?,`flow_instance_id` = ?,`flow_sequence` = ?,`payload_json` = ?,`payload_hash` = ?,`state` = ?,`created_at` = ?,`expire_at` = ?,`next_attempt_at` = ?,`attempts` = ?,`last_error_code` = ?,`last_error_at` = ?,`first_failed_at` = ?,`dead_letter_replay_count` = ?,`dead_letter_revision` = ?,`size_bytes` = ? WHERE `local_id` = ?"

    override fun bind(statement: SQLiteStatement, entity: AnalyticsDeliveryOutboxEntity) {
        // local_id is set to the same value used in the WHERE clause, so the row keeps its key.
        // Unlike the insert statement, there is no nullif here, so a localId of 0 is bound as 0.
        statement.bindLong(1, entity.localId)
        statement.bindText(2, entity.clientEventId)
        statement.bindText(3, entity.eventName)
        statement.bindLong(4, entity.schemaVersion.toLong())
        statement.bindText(5, entity.priority)
        // Each nullable field is copied to a local so the null check smart-casts it for bindText
        // or bindLong.
        val _tmpFlowInstanceId = entity.flowInstanceId
        if (_tmpFlowInstanceId == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpFlowInstanceId)
        }
        val _tmpFlowSequence = entity.flowSequence
        if (_tmpFlowSequence == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, _tmpFlowSequence)
        }
        statement.bindText(8, entity.payloadJson)
        statement.bindText(9, entity.payloadHash)
        // state is written as plain text, replacing whatever value the row held before.
        statement.bindText(10, entity.state)
        statement.bindLong(11, entity.createdAt)
        statement.bindLong(12, entity.expireAt)
        statement.bindLong(13, entity.nextAttemptAt)
        statement.bindLong(14, entity.attempts.toLong())
        val _tmpLastErrorCode = entity.lastErrorCode
        if (_tmpLastErrorCode == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpLastErrorCode)
        }
        val _tmpLastErrorAt = entity.lastErrorAt
        if (_tmpLastErrorAt == null) {
            statement.bindNull(16)
        } else {
            statement.bindLong(16, _tmpLastErrorAt)
        }
        val _tmpFirstFailedAt = entity.firstFailedAt
        if (_tmpFirstFailedAt == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, _tmpFirstFailedAt)
        }
        // deadLetterReplayCount is an Int, widened for bindLong.
        statement.bindLong(18, entity.deadLetterReplayCount.toLong())
        val _tmpDeadLetterRevision = entity.deadLetterRevision
        if (_tmpDeadLetterRevision == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpDeadLetterRevision)
        }
        statement.bindLong(20, entity.sizeBytes.toLong())
        // Placeholder 21 is the WHERE key. It must equal the value bound at index 1, so the update
        // targets the same row whose key it rewrites.
        statement.bindLong(21, entity.localId)
    }
}
