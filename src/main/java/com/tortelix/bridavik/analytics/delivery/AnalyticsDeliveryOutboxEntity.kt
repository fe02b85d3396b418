/*
 * Describes one row of the analytics delivery outbox, a Room table holding events that wait to be
 * sent or have been moved aside as dead letters. Each row carries the event payload and its hash
 * and size, plus the time fields and attempt counters that delivery code reads and rewrites
 * between attempts. State and priority are stored as plain strings, and the constants in the
 * companion object give their allowed values. The indices cover unique lookup by client event ID,
 * drain ordering, expiry sweeps and state-by-age scans.
 */
package com.tortelix.bridavik.analytics.delivery

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows at most one row per client_event_id, so a second insert with the same ID
 * breaks the constraint. The drain index puts state and priority first so that a query fixing both
 * can range-scan next_attempt_at and then read created_at and local_id in index order.
 */
@Entity(
    tableName = "analytics_delivery_outbox",
    indices = [
        Index(
            value = ["client_event_id"],
            name = "index_analytics_delivery_outbox_client_event_id_unique",
            unique = true
        ),
        Index(
            value = ["state", "priority", "next_attempt_at", "created_at", "local_id"],
            name = "index_analytics_delivery_outbox_drain"
        ),
        Index(
            value = ["expire_at"],
            name = "index_analytics_delivery_outbox_expire_at"
        ),
        Index(
            value = ["state", "created_at"],
            name = "index_analytics_delivery_outbox_state_created"
        )
    ]
)
/**
 * Every property is a val, which matches the Compose promise that an instance never changes once
 * it is built.
 */
@Immutable
data class AnalyticsDeliveryOutboxEntity(
    /** 本机自增主键。 */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "local_id")
    val localId: Long = 0L,

    /** 客户端事件 ID。 */
    @ColumnInfo(name = "client_event_id")
    val clientEventId: String,

    /** 事件目录中的事件名。 */
    @ColumnInfo(name = "event_name")
    val eventName: String,

    /** payload 的 schema 版本。 */
    @ColumnInfo(name = "schema_version")
    val schemaVersion: Int,

    /** 只能持久化目录默认值或更保守的 STANDARD。 */
    @ColumnInfo(name = "priority")
    val priority: String,

    /** 流程实例 ID；流程外事件为 null。 */
    @ColumnInfo(name = "flow_instance_id")
    val flowInstanceId: String? = null,

    /** 流程实例内的序号；流程外事件为 null。 */
    @ColumnInfo(name = "flow_sequence")
    val flowSequence: Long? = null,

    /** 事件 payload 的 JSON。 */
    @ColumnInfo(name = "payload_json")
    val payloadJson: String,

    /** payload 的哈希。 */
    @ColumnInfo(name = "payload_hash")
    val payloadHash: String,

    /** PENDING 或 DEAD_LETTER 状态。 */
    @ColumnInfo(name = "state")
    val state: String = STATE_PENDING,

    /** 入队时间。 */
    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    /** 过期时间。 */
    @ColumnInfo(name = "expire_at")
    val expireAt: Long,

    /** 下一次尝试时间。 */
    @ColumnInfo(name = "next_attempt_at")
    val nextAttemptAt: Long,

    /** 已尝试次数，从 0 开始。 */
    @ColumnInfo(name = "attempts")
    val attempts: Int = 0,

    /** 最近一次错误码。 */
    @ColumnInfo(name = "last_error_code")
    val lastErrorCode: String? = null,

    /** 最近一次错误时间。 */
    @ColumnInfo(name = "last_error_at")
    val lastErrorAt: Long? = null,

    /** 首次失败时间。 */
    @ColumnInfo(name = "first_failed_at")
    val firstFailedAt: Long? = null,

    /** 死信重放次数。 */
    @ColumnInfo(name = "dead_letter_replay_count")
    val deadLetterReplayCount: Int = 0,

    /** 死信修订标识。 */
    @ColumnInfo(name = "dead_letter_revision")
    val deadLetterRevision: String? = null,

    /** payload 的字节数。 */
    @ColumnInfo(name = "size_bytes")
    val sizeBytes: Int,
) {
    // Queries that match these values against columns must use exactly these spellings; the health
    // query compares against the literal strings 'PENDING', 'DEAD_LETTER', 'CRITICAL' and
    // 'STANDARD'.
    companion object {
        const val STATE_PENDING = "PENDING"
        const val STATE_DEAD_LETTER = "DEAD_LETTER"
        const val PRIORITY_CRITICAL = "CRITICAL"
        const val PRIORITY_STANDARD = "STANDARD"
        /**
         * Worked value: 14 × 24 × 60 × 60 × 1,000 = 1,209,600,000 ms.
         */
        const val CRITICAL_TTL_MILLIS = 14L * 24L * 60L * 60L * 1_000L
        /**
         * Worked value: 7 × 24 × 60 × 60 × 1,000 = 604,800,000 ms, half the critical lifetime.
         */
        const val DEFAULT_TTL_MILLIS = 7L * 24L * 60L * 60L * 1_000L
    }
}
