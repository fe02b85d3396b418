/*
 * Creates behavior_fact_projection_states with at most one row per userId. appliedAt,
 * lastFailureTarget and lastFailureAt are the only nullable columns. No column has a default, so
 * each insert must give every NOT NULL value, including both generation numbers and
 * pendingTargets.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 90 -> 91。
 */
val MIGRATION_90_91 = object : Migration(90, 91) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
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
