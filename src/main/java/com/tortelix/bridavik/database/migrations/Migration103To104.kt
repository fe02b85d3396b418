package com.tortelix.bridavik.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

val MIGRATION_103_104 = object : Migration(103, 104) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Both checks are needed: ALTER on a missing table fails, and ADD COLUMN with a name
        // already present raises a duplicate column error.
        if (db.hasTable("behavior_outbox") && !db.hasColumn("behavior_outbox", "mutationGroupId")) {
            // SQLite accepts a NOT NULL column in ALTER TABLE only with a non-null default, hence
            // the empty-string default.
            db.execSQL("ALTER TABLE `behavior_outbox` ADD COLUMN `mutationGroupId` TEXT NOT NULL DEFAULT ''")
            // Backfills every existing row from its own request, e.g. a row with requestId r1 gets
            // mutationGroupId r1.
            db.execSQL("UPDATE `behavior_outbox` SET `mutationGroupId` = `requestId`")
        }
        // Returns without changes when the completion facts table is absent or already has the
        // (userId, factId) key.
        db.repairIntermediateCompletionFactIdentity()
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `next_decision_period_cache` (
                `userId` TEXT NOT NULL,
                `scope` TEXT NOT NULL,
                `periodId` TEXT NOT NULL,
                `sourceId` TEXT NOT NULL,
                `timezone` TEXT NOT NULL,
                `windowStartedAt` INTEGER NOT NULL,
                `windowExpiresAt` INTEGER NOT NULL,
                `authorityVersion` INTEGER NOT NULL,
                `decisionInstanceId` TEXT,
                `resolutionJson` TEXT NOT NULL,
                `cachedAt` INTEGER NOT NULL,
                PRIMARY KEY(`userId`, `scope`, `periodId`)
            )
            """.trimIndent()
        )
        // Unique on (userId, sourceId), so a user can cache only one period per source, whatever
        // its scope or periodId.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_next_decision_period_cache_userId_sourceId`\n" +
                "                    ON `next_decision_period_cache` (`userId`, `sourceId`)"
        )
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `next_decision_period_outbox` (
                `userId` TEXT NOT NULL,
                `requestId` TEXT NOT NULL,
                `scope` TEXT NOT NULL,
                `sourceId` TEXT NOT NULL,
                `decisionInstanceId` TEXT NOT NULL,
                `command` TEXT NOT NULL,
                `payloadJson` TEXT NOT NULL,
                `status` TEXT NOT NULL,
                `createdAt` INTEGER NOT NULL,
                `serverReceivedAt` INTEGER,
                `terminalCode` TEXT,
                PRIMARY KEY(`userId`, `requestId`)
            )
            """.trimIndent()
        )
        // Both outbox indexes are non-unique, so several rows may share a source and status or a
        // decisionInstanceId.
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_next_decision_period_outbox_userId_scope_sourceId_status`\n" +
                "                    ON `next_decision_period_outbox` (`userId`, `scope`, `sourceId`, `status`)"
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_next_decision_period_outbox_userId_decisionInstanceId`\n" +
                "                    ON `next_decision_period_outbox` (`userId`, `decisionInstanceId`)"
        )
    }
}

private fun SupportSQLiteDatabase.hasColumn(table: String, column: String): Boolean {
    query("PRAGMA table_info(`$table`)").use { cursor ->
        val nameIndex = cursor.getColumnIndexOrThrow("name")
        while (cursor.moveToNext()) {
            if (cursor.getString(nameIndex) == column) return true
        }
    }
    return false
}

/**
 * The type filter excludes views and indexes; moveToFirst is true only when a matching row came
 * back.
 */
private fun SupportSQLiteDatabase.hasTable(table: String): Boolean =
    query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ? LIMIT 1", arrayOf(table)).use { cursor ->
        cursor.moveToFirst()
    }

// Columns that are part of the table's primary key (pk > 0 in table_info).
private fun SupportSQLiteDatabase.primaryKeyColumns(table: String): Set<String> =
    query("PRAGMA table_info(`$table`)").use { cursor ->
        val nameIndex = cursor.getColumnIndexOrThrow("name")
        val pkIndex = cursor.getColumnIndexOrThrow("pk")
        buildSet {
            while (cursor.moveToNext()) {
                // pk is the column's 1-based position in the key and 0 otherwise, so a key of
                // (userId, factId) yields {userId, factId}.
                if (cursor.getInt(pkIndex) > 0) {
                    add(cursor.getString(nameIndex))
                }
            }
        }
    }

// Rebuilds the completion facts table when its primary key is not (userId, factId).
private fun SupportSQLiteDatabase.repairIntermediateCompletionFactIdentity() {
    // Set equality ignores column order, so a key declared as (factId, userId) also passes and is
    // not rebuilt.
    if (!hasTable("behavior_completion_facts") ||
        primaryKeyColumns("behavior_completion_facts") == setOf("userId", "factId")
    ) return
    // SQLite cannot change a primary key in place, so the table is renamed, recreated, refilled
    // and the old copy dropped.
    execSQL(
        "ALTER TABLE `behavior_completion_facts` RENAME TO " +
            "`behavior_completion_facts_intermediate_103`"
    )
    execSQL(
        """
        CREATE TABLE `behavior_completion_facts` (
            `factId` TEXT NOT NULL,
            `userId` TEXT NOT NULL,
            `completionType` TEXT NOT NULL,
            `sourceId` TEXT NOT NULL,
            `localDate` TEXT NOT NULL,
            `timezone` TEXT NOT NULL,
            `completedAt` INTEGER NOT NULL,
            `revision` INTEGER NOT NULL,
            `sourceRevisionAt` INTEGER NOT NULL,
            `deletedAt` INTEGER,
            `serverReceivedAt` INTEGER,
            PRIMARY KEY(`userId`, `factId`)
        )
        """.trimIndent()
    )
    // The positional SELECT must list columns in the same order as the CREATE above. Rows that
    // collide on (userId, factId) fail the plain INSERT and abort the migration.
    execSQL(
        """
        INSERT INTO `behavior_completion_facts`
        SELECT `factId`, `userId`, `completionType`, `sourceId`, `localDate`, `timezone`, `completedAt`,
               `revision`, `sourceRevisionAt`, `deletedAt`, `serverReceivedAt`
        FROM `behavior_completion_facts_intermediate_103`
        """.trimIndent()
    )
    execSQL("DROP TABLE `behavior_completion_facts_intermediate_103`")
    // The old indexes moved with the renamed table and were dropped with it, so these names are
    // free again. Duplicate (userId, completionType, sourceId) rows would make the unique index
    // fail.
    execSQL(
        "CREATE UNIQUE INDEX `index_behavior_completion_facts_userId_completionType_sourceId` " +
            "ON `behavior_completion_facts` (`userId`, `completionType`, `sourceId`)"
    )
    execSQL(
        "CREATE INDEX `index_behavior_completion_facts_userId_localDate` " +
            "ON `behavior_completion_facts` (`userId`, `localDate`)"
    )
}
