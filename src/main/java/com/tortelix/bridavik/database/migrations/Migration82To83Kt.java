/*
 * Upgrades version 82 to 83 by creating the behavior_outbox table and two indexes on it. The table
 * holds one row per requestId, and keeps retry bookkeeping beside the JSON payload: attempt count,
 * next attempt time, lease owner and expiry, and last HTTP status and error code.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration82To83Kt {
    private static final Migration MIGRATION_82_83 = new Migration(82, 83) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            // IF NOT EXISTS lets this step pass over a table that is already there instead of
            // failing. The lease, error and acceptedAt columns are nullable, so a new row can
            // leave them unset.
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `behavior_outbox` (\n    `requestId` TEXT NOT NULL,\n    `userId` TEXT NOT NULL,\n    `submissionKind` TEXT NOT NULL,\n    `localDate` TEXT NOT NULL,\n    `timezone` TEXT NOT NULL,\n    `status` TEXT NOT NULL,\n    `payloadJson` TEXT NOT NULL,\n    `activityCatalogVersion` INTEGER NOT NULL,\n    `activityMode` TEXT NOT NULL,\n    `selectedActivityIdsJson` TEXT NOT NULL,\n    `clientCompletedAt` INTEGER NOT NULL,\n    `sourceDeviceId` TEXT NOT NULL,\n    `attemptCount` INTEGER NOT NULL,\n    `nextAttemptAt` INTEGER NOT NULL,\n    `leaseOwner` TEXT,\n    `leaseExpiresAt` INTEGER,\n    `lastHttpStatus` INTEGER,\n    `lastErrorCode` TEXT,\n    `createdAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL,\n    `acceptedAt` INTEGER,\n    PRIMARY KEY(`requestId`)\n)");
            sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_outbox_userId_status_nextAttemptAt` ON `behavior_outbox` (`userId`, `status`, `nextAttemptAt`)");
            sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_outbox_userId_localDate` ON `behavior_outbox` (`userId`, `localDate`)");
        }
    };

    public static final Migration getMIGRATION_82_83() {
        return MIGRATION_82_83;
    }
}
