/*
 * Deletes every row of recovery_progress_snapshot, keeping the table and its columns as the 75 to
 * 76 step created them.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 76 -> 77。
 */
val MIGRATION_76_77 = object : Migration(76, 77) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `recovery_progress_snapshot`")
    }
}
