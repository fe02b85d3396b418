package com.tortelix.bridavik.database.migrations

import t8.a_2

/**
 * 数据库迁移 90 -> 91。
 */
val MIGRATION_90_91 = object : a_2(90, 91) {
    override fun migrate(db: b9.a_2) {
        // One row per user. appliedAt, lastFailureTarget and lastFailureAt are the only nullable
        // columns. The counters have no default and must be given on insert.
        db.s(
            """
            CREATE TABLE IF NOT EXISTS `behavior_fact_projection_states` (
                `userId` TEXT NOT NULL,
                `requestedGeneration` INTEGER NOT NULL,
                `appliedGeneration` INTEGER NOT NULL,
                `pendingTargets` INTEGER NOT NULL,
                `lastMutationKind` TEXT NOT NULL,
                `requestedAt` INTEGER NOT NULL,
                `appliedAt` INTEGER,
                `failureCount` INTEGER NOT NULL,
                `lastFailureTarget` TEXT,
                `lastFailureAt` INTEGER,
                PRIMARY KEY(`userId`)
            )
            """.trimIndent()
        )
    }
}
