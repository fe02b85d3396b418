/*
 * Upgrades the schema from version 108 to 109. It adds an insightConfirmation column to the
 * canonical, drafts and outbox review tables created by the 106-to-107 step. It then creates an
 * outbox for long-term goal commands with two indexes. The ALTER statements fail if those review
 * tables are absent.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

/**
 * @brief Holds migration108 to109 helper definitions.
 */
public final class Migration108To109Kt {
    /**
     * @brief Stores migration 108 109.
     */
    private static final Migration MIGRATION_108_109 = new Migration(108, 109) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // These columns are nullable with no default, so every existing row reads NULL here.
            // SQLite accepts this without the default a NOT NULL column would need.
            MigrationSql.execAll(db,
                    "ALTER TABLE `long_term_review_canonical` ADD COLUMN `insightConfirmation` TEXT",
                    "ALTER TABLE `long_term_review_drafts` ADD COLUMN `insightConfirmation` TEXT",
                    "ALTER TABLE `long_term_review_outbox` ADD COLUMN `insightConfirmation` TEXT");
            // Keyed by (userId, requestKey), so a second command with the same request key
            // replaces or conflicts rather than adding a row. goalId and the command fields are
            // nullable, so one table can hold commands that fill different subsets of them.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `long_term_goal_outbox` (\n"
                            + "    `userId` TEXT NOT NULL,\n"
                            + "    `requestKey` TEXT NOT NULL,\n"
                            + "    `requestId` TEXT NOT NULL,\n"
                            + "    `commandType` TEXT NOT NULL,\n"
                            + "    `goalId` TEXT,\n"
                            + "    `expectedRevision` INTEGER NOT NULL,\n"
                            + "    `action` TEXT,\n"
                            + "    `category` TEXT,\n"
                            + "    `periodDays` INTEGER,\n"
                            + "    `yearReasonId` TEXT,\n"
                            + "    `attemptCount` INTEGER NOT NULL,\n"
                            + "    `createdAt` INTEGER NOT NULL,\n"
                            + "    `updatedAt` INTEGER NOT NULL,\n"
                            + "    PRIMARY KEY(`userId`, `requestKey`)\n"
                            + ")"
            );
            // Serves reading one user's queued goal commands in creation order.
            db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_long_term_goal_outbox_userId_createdAt` "
                            + "ON `long_term_goal_outbox` (`userId`, `createdAt`)"
            );
            // Also keeps requestId unique per user, so two request keys cannot share one request
            // id.
            db.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_long_term_goal_outbox_userId_requestId` "
                            + "ON `long_term_goal_outbox` (`userId`, `requestId`)"
            );
        }
    };

    /**
     * Returns the same static instance on every call.
     */
    public static final Migration getMIGRATION_108_109() {
        return MIGRATION_108_109;
    }
}
