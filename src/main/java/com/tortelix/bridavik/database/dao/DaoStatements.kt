package com.tortelix.bridavik.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Statement helpers shared by the hand-written DAO implementations: arguments are bound in order
 * from position 1 (null as NULL, Boolean as 1 or 0, numbers as integers), and columns are read by
 * name.
 */
internal fun SQLiteStatement.bindArgs(args: Array<out Any?>) {
    args.forEachIndexed { position, value ->
        val index = position + 1
        when (value) {
            null -> bindNull(index)
            is String -> bindText(index, value)
            is Boolean -> bindLong(index, if (value) 1L else 0L)
            is Number -> bindLong(index, value.toLong())
            else -> throw IllegalArgumentException("Cannot bind ${value::class.java.name}")
        }
    }
}

/** Runs one write and returns the number of rows it changed. */
internal fun SQLiteConnection.execute(sql: String, vararg args: Any?): Int {
    prepare(sql).use { statement ->
        statement.bindArgs(args)
        statement.step()
    }
    return getTotalChangedRows(this)
}

internal fun <T> SQLiteConnection.queryList(sql: String, vararg args: Any?, read: (SQLiteStatement) -> T): List<T> =
    prepare(sql).use { statement ->
        statement.bindArgs(args)
        val rows = mutableListOf<T>()
        while (statement.step()) rows.add(read(statement))
        rows
    }

internal fun <T> SQLiteConnection.queryFirst(sql: String, vararg args: Any?, read: (SQLiteStatement) -> T): T? =
    prepare(sql).use { statement ->
        statement.bindArgs(args)
        if (statement.step()) read(statement) else null
    }

/** "?,?,?" for an IN list of the given size. */
internal fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

internal fun SQLiteStatement.text(column: String): String = getText(getColumnIndexOrThrow(this, column))

internal fun SQLiteStatement.textOrNull(column: String): String? =
    getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getText(it) }

internal fun SQLiteStatement.long(column: String): Long = getLong(getColumnIndexOrThrow(this, column))

internal fun SQLiteStatement.longOrNull(column: String): Long? =
    getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getLong(it) }

internal fun SQLiteStatement.int(column: String): Int = long(column).toInt()

internal fun SQLiteStatement.bool(column: String): Boolean = long(column) != 0L
