/*
 * Upgrades 87 to 88 by creating abstinence_legacy_baseline_outbox, plus one unique index and one
 * plain index. It is a queue of requests keyed by requestId, holding status, attempt count, last
 * error and acceptance time.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration87To88Kt {
    private static final Migration MIGRATION_87_88 = new Migration(87, 88) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `abstinence_legacy_baseline_outbox` (\n    `requestId` TEXT NOT NULL,\n    `userId` TEXT NOT NULL,\n    `metric` TEXT NOT NULL,\n    `migrationVersion` INTEGER NOT NULL,\n    `startedAt` INTEGER NOT NULL,\n    `sourceDeviceId` TEXT NOT NULL,\n    `migrationCutoffAt` INTEGER NOT NULL,\n    `status` TEXT NOT NULL,\n    `attemptCount` INTEGER NOT NULL,\n    `lastErrorCode` TEXT,\n    `createdAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL,\n    `acceptedAt` INTEGER,\n    PRIMARY KEY(`requestId`)\n)");
            // Allows at most one row per user, metric and migrationVersion, even across different
            // requestIds. An insert that repeats the same triple fails this index.
            sqliteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_abstinence_legacy_baseline_outbox_userId_metric_migrationVersion` ON `abstinence_legacy_baseline_outbox` (`userId`, `metric`, `migrationVersion`)");
            // Lets the code find a user's rows by status without scanning the table.
            sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_abstinence_legacy_baseline_outbox_userId_status` ON `abstinence_legacy_baseline_outbox` (`userId`, `status`)");
        }
    };

    public static final Migration getMIGRATION_87_88() {
        return MIGRATION_87_88;
    }
}
