/*
 * Writes one AnalyticsDeliveryOutboxEntity into analytics_delivery_outbox through a 20-placeholder
 * INSERT OR IGNORE statement. Room uses createQuery for the SQL and calls bind for each entity,
 * filling placeholders in column-list order. Nullable fields become SQL NULL, and Int fields are
 * widened to Long.
 */
package com.tortelix.bridavik.analytics.delivery

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class AnalyticsDeliveryOutboxInsertAdapter : EntityInsertAdapter<AnalyticsDeliveryOutboxEntity>() {
    /**
     * nullif(?, 0) turns a localId of 0 into NULL, while any other id is stored as given. For
     * example, localId 0 becomes NULL and localId 42 stays 42. OR IGNORE drops a conflicting row
     * without raising an error.
     */
    override fun createQuery(): String = "INSERT OR IGNORE INTO `analytics_delivery_outbox` (`local_id`,`client_event_id`,`event_name`,`schema_version`,`priority`,`flow_instance_id`,`flow_sequence`,`payload_json`,`payload_hash`,`state`,`created_at`,`expire_at`,`next_attempt_at`,`attempts`,`last_error_code`,`last_error_at`,`first_failed_at`,`dead_letter_replay_count`,`dead_letter_revision`,`size_bytes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: AnalyticsDeliveryOutboxEntity) {
        // localId is bound unchanged; the zero-to-NULL step happens in the SQL, not here.
        statement.bindLong(1, entity.localId)
        statement.bindText(2, entity.clientEventId)
        statement.bindText(3, entity.eventName)
        statement.bindLong(4, entity.schemaVersion.toLong())
        statement.bindText(5, entity.priority)
        // flowInstanceId and flowSequence are each checked for null separately, so one can be NULL
        // while the other holds a value.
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
        // The payload and its hash are bound as given, with no check that they match.
        statement.bindText(8, entity.payloadJson)
        statement.bindText(9, entity.payloadHash)
        statement.bindText(10, entity.state)
        statement.bindLong(11, entity.createdAt)
        statement.bindLong(12, entity.expireAt)
        statement.bindLong(13, entity.nextAttemptAt)
        // attempts is an Int, widened because bindLong needs a Long.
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
        // firstFailedAt, like lastErrorAt above, becomes NULL when absent.
        val _tmpFirstFailedAt = entity.firstFailedAt
        if (_tmpFirstFailedAt == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, _tmpFirstFailedAt)
        }
        statement.bindLong(18, entity.deadLetterReplayCount.toLong())
        val _tmpDeadLetterRevision = entity.deadLetterRevision
        if (_tmpDeadLetterRevision == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpDeadLetterRevision)
        }
        // sizeBytes fills the last of the 20 placeholders, matching the final column in the list.
        statement.bindLong(20, entity.sizeBytes.toLong())
    }
}
