/*
 * Creates recovery_progress_snapshot, keyed by userId so each user has at most one row. It holds
 * six high-water counters and a lastReconciledAt timestamp, all defaulting to 0. IF NOT EXISTS
 * leaves an existing table as it is.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 75 -> 76。
 */
val MIGRATION_75_76 = object : Migration(75, 76) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `recovery_progress_snapshot` (
                `userId` TEXT NOT NULL,
                `journeyDaysHighWater` INTEGER NOT NULL DEFAULT 0,
                `relapseDaysHighWater` INTEGER NOT NULL DEFAULT 0,
                `totalCheckinsHighWater` INTEGER NOT NULL DEFAULT 0,
                `totalNaturalDaysHighWater` INTEGER NOT NULL DEFAULT 0,
                `totalDiariesHighWater` INTEGER NOT NULL DEFAULT 0,
                `totalEarlyRiseHighWater` INTEGER NOT NULL DEFAULT 0,
                `lastReconciledAt` INTEGER NOT NULL DEFAULT 0,
                PRIMARY KEY(`userId`)
            )
            """.trimIndent()
        )
    }
}
