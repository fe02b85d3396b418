/*
 * Room schema migrations that move the database from version 60 to 68, one step per Migration
 * object, each run in version order. Every step checks the live schema first through tableExists,
 * columnExists and addColumnIfMissing, and uses IF NOT EXISTS, so it only creates tables, columns
 * and indexes that are absent. When dopamine_reflections lacks occurredAt, the 61→62 step copies
 * it into a new table and renames it. The 64→68 steps add sync columns and fill empty serverId
 * values before building a unique (userId, serverId) index, so that filling must come first.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 60→68。
 * 涵盖：app_network_block_rules；sync_upload_queue / sync_device_state / sync_user_state / sync_pref_entries；
 * user_data & diary_entries & year_reasons & challenge_table 的 serverId / deletedAt /
 * syncUpdatedAt 列与唯一索引；以及 dopamine_reflections 表重建 + dopamine_checkin 清理。
 */

val MIGRATION_60_61 = object : Migration(60, 61) {
    // Creates the per-user package rule table; isEnabled defaults to 1, so rows inserted without
    // it start enabled.
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `app_network_block_rules` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `userId` TEXT NOT NULL,
                `packageName` TEXT NOT NULL,
                `isEnabled` INTEGER NOT NULL DEFAULT 1,
                `createdAt` INTEGER NOT NULL
            )
            """.trimIndent()
        )
        // With this unique pair, a user holds at most one rule per package, and inserting a second
        // row for the same pair fails.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_app_network_block_rules_userId_packageName` " +
                "ON `app_network_block_rules` (`userId`, `packageName`)"
        )
    }
}

val MIGRATION_61_62 = object : Migration(61, 62) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Dropped with no check, so any rows in dopamine_checkin are lost.
        db.execSQL("DROP TABLE IF EXISTS `dopamine_checkin`")

        // There are three cases: a missing table is created in its final shape; a table that
        // already has occurredAt only gets its indexes; any other table is rebuilt below.
        if (!db.tableExists("dopamine_reflections")) {
            createDopamineReflectionsV62(db)
            createDopamineReflectionBaseIndexes(db)
            return
        }

        // 已经是要求后的
        if (db.columnExists("dopamine_reflections", "occurredAt")) {
            createDopamineReflectionBaseIndexes(db)
            return
        }

        // 旧结构：重建表，用 createdAt 回填 occurredAt
        db.execSQL("DROP TABLE IF EXISTS `dopamine_reflections_new`")
        // Same columns and foreign key as createDopamineReflectionsV62, because the rename below
        // must produce that exact shape.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `dopamine_reflections_new` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `userId` TEXT NOT NULL,
                `activityId` TEXT NOT NULL,
                `activityDate` TEXT NOT NULL,
                `occurredAt` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                FOREIGN KEY(`userId`, `activityId`) REFERENCES `activity_configs`(`userId`, `id`)
                    ON UPDATE NO ACTION ON DELETE CASCADE
            )
            """.trimIndent()
        )
        // Keeps each id and copies createdAt into both occurredAt and createdAt; for example, a
        // row with createdAt 1000 gets occurredAt 1000.
        db.execSQL(
            """
            INSERT INTO `dopamine_reflections_new`
                (`id`, `userId`, `activityId`, `activityDate`,
                 `occurredAt`, `createdAt`, `updatedAt`)
            SELECT `id`, `userId`, `activityId`, `activityDate`,
                   `createdAt`, `createdAt`, `updatedAt`
            FROM `dopamine_reflections`
            """.trimIndent()
        )
        // Dropping the old table also removes its indexes, which is why the base indexes are
        // created again after the rename.
        db.execSQL("DROP TABLE `dopamine_reflections`")
        db.execSQL("ALTER TABLE `dopamine_reflections_new` RENAME TO `dopamine_reflections`")
        createDopamineReflectionBaseIndexes(db)
    }
}

val MIGRATION_62_63 = object : Migration(62, 63) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing rows get 0. Nothing happens if the table is missing or already has the column.
        db.addColumnIfMissing("dopamine_reflections", "isBackfilled", "INTEGER NOT NULL DEFAULT 0")
    }
}

