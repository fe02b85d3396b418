/*
 * Upgrades the schema from version 107 to 108 by creating three tables for long-term change data.
 * A per-user sync state holds the change cursor, checkpoint paging and timestamps of trust,
 * attempt and error. A per-user current projection holds the latest payload and revision. A
 * checkpoint cache keeps payloads per checkpoint revision, with an index for lookups by window end
 * date and horizon.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

/**
 * @brief Holds migration107 to108 helper definitions.
 */
public final class Migration107To108Kt {
    /**
     * @brief Stores migration 107 108.
     */
    private static final Migration MIGRATION_107_108 = new Migration(107, 108) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Sync state and current projection both use userId alone as their key, so each holds
            // at most one row per user. checkpointHasMore is an INTEGER because SQLite has no
            // boolean type. The cache key includes revision, so several revisions of one
            // checkpoint can be stored side by side. lastErrorAt and checkpointCursor stay NULL
            // until set.
            MigrationSql.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `long_term_change_projection_state` (\n"
                            + "    `userId` TEXT NOT NULL,\n"
                            + "    `changeCursor` TEXT NOT NULL,\n"
                            + "    `checkpointCursor` TEXT,\n"
                            + "    `checkpointHasMore` INTEGER NOT NULL,\n"
                            + "    `syncStatus` TEXT NOT NULL,\n"
                            + "    `lastTrustedAt` INTEGER NOT NULL,\n"
                            + "    `lastAttemptAt` INTEGER NOT NULL,\n"
                            + "    `lastErrorAt` INTEGER,\n"
                            + "    PRIMARY KEY(`userId`)\n"
                            + ")",
                    "CREATE TABLE IF NOT EXISTS `long_term_change_current_projection` (\n"
                            + "    `userId` TEXT NOT NULL,\n"
                            + "    `snapshotId` TEXT,\n"
                            + "    `revision` INTEGER NOT NULL,\n"
                            + "    `payloadJson` TEXT NOT NULL,\n"
                            + "    `serverTime` INTEGER NOT NULL,\n"
                            + "    `updatedAt` INTEGER NOT NULL,\n"
                            + "    PRIMARY KEY(`userId`)\n"
                            + ")",
                    "CREATE TABLE IF NOT EXISTS `long_term_change_checkpoint_cache` (\n"
                            + "    `userId` TEXT NOT NULL,\n"
                            + "    `checkpointId` TEXT NOT NULL,\n"
                            + "    `revision` INTEGER NOT NULL,\n"
                            + "    `revisionState` TEXT NOT NULL,\n"
                            + "    `horizonDays` INTEGER NOT NULL,\n"
                            + "    `windowEndDate` TEXT NOT NULL,\n"
                            + "    `payloadJson` TEXT NOT NULL,\n"
                            + "    `updatedAt` INTEGER NOT NULL,\n"
                            + "    PRIMARY KEY(`userId`, `checkpointId`, `revision`)\n"
                            + ")"
            );
            // Issued after the cache table exists. It supports finding one user's cached
            // checkpoints by window end date, then narrowing by horizonDays.
            db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_long_term_change_checkpoint_cache_userId_windowEndDate_horizonDays`\n"
                            + "ON `long_term_change_checkpoint_cache` (`userId`, `windowEndDate`, `horizonDays`)"
            );
        }
    };

    /**
     * Returns the same static instance on every call.
     */
    public static final Migration getMIGRATION_107_108() {
        return MIGRATION_107_108;
    }
}
