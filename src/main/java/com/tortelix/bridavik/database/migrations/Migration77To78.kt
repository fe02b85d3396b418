/*
 * Creates recovery_display_snapshot with at most one row per userId. None of its fourteen columns
 * has a default and all are NOT NULL, so every insert must supply each value. systemsJson and
 * riskItemsJson are plain TEXT columns. IF NOT EXISTS leaves an existing table untouched, even if
 * its columns differ.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 77 -> 78。
 */
val MIGRATION_77_78 = object : Migration(77, 78) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `recovery_display_snapshot` (
                `userId` TEXT NOT NULL,
                `overallPercent` INTEGER NOT NULL,
                `quitDays` INTEGER NOT NULL,
                `todayScore` INTEGER NOT NULL,
                `betterThanPercent` INTEGER NOT NULL,
                `systemsJson` TEXT NOT NULL,
                `triggerRiskScore` INTEGER NOT NULL,
                `triggerRiskLevel` TEXT NOT NULL,
                `riskItemsJson` TEXT NOT NULL,
                `todaySuggestion` TEXT NOT NULL,
                `calculatedDate` TEXT NOT NULL,
                `modelVersion` INTEGER NOT NULL,
                `sourceDirty` INTEGER NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                PRIMARY KEY(`userId`)
            )
            """.trimIndent()
        )
    }
}