// 同步相关迁移
val MIGRATION_63_64 = object : Migration(63, 64) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `sync_upload_queue` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `userId` TEXT NOT NULL,
                `entityType` TEXT NOT NULL,
                `serverId` TEXT NOT NULL,
                `clientChangeId` TEXT NOT NULL,
                `state` TEXT NOT NULL,
                `attemptCount` INTEGER NOT NULL DEFAULT 0,
                `lastAttemptAt` INTEGER,
                `errorMessage` TEXT,
                `createdAt` INTEGER NOT NULL,
                `updatedAt` INTEGER NOT NULL
            )
            """.trimIndent()
        )
        // Serves queue lookups that filter by user and state and read rows in creation order.
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_sync_upload_queue_userId_state_createdAt` " +
                "ON `sync_upload_queue` (`userId`, `state`, `createdAt`)"
        )
        // Allows at most one queued row per user, entity type and serverId.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_upload_queue_userId_entityType_serverId` " +
                "ON `sync_upload_queue` (`userId`, `entityType`, `serverId`)"
        )
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `sync_device_state` (
                `id` TEXT NOT NULL PRIMARY KEY,
                `deviceId` TEXT NOT NULL,
                `createdAt` INTEGER NOT NULL
            )
            """.trimIndent()
        )
        // One row per userId; the nullable timestamps and text fields stay null until the matching
        // event is recorded.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `sync_user_state` (
                `userId` TEXT NOT NULL PRIMARY KEY,
                `localDataInitialized` INTEGER NOT NULL DEFAULT 0,
                `firstFullPushCompletedAt` INTEGER,
                `restoreCompletedAt` INTEGER,
                `lastPushSuccessAt` INTEGER,
                `lastSnapshotSuccessAt` INTEGER,
                `latestServerReceivedAt` INTEGER,
                `restoreCursor` TEXT,
                `lastErrorStage` TEXT,
                `lastErrorMessage` TEXT
            )
            """.trimIndent()
        )
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `sync_pref_entries` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `userId` TEXT NOT NULL,
                `key` TEXT NOT NULL,
                `serverId` TEXT NOT NULL,
                `valueJson` TEXT NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                `deletedAt` INTEGER
            )
            """.trimIndent()
        )
        // Within one user, each key and each serverId can appear in only one row.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_pref_entries_userId_key` " +
                "ON `sync_pref_entries` (`userId`, `key`)"
        )
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_pref_entries_userId_serverId` " +
                "ON `sync_pref_entries` (`userId`, `serverId`)"
        )
    }
}

val MIGRATION_64_65 = object : Migration(64, 65) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing rows get serverId '' and syncUpdatedAt 0 until the backfill below overwrites
        // them.
        db.addColumnIfMissing("user_data", "serverId", "TEXT NOT NULL DEFAULT ''")
        db.addColumnIfMissing("user_data", "syncUpdatedAt", "INTEGER NOT NULL DEFAULT 0")
        db.addColumnIfMissing("user_data", "deletedAt", "INTEGER")
        // Backfills only when lastUpdated exists: each row's serverId becomes its userId, and
        // syncUpdatedAt takes the lastUpdated value.
        if (db.tableExists("user_data") && db.columnExists("user_data", "lastUpdated")) {
            db.execSQL("UPDATE `user_data` SET `serverId` = `userId`, `syncUpdatedAt` = `lastUpdated`")
        }
        // Created after the backfill, so the uniqueness check sees the filled serverId values.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_data_userId_serverId` " +
                "ON `user_data` (`userId`, `serverId`)"
        )
    }
}

val MIGRATION_65_66 = object : Migration(65, 66) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.addColumnIfMissing("diary_entries", "serverId", "TEXT NOT NULL DEFAULT ''")
        db.addColumnIfMissing("diary_entries", "deletedAt", "INTEGER")
        if (db.tableExists("diary_entries")) {
            // randomblob is evaluated per row, so each row gets its own 32-character lowercase hex
            // id. Only empty values are replaced, so ids already assigned are kept.
            db.execSQL("UPDATE `diary_entries` SET `serverId` = lower(hex(randomblob(16))) WHERE `serverId` = ''")
        }
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_diary_entries_userId_serverId` " +
                "ON `diary_entries` (`userId`, `serverId`)"
        )
    }
}

val MIGRATION_66_67 = object : Migration(66, 67) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Creating the pre-sync shape first lets the column additions below act on a table that
        // always exists.
        if (!db.tableExists("year_reasons")) {
            createYearReasonsPreSync(db)
        }
        db.addColumnIfMissing("year_reasons", "serverId", "TEXT NOT NULL DEFAULT ''")
        db.addColumnIfMissing("year_reasons", "deletedAt", "INTEGER")
        // No existence check is needed here because the table was ensured above.
        db.execSQL("UPDATE `year_reasons` SET `serverId` = lower(hex(randomblob(16))) WHERE `serverId` = ''")
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_year_reasons_userId_serverId` " +
                "ON `year_reasons` (`userId`, `serverId`)"
        )
    }
}

