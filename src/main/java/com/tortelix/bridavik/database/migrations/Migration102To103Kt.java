/*
 * Upgrades the schema from version 102 to 103. It creates a completion-facts table keyed by user
 * and fact id, with a unique source index and a per-day index. It then adds a mutation group
 * column to the existing behavior outbox and fills it for rows already there. The column has to be
 * added before the UPDATE can write to it.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

/**
 * @brief Holds migration102 to103 helper definitions.
 */
public final class Migration102To103Kt {
    /**
     * @brief Stores migration 102 103.
     */
    private static final Migration MIGRATION_102_103 = new Migration(102, 103) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The unique (userId, completionType, sourceId) index allows at most one fact per
            // source of each completion type for a user. The (userId, localDate) index serves
            // lookups of one user's facts on a given local date.
            MigrationSql.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `behavior_completion_facts` (\n"
                            + "    `factId` TEXT NOT NULL,\n"
                            + "    `userId` TEXT NOT NULL,\n"
                            + "    `completionType` TEXT NOT NULL,\n"
                            + "    `sourceId` TEXT NOT NULL,\n"
                            + "    `localDate` TEXT NOT NULL,\n"
                            + "    `timezone` TEXT NOT NULL,\n"
                            + "    `completedAt` INTEGER NOT NULL,\n"
                            + "    `revision` INTEGER NOT NULL,\n"
                            + "    `sourceRevisionAt` INTEGER NOT NULL,\n"
                            + "    `deletedAt` INTEGER,\n"
                            + "    `serverReceivedAt` INTEGER,\n"
                            + "    PRIMARY KEY(`userId`, `factId`)\n"
                            + ")",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_completion_facts_userId_completionType_sourceId` "
                            + "ON `behavior_completion_facts` (`userId`, `completionType`, `sourceId`)",
                    "CREATE INDEX IF NOT EXISTS `index_behavior_completion_facts_userId_localDate` "
                            + "ON `behavior_completion_facts` (`userId`, `localDate`)"
            );
            // SQLite requires a non-null default when it adds a NOT NULL column, so every existing
            // row first gets an empty string.
            db.execSQL("ALTER TABLE `behavior_outbox` ADD COLUMN `mutationGroupId` TEXT NOT NULL DEFAULT ''");
            // Copies each existing row's requestId into mutationGroupId, so no pre-migration entry
            // is left holding the empty default.
            db.execSQL("UPDATE `behavior_outbox` SET `mutationGroupId` = `requestId`");
        }
    };

    /**
     * Returns the same static instance on every call.
     */
    public static final Migration getMIGRATION_102_103() {
        return MIGRATION_102_103;
    }
}
