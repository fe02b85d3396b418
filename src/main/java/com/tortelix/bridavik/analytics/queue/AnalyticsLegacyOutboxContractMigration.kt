/*
 * Migrates analytics data from schema 15 to 16 by copying rows from two legacy queue tables into
 * analytics_delivery_outbox and then dropping both legacy tables. Generic queue rows are read
 * first, then paid activation stage rows, and each row is checked against its own JSON payload
 * before it reaches insertOrVerify. insertOrVerify inserts a new outbox row, or, when the
 * client_event_id already exists, checks that the stored row matches and throws on any difference.
 * The DROP statements run only after both copies finish, so any failed check throws before legacy
 * data is removed.
 */
package com.tortelix.bridavik.analytics.queue

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import org.json.JSONObject
import java.security.MessageDigest

object AnalyticsLegacyOutboxContractMigration {
    /**
     * Order matters: an ID present in both legacy tables is stored as STANDARD first, so its later
     * CRITICAL stage row fails the priority check in insertOrVerify.
     */
    val MIGRATION_15_16: Migration = object : Migration(15, 16) {
        override fun migrate(db: SupportSQLiteDatabase) {
            migrateGenericRows(db)
            migratePaidActivationRows(db)
            db.execSQL("DROP TABLE `analytics_event_queue`")
            db.execSQL("DROP TABLE `paid_activation_stage_outbox`")
        }
    }

    private fun migrateGenericRows(db: SupportSQLiteDatabase) {
        // ORDER BY id copies rows in their original queue order; the cursor indexes below follow
        // this column list.
        db.query("SELECT eventName, payloadJson, createdAt, expireAt, attempts FROM analytics_event_queue ORDER BY id").use { c ->
            while (c.moveToNext()) {
                val event = c.getString(0)
                val payload = c.getString(1)
                // A malformed payload makes JSONObject throw, which aborts the whole migration.
                val obj = JSONObject(payload)
                val eventId = obj.requireString("client_event_id")
                check(obj.requireString("event_name") == event) { "Legacy generic event name mismatch" }
                // Example: a payload with no properties object, or properties without
                // schema_version, gets schema 1.
                val schema = obj.optJSONObject("properties")?.optInt("schema_version", 1) ?: 1
                // Generic rows keep their stored expireAt and get no flow fields, so they stay
                // PENDING with null flow columns.
                insertOrVerify(db, ContractRow(eventId, event, schema, "STANDARD", payloadJson = payload, createdAt = c.getLong(2), expireAt = c.getLong(3), attempts = c.getInt(4)))
            }
        }
    }

    private fun migratePaidActivationRows(db: SupportSQLiteDatabase) {
        // Rows are visited by sequence, and rows with the same sequence are visited by creation
        // time.
        db.query("SELECT clientEventId, flowInstanceId, sequence, stageKey, payloadJson, createdAtMillis, attempts, deliveryStatus FROM paid_activation_stage_outbox ORDER BY sequence, createdAtMillis").use { c ->
            while (c.moveToNext()) {
                val eventId = c.getString(0)
                val flow = c.getString(1)
                val sequence = c.getLong(2)
                val event = c.getString(3)
                val payload = c.getString(4)
                val obj = JSONObject(payload)
                check(obj.requireString("client_event_id") == eventId) { "Legacy stage event ID mismatch" }
                check(obj.requireString("event_name") == event) { "Legacy stage event name mismatch" }
                val props = obj.optJSONObject("properties") ?: JSONObject()
                // optString returns an empty string for a missing key, so a payload without
                // flow_instance_id passes only when the column also holds an empty string.
                check(props.optString("flow_instance_id") == flow) { "Legacy stage flow mismatch" }
                // The payload's flow_sequence wins; the column's sequence is used only when the
                // payload lacks it.
                val flowSequence = props.optLong("flow_sequence", sequence)
                // Only the exact status "dead_letter" is preserved; any other status becomes
                // PENDING. Dead-letter rows take their creation time as both error timestamps, and
                // the 14-day expiry adds 1,209,600,000 ms.
                val deadLetter = c.getString(7) == "dead_letter"
                // Migrated rows expire 14 days after their original creation time
                insertOrVerify(db, ContractRow(eventId, event, props.optInt("schema_version", 1), "CRITICAL", flow, flowSequence, payload, state = if (deadLetter) "DEAD_LETTER" else "PENDING", createdAt = c.getLong(5), expireAt = c.getLong(5) + 14L * 24 * 60 * 60 * 1_000L, attempts = c.getInt(6), deadLetterRevision = if (deadLetter) "legacy-contract-migration" else null, lastErrorAt = if (deadLetter) c.getLong(5) else null, firstFailedAt = if (deadLetter) c.getLong(5) else null, lastErrorCode = if (deadLetter) "legacy_paid_activation_dead_letter" else null))
            }
        }
    }

