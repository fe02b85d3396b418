/*
 * Creates behavior_sos_events keyed by (userId, sosEventId), so an event id can repeat across
 * users but not within one user. A separate non-unique index on (userId, startedAt) lets SQLite
 * find one user's events by start time without a full table scan.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 94 -> 95。
 */
val MIGRATION_94_95 = object : Migration(94, 95) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `behavior_sos_events` (
                `userId` TEXT NOT NULL,
                `sosEventId` TEXT NOT NULL,
                `startedAt` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL,
                PRIMARY KEY(`userId`, `sosEventId`)
            )
            """.trimIndent()
        )
        db.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_behavior_sos_events_userId_startedAt`
            ON `behavior_sos_events` (`userId`, `startedAt`)
            """.trimIndent()
        )
    }
}
