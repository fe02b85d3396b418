/*
 * Adds checkinAbstinenceVictoryDays and checkinAbstinenceBestStreak to dopamine_stats_snapshot,
 * the table built in the 73 to 74 step. NOT NULL DEFAULT 0 fills both with 0 in existing rows.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 81 -> 82。
 */
val MIGRATION_81_82 = object : Migration(81, 82) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE `dopamine_stats_snapshot` ADD COLUMN `checkinAbstinenceVictoryDays` INTEGER NOT NULL DEFAULT 0"
        )
        db.execSQL(
            "ALTER TABLE `dopamine_stats_snapshot` ADD COLUMN `checkinAbstinenceBestStreak` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
