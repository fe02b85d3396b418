/*
 * Creates sync_operation_states with one row per user and operation, so a plain insert for an
 * existing pair conflicts on the primary key. inputFingerprint and httpStatus may be NULL. The
 * other columns are required and have no defaults.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 97 -> 98。
 */
val MIGRATION_97_98 = object : Migration(97, 98) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `sync_operation_states` (
                `userId` TEXT NOT NULL,
                `operation` TEXT NOT NULL,
                `inputFingerprint` TEXT,
                `errorCode` TEXT NOT NULL,
                `disposition` TEXT NOT NULL,
                `message` TEXT NOT NULL,
                `httpStatus` INTEGER,
                `updatedAt` INTEGER NOT NULL,
                PRIMARY KEY(`userId`, `operation`)
            )
            """.trimIndent()
        )
    }
}
