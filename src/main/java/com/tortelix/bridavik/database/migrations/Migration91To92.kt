/*
 * Adds a nullable recommendationJson TEXT column to recovery_display_snapshot, so rows already
 * present read NULL in it.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 91 -> 92。
 */
val MIGRATION_91_92 = object : Migration(91, 92) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // 迁移 SQL 只添加列，不为历史显示快照补默认推荐。
        db.execSQL(
            "ALTER TABLE `recovery_display_snapshot` ADD COLUMN `recommendationJson` TEXT DEFAULT NULL"
        )
    }
}