    /**
     * getString throws if the key is absent, and the check also rejects present but blank values.
     */
    private fun JSONObject.requireString(name: String): String = getString(name).also { check(it.isNotBlank()) { "Legacy payload missing $name" } }

    private fun insertOrVerify(db: SupportSQLiteDatabase, row: ContractRow) {
        // The hash covers the exact payload text, so any byte difference from an existing row
        // counts as a conflict.
        val hash = sha256(row.payloadJson)
        db.query("SELECT event_name, schema_version, priority, flow_instance_id, flow_sequence, payload_hash FROM analytics_delivery_outbox WHERE client_event_id = ?", arrayOf(row.clientEventId)).use {
            if (it.moveToFirst()) {
                check(it.getString(0) == row.eventName) { "Legacy outbox event conflict" }
                check(it.getInt(1) == row.schemaVersion) { "Legacy outbox schema conflict" }
                check(it.getString(2) == row.priority) { "Legacy outbox priority conflict" }
                check(it.nullableString(3) == row.flowInstanceId) { "Legacy outbox flow conflict" }
                check(it.nullableLong(4) == row.flowSequence) { "Legacy outbox sequence conflict" }
                check(it.getString(5) == hash) { "Legacy outbox payload conflict" }
                // A matching existing row is left untouched, so repeated IDs are accepted without
                // a second insert.
                return
            }
        }
        db.compileStatement(INSERT_SQL).use { statement ->
            bind(statement, row, hash)
            // executeInsert reports -1 when no row was inserted, which fails the migration.
            check(statement.executeInsert() != -1L) { "Legacy outbox insert failed" }
        }
    }

    /**
     * Bind indexes must follow the column order in INSERT_SQL exactly.
     */
    private fun bind(statement: SupportSQLiteStatement, row: ContractRow, hash: String) {
        statement.bindString(1, row.clientEventId)
        statement.bindString(2, row.eventName)
        statement.bindLong(3, row.schemaVersion.toLong())
        statement.bindString(4, row.priority)
        statement.bindNullableString(5, row.flowInstanceId)
        statement.bindNullableLong(6, row.flowSequence)
        statement.bindString(7, row.payloadJson)
        statement.bindString(8, hash)
        statement.bindString(9, row.state)
        statement.bindLong(10, row.createdAt)
        statement.bindLong(11, row.expireAt)
        // next_attempt_at starts at the creation time
        statement.bindLong(12, row.createdAt)
        statement.bindLong(13, row.attempts.toLong())
        statement.bindNullableString(14, row.lastErrorCode)
        statement.bindNullableLong(15, row.lastErrorAt)
        statement.bindNullableLong(16, row.firstFailedAt)
        // dead_letter_replay_count starts at zero for every migrated row.
        statement.bindLong(17, 0L)
        statement.bindNullableString(18, row.deadLetterRevision)
        // Stores the length in encoded bytes, not characters: "é" counts as 2 under UTF-8.
        statement.bindLong(19, row.payloadJson.toByteArray().size.toLong())
    }

    /**
     * Produces 64 lowercase hex characters, two for each of the 32 digest bytes.
     */
    private fun sha256(value: String): String = MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
    private fun Cursor.nullableString(index: Int): String? = if (isNull(index)) null else getString(index)
    private fun Cursor.nullableLong(index: Int): Long? = if (isNull(index)) null else getLong(index)
    private fun SupportSQLiteStatement.bindNullableString(index: Int, value: String?) = if (value == null) bindNull(index) else bindString(index, value)
    private fun SupportSQLiteStatement.bindNullableLong(index: Int, value: Long?) = if (value == null) bindNull(index) else bindLong(index, value)

    /**
     * Defaults give a PENDING row with no flow and no error or dead-letter fields.
     */
    data class ContractRow(val clientEventId: String, val eventName: String, val schemaVersion: Int, val priority: String, val flowInstanceId: String? = null, val flowSequence: Long? = null, val payloadJson: String, val state: String = "PENDING", val createdAt: Long, val expireAt: Long, val attempts: Int, val lastErrorCode: String? = null, val lastErrorAt: Long? = null, val firstFailedAt: Long? = null, val deadLetterRevision: String? = null)
    /**
     * The 19 placeholders are filled positionally by bind.
     */
    private const val INSERT_SQL = "INSERT INTO analytics_delivery_outbox (client_event_id,event_name,schema_version,priority,flow_instance_id,flow_sequence,payload_json,payload_hash,state,created_at,expire_at,next_attempt_at,attempts,last_error_code,last_error_at,first_failed_at,dead_letter_replay_count,dead_letter_revision,size_bytes) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