val MIGRATION_67_68 = object : Migration(67, 68) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.addColumnIfMissing("challenge_table", "serverId", "TEXT NOT NULL DEFAULT ''")
        db.addColumnIfMissing("challenge_table", "syncUpdatedAt", "INTEGER NOT NULL DEFAULT 0")
        db.addColumnIfMissing("challenge_table", "deletedAt", "INTEGER")
        if (db.tableExists("challenge_table")) {
            // strftime('%s','now') gives whole seconds and *1000 turns them into milliseconds, so
            // 5 seconds becomes 5000. Every row updated by this statement gets the same value.
            db.execSQL("""UPDATE `challenge_table` SET `serverId` = lower(hex(randomblob(16))), `syncUpdatedAt` = strftime('%s', 'now') * 1000 WHERE `serverId` = ''""")
        }
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_challenge_table_userId_serverId` " +
                "ON `challenge_table` (`userId`, `serverId`)"
        )
    }
}

/**
 * The final shape of dopamine_reflections. The composite foreign key ties each row to an
 * activity_configs (userId, id) pair, and ON DELETE CASCADE removes reflections when that config
 * row is deleted.
 */
private fun createDopamineReflectionsV62(db: SupportSQLiteDatabase) {
    db.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `dopamine_reflections` (
            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            `userId` TEXT NOT NULL,
            `activityId` TEXT NOT NULL,
            `activityDate` TEXT NOT NULL,
            `occurredAt` INTEGER NOT NULL,
            `createdAt` INTEGER NOT NULL,
            `updatedAt` INTEGER NOT NULL,
            FOREIGN KEY(`userId`, `activityId`) REFERENCES `activity_configs`(`userId`, `id`)
                ON UPDATE NO ACTION ON DELETE CASCADE
        )
        """.trimIndent()
    )
}

/**
 * Ensures the four indexes exist on dopamine_reflections and leaves any existing ones in place,
 * except the three-column one.
 */
private fun createDopamineReflectionBaseIndexes(db: SupportSQLiteDatabase) {
    db.execSQL(
        "CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_activityDate` " +
            "ON `dopamine_reflections` (`userId`, `activityDate`)"
    )
    // The three-column index is dropped and rebuilt, so whatever stood under this name ends up on
    // exactly these columns.
    db.execSQL("DROP INDEX IF EXISTS `index_dopamine_reflections_userId_activityDate_activityId`")
    db.execSQL(
        "CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_activityDate_activityId` " +
            "ON `dopamine_reflections` (`userId`, `activityDate`, `activityId`)"
    )
    db.execSQL(
        "CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_activityId` " +
            "ON `dopamine_reflections` (`activityId`)"
    )
    db.execSQL(
        "CREATE INDEX IF NOT EXISTS `index_dopamine_reflections_userId_activityId` " +
            "ON `dopamine_reflections` (`userId`, `activityId`)"
    )
}

// 同步前的 year_reasons 表结构
private fun createYearReasonsPreSync(db: SupportSQLiteDatabase) {
    // The column set before sync support; MIGRATION_66_67 adds serverId and deletedAt to it.
    db.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `year_reasons` (
            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            `userId` TEXT NOT NULL,
            `content` TEXT NOT NULL,
            `isSelected` INTEGER NOT NULL,
            `isDefault` INTEGER NOT NULL,
            `createdAt` INTEGER NOT NULL,
            `updatedAt` INTEGER NOT NULL
        )
        """.trimIndent()
    )
    // A plain, non-unique userId index.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_year_reasons_userId` ON `year_reasons` (`userId`)")
}

/**
 * Does nothing when the table is missing or the column is already there. columnSql is appended
 * verbatim after the column name, so it must be a valid type and constraint clause.
 */
fun SupportSQLiteDatabase.addColumnIfMissing(tableName: String, columnName: String, columnSql: String) {
    if (tableExists(tableName) && !columnExists(tableName, columnName)) {
        execSQL("ALTER TABLE `$tableName` ADD COLUMN `$columnName` $columnSql")
    }
}

fun SupportSQLiteDatabase.columnExists(tableName: String, columnName: String): Boolean {
    if (!tableExists(tableName)) return false
    query("PRAGMA table_info(`$tableName`)").use { cursor ->
        val nameIndex = cursor.getColumnIndexOrThrow("name")
        while (cursor.moveToNext()) {
            if (cursor.getString(nameIndex) == columnName) return true
        }
    }
    return false
}

/**
 * Counts only entries of type 'table' whose name matches exactly; tableName is bound as a
 * parameter rather than spliced into the SQL.
 */
fun SupportSQLiteDatabase.tableExists(tableName: String): Boolean {
    query("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", arrayOf(tableName)).use { cursor ->
        cursor.moveToFirst()
        // COUNT(*) always yields one row, so moveToFirst lands on it even when no table matches
        // and the count is 0.
        return cursor.getInt(0) > 0
    }
}
