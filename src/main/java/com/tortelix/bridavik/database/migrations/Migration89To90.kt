package com.tortelix.bridavik.database.migrations

import t8.a_2

/**
 * 数据库迁移 89 -> 90。
 */
val MIGRATION_89_90 = object : a_2(89, 90) {
    override fun migrate(db: b9.a_2) {
        // The composite key holds one row per user per metric. Every column is NOT NULL without a
        // default, so inserts must supply all nine.
        db.s(
            """
            CREATE TABLE IF NOT EXISTS `abstinence_authority_projection` (
                `userId` TEXT NOT NULL,
                `metric` TEXT NOT NULL,
                `authorityState` TEXT NOT NULL,
                `startedAt` INTEGER NOT NULL,
                `calculatedAt` INTEGER NOT NULL,
                `elapsedDays` INTEGER NOT NULL,
                `algorithmVersion` TEXT NOT NULL,
                `factHighWatermark` INTEGER NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                PRIMARY KEY(`userId`, `metric`)
            )
            """.trimIndent()
        )
    }
}
