package com.tortelix.bridavik.database.migrations

import t8.a_2

/**
 * 数据库迁移 75 -> 76。
 */
val MIGRATION_75_76 = object : a_2(75, 76) {
    override fun migrate(db: b9.a_2) {
        // One row per user. Every column except userId defaults to 0, so an insert naming only
        // userId is valid.
        db.s(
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
