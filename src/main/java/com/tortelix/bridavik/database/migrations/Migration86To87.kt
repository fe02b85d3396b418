/*
 * Adds questionnaireDetailsAvailable to behavior_relapse_states. The default of 1 applies to every
 * existing row and to any later insert that leaves the column out.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 86 -> 87。
 */
val MIGRATION_86_87 = object : Migration(86, 87) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE `behavior_relapse_states` ADD COLUMN `questionnaireDetailsAvailable` INTEGER NOT NULL DEFAULT 1"
        )
    }
}
