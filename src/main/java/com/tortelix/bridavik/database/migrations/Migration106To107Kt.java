/*
 * Upgrades the schema from version 106 to 107 by adding storage for long-term reviews. A canonical
 * table and a drafts table are each keyed by user and period. An outbox keyed by user and request
 * holds pending submissions. Each draft and outbox row records the canonical revision it was based
 * on, in baseRevision or expectedRevision.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

/**
 * @brief Holds migration106 to107 helper definitions.
 */
public final class Migration106To107Kt {
    /**
     * @brief Stores migration 106 107.
     */
    private static final Migration MIGRATION_106_107 = new Migration(106, 107) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // In the canonical table the goal fields and updatedAt are nullable, so a period can
            // exist without a linked goal. In drafts, updatedAt is NOT NULL, and the (userId,
            // periodId) key keeps one draft per period. The outbox keeps its own timezone and
            // coverage copy, and attemptCount counts submission tries.
            MigrationSql.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `long_term_review_canonical` (\n"
                            + "    `userId` TEXT NOT NULL, `periodId` TEXT NOT NULL, `timezone` TEXT NOT NULL,\n"
                            + "    `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `coverage` TEXT NOT NULL,\n"
                            + "    `goalId` TEXT, `goalSemanticRevision` INTEGER, `goalCycleStartedAt` INTEGER,\n"
                            + "    `goalProgress` TEXT, `goalCorrectionExpiresAt` INTEGER, `revision` INTEGER NOT NULL,\n"
                            + "    `updatedAt` INTEGER, PRIMARY KEY(`userId`, `periodId`)\n"
                            + ")",
                    "CREATE TABLE IF NOT EXISTS `long_term_review_drafts` (\n"
                            + "    `userId` TEXT NOT NULL, `periodId` TEXT NOT NULL, `baseRevision` INTEGER NOT NULL,\n"
                            + "    `coverage` TEXT NOT NULL, `goalProgress` TEXT, `updatedAt` INTEGER NOT NULL,\n"
                            + "    PRIMARY KEY(`userId`, `periodId`)\n"
                            + ")",
                    "CREATE TABLE IF NOT EXISTS `long_term_review_outbox` (\n"
                            + "    `userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `periodId` TEXT NOT NULL,\n"
                            + "    `expectedRevision` INTEGER NOT NULL, `timezone` TEXT NOT NULL, `coverage` TEXT NOT NULL,\n"
                            + "    `goalProgress` TEXT, `attemptCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL,\n"
                            + "    `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `requestId`)\n"
                            + ")"
            );
            // Serves reading one user's queued review requests in creation order.
            db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_long_term_review_outbox_userId_createdAt` "
                            + "ON `long_term_review_outbox` (`userId`, `createdAt`)"
            );
            // Allows at most one queued review request per period for a user. Inserting a second
            // request for the same period, even with a different requestId, conflicts instead of
            // adding a row.
            db.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_long_term_review_outbox_userId_periodId` "
                            + "ON `long_term_review_outbox` (`userId`, `periodId`)"
            );
        }
    };

    /**
     * Returns the same static instance on every call.
     */
    public static final Migration getMIGRATION_106_107() {
        return MIGRATION_106_107;
    }
}
