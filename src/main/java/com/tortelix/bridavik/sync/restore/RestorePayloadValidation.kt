/*
 * Checks a downloaded snapshot and incremental sync entries before a restore, throwing
 * IllegalStateException at the first problem found. validate checks the account id, the snapshot
 * schema version and each entity type against a fixed set. It also checks that every record's
 * userId matches the restoring account, using the top-level restoreEntities to turn one payload
 * key into non-empty JSON objects.
 */
package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.network.api.SyncEntry
import com.tortelix.bridavik.network.api.SyncSnapshotDownloadData
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object RestorePayloadValidation {
    private val entityTypes = setOf(
        "user_data", "diary_entries", "year_reasons", "challenge_table", "activity_configs",
        "dopamine_checkin_days", "dopamine_reflections", "early_rise_checkins", "sync_pref_entries",
    )

    fun validate(userId: String, data: SyncSnapshotDownloadData?, entries: List<SyncEntry>) {
        if (userId.isBlank()) throw IllegalStateException("恢复账号缺失")
        data?.let {
            // Any schema version other than 1 rejects the whole restore.
            if (it.schemaVersion != 1) throw IllegalStateException("此备份版本尚不支持恢复，已保留本机数据")
            it.payload.entrySet().forEach { (type, _) ->
                if (type !in entityTypes) throw IllegalStateException("备份包含不支持的记录类型，已保留本机数据")
                val records = restoreEntities(it.payload, type)
                // Empty objects are already filtered out, so one object plus {} passes, but two
                // non-empty user_data records fail.
                if (type == "user_data" && records.size > 1) throw IllegalStateException("备份个人资料重复，已保留本机数据")
                records.forEach { record -> validateAccount(userId, record) }
            }
        }
        entries.forEach { entry ->
            if (entry.entityType !in entityTypes) throw IllegalStateException("增量备份包含不支持的记录类型，已保留本机数据")
            // Deleted entries may omit the payload, but any non-empty payload they do carry is
            // still account-checked.
            if (entry.deletedAt == null) {
                val payload = entry.payload?.takeIf { it.size() > 0 } ?: throw IllegalStateException("增量备份记录缺失，已保留本机数据")
                validateAccount(userId, payload)
            } else entry.payload?.takeIf { it.size() > 0 }?.let { validateAccount(userId, it) }
        }
    }

    private fun validateAccount(expected: String, record: JsonObject) {
        // A missing or non-primitive userId becomes null, which never equals the expected id, so
        // the record is rejected.
        val actual = record.get("userId")?.takeIf(JsonElement::isJsonPrimitive)?.asString
        if (actual != expected) throw IllegalStateException("备份记录账号不匹配，已保留本机数据")
    }
}

fun restoreEntities(payload: JsonObject, type: String): List<JsonObject> {
    val value = payload.get(type)?.takeIf { !it.isJsonNull } ?: return emptyList()
    return when {
        value.isJsonObject -> listOf(value.asJsonObject).filter { it.size() > 0 }
        // Every array element must be an object; e.g. [{}, {"userId":"u"}] yields one record,
        // while a bare string value throws below.
        value.isJsonArray -> value.asJsonArray.map {
            if (!it.isJsonObject) throw IllegalStateException("备份记录格式无效，已保留本机数据")
            it.asJsonObject
        }.filter { it.size() > 0 }
        else -> throw IllegalStateException("备份记录格式无效，已保留本机数据")
    }
}
