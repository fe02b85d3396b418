/*
 * Captures every row that belongs to one user across a fixed list of tables into JSON, and later
 * writes such a snapshot back over that user's rows. For each table, capture stores the column
 * names and the rows, and each cell is kept as a [type, text] pair. replace calls validate first,
 * then deletes the user's rows and reinserts the saved ones as bound arguments. validate checks
 * the table set, the column lists against the live schema, the row widths, every cell's encoding
 * and each row's userId. count adds up the rows across all tables.
 */
package com.tortelix.bridavik.sync.restore

import android.database.Cursor
import android.util.Base64
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

object LocalRestorePointRows {
    /**
     * Every table here must have a userId column, since each query filters on it. Order matters:
     * replace deletes in reverse order and inserts in this order.
     */
    private val tables = listOf(
        "user_data", "year_reasons", "diary_entries",
        "activity_configs", "dopamine_reflections", "dopamine_checkin_days", "early_rise_checkins",
        "challenge_table", "sync_pref_entries", "sync_upload_queue", "sync_user_state", "sync_operation_states",
        "dopamine_stats_snapshot", "dopamine_porn_year_stats", "behavior_outbox", "behavior_relapse_drafts",
        "behavior_relapse_questionnaire_completions", "behavior_relapse_states", "behavior_reconciliation_states",
        "behavior_daily_states", "behavior_fact_projection_states", "behavior_completion_facts",
        "recovery_progress_snapshot", "recovery_display_snapshot"
    )

    fun capture(sql: SupportSQLiteDatabase, userId: String): JsonObject =
        JsonObject().apply { tables.forEach { table -> add(table, captureTable(sql, table, userId)) } }

    /**
     * Reads each table key directly, so a snapshot that lacks a table throws instead of counting
     * zero.
     */
    fun count(values: JsonObject): Int =
        tables.sumOf { table -> values[table].asJsonObject["rows"].asJsonArray.size() }

    fun replace(sql: SupportSQLiteDatabase, userId: String, values: JsonObject) {
        // Validation happens before any DELETE, so a malformed snapshot throws before any rows are
        // removed.
        validate(sql, userId, values)
        tables.asReversed().forEach { table ->
            sql.execSQL("DELETE FROM `$table` WHERE userId = ?", arrayOf(userId))
        }
        tables.forEach { table ->
            val value = values[table].asJsonObject
            // These are the live schema's columns. validate has already confirmed they equal the
            // stored names in the same order, so cell positions line up.
            val columns = columns(sql, table)
            val quoted = columns.joinToString(",") { "`$it`" }
            val marks = columns.joinToString(",") { "?" }
            val rows = value["rows"].asJsonArray
            rows.forEach { row ->
                sql.execSQL(
                    "INSERT INTO `$table` ($quoted) VALUES ($marks)",
                    row.asJsonArray.map(::decode).toTypedArray()
                )
            }
        }
    }

    fun validate(sql: SupportSQLiteDatabase, userId: String, values: JsonObject) {
        // The key set must match exactly, so an extra table fails just as a missing one does.
        check(values.keySet() == tables.toSet()) { "本机恢复点的表集合不完整" }
        tables.forEach { table ->
            val value = values[table].asJsonObject
            val columns = value["columns"].asJsonArray.map { it.asString }
            check(columns == columns(sql, table)) { "本机恢复点字段版本不匹配" }
            val userIndex = columns.indexOf("userId")
            check(userIndex >= 0) { "本机恢复表缺少账号字段" }
            value["rows"].asJsonArray.forEach { element ->
                val row = element.asJsonArray
                check(row.size() == columns.size) { "本机恢复行不完整" }
                // Decoding here is only a check: any badly encoded cell throws now rather than
                // partway through replace.
                row.forEach { cell -> decode(cell) }
                // The comparison uses the decoded value's text, so an INTEGER cell holding 42
                // matches the userId "42". A NULL cell decodes to null and never matches.
                check(decode(row[userIndex])?.toString() == userId) { "本机恢复点包含其他账号" }
            }
        }
    }

    private fun captureTable(database: SupportSQLiteDatabase, table: String, userId: String): JsonObject =
        database.query("SELECT * FROM `$table` WHERE userId = ?", arrayOf(userId)).use { cursor ->
            val columns = JsonArray().apply { cursor.columnNames.forEach(::add) }
            val rows = JsonArray()
            while (cursor.moveToNext()) rows.add(captureRow(cursor))
            JsonObject().apply {
                add("columns", columns)
                add("rows", rows)
            }
        }

    private fun captureRow(cursor: Cursor): JsonArray =
        JsonArray().apply {
            repeat(cursor.columnNames.size) { index -> add(cell(cursor, index)) }
        }

    // Each cell is stored as [type, value]; non-null values are kept as text, blobs as Base64.
    private fun cell(cursor: Cursor, index: Int): JsonArray =
        JsonArray().apply {
            val type = cursor.getType(index)
            add(type)
            when (type) {
                Cursor.FIELD_TYPE_NULL -> add(JsonNull.INSTANCE)
                // The value is written as decimal text, so decode can read back the exact Long
                // with toLong.
                Cursor.FIELD_TYPE_INTEGER -> add(cursor.getLong(index).toString())
                Cursor.FIELD_TYPE_FLOAT -> add(cursor.getDouble(index).toString())
                Cursor.FIELD_TYPE_STRING -> add(cursor.getString(index))
                Cursor.FIELD_TYPE_BLOB -> add(Base64.encodeToString(cursor.getBlob(index), Base64.NO_WRAP))
                else -> error("本机恢复字段类型未知")
            }
        }

    private fun columns(database: SupportSQLiteDatabase, table: String): List<String> =
        database.query("PRAGMA table_info(`$table`)").use { cursor ->
            buildList {
                while (cursor.moveToNext()) add(cursor.getString(cursor.getColumnIndexOrThrow("name")))
            }
        }

    /**
     * Reverses cell. Each cell must be a two-element [type, value] array, and the value must be
     * JSON null only for a NULL type.
     */
    private fun decode(element: JsonElement): Any? {
        val value = element.asJsonArray
        check(value.size() == 2) { "本机恢复字段不完整" }
        // The type was added as a JSON number, and asString turns it into its digits, so it is
        // compared with each constant's toString.
        val type = value[0].asString
        if (type == Cursor.FIELD_TYPE_NULL.toString()) {
            check(value[1].isJsonNull) { "本机恢复空字段无效" }
            return null
        }
        check(value[1].isJsonPrimitive && value[1].asJsonPrimitive.isString) { "本机恢复字段编码无效" }
        val text = value[1].asString
        return when (type) {
            Cursor.FIELD_TYPE_INTEGER.toString() -> text.toLong()
            // NaN and infinities are rejected, even if they parse.
            Cursor.FIELD_TYPE_FLOAT.toString() -> text.toDouble().also { check(it.isFinite()) }
            Cursor.FIELD_TYPE_STRING.toString() -> text
            Cursor.FIELD_TYPE_BLOB.toString() -> Base64.decode(text, Base64.NO_WRAP)
            else -> error("本机恢复字段类型未知")
        }
    }
}
