/*
 * Upgrades the schema from version 105 to 106. It creates a table of proactive action outcomes
 * with one unique index and one status index. It then adds two JSON list columns to the
 * proactive_projection_states table created by the 104-to-105 step. The ALTER statements fail if
 * that table is absent.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

/**
 * @brief Holds migration105 to106 helper definitions.
 */
public final class Migration105To106Kt {
    /**
     * @brief Stores migration 105 106.
     */
    private static final Migration MIGRATION_105_106 = new Migration(105, 106) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The unique (userId, actionAttemptId, revision) index permits one outcome row per
            // revision of an attempt. A second report at the same revision conflicts even when it
            // carries a new requestId. The (userId, status, createdAt) index serves scans of
            // outcomes in one status in creation order.
            MigrationSql.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `proactive_action_outcomes` (\n"
                            + "    `userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `instanceId` TEXT NOT NULL,\n"
                            + "    `decisionInstanceId` TEXT NOT NULL, `actionAttemptId` TEXT NOT NULL,\n"
                            + "    `expectedRevision` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `outcome` TEXT NOT NULL,\n"
                            + "    `completedAt` INTEGER NOT NULL, `reportedAt` INTEGER NOT NULL, `serverReceivedAt` INTEGER,\n"
                            + "    `suggestion` TEXT, `status` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL,\n"
                            + "    `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `terminalCode` TEXT,\n"
                            + "    PRIMARY KEY(`userId`, `requestId`)\n"
                            + ")",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_proactive_action_outcomes_userId_actionAttemptId_revision` "
                            + "ON `proactive_action_outcomes` (`userId`, `actionAttemptId`, `revision`)",
                    "CREATE INDEX IF NOT EXISTS `index_proactive_action_outcomes_userId_status_createdAt` "
                            + "ON `proactive_action_outcomes` (`userId`, `status`, `createdAt`)"
            );
            // A NOT NULL column needs a default when added, and '[]' gives every existing state
            // row an empty JSON array rather than an unparseable value.
            db.execSQL(
                    "ALTER TABLE `proactive_projection_states` "
                            + "ADD COLUMN `observationWindowsJson` TEXT NOT NULL DEFAULT '[]'"
            );
            // Added by a separate statement because SQLite's ALTER TABLE adds only one column at a
            // time; the same '[]' default applies.
            db.execSQL(
                    "ALTER TABLE `proactive_projection_states` "
                            + "ADD COLUMN `planReviewsJson` TEXT NOT NULL DEFAULT '[]'"
            );
        }
    };

    /**
     * Returns the same static instance on every call.
     */
    public static final Migration getMIGRATION_105_106() {
        return MIGRATION_105_106;
    }
}
