/*
 * Creates abstinence_authority_projection, whose composite primary key allows one row per user and
 * metric. Every column is NOT NULL with no default, so each write must supply every field,
 * including algorithmVersion as TEXT and factHighWatermark as INTEGER.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 89 -> 90。
 */
val MIGRATION_89_90 = object : Migration(89, 90) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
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
