/*
 * Adds recommendationPending to behavior_sos_events, the table from the 94 to 95 step. Existing
 * rows, and later inserts that leave the column out, get 0.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 95 -> 96。
 */
val MIGRATION_95_96 = object : Migration(95, 96) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            ALTER TABLE `behavior_sos_events`
            ADD COLUMN `recommendationPending` INTEGER NOT NULL DEFAULT 0
            """.trimIndent()
        )
    }
}
