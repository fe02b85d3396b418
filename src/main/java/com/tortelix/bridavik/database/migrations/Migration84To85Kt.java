/*
 * Upgrades 84 to 85 by giving each outbox row an operation kind and creating
 * behavior_relapse_states. That table has one row per submissionId, recording what was sent, the
 * supersede links between submissions and the server status, and it gets four indexes.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration84To85Kt {
    private static final Migration MIGRATION_84_85 = new Migration(84, 85) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            // Rows queued before this version all become 'submit' operations through the default.
            sqliteDatabase.execSQL("ALTER TABLE `behavior_outbox` ADD COLUMN `operation` TEXT NOT NULL DEFAULT 'submit'");
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `behavior_relapse_states` (\n    `submissionId` TEXT NOT NULL,\n    `userId` TEXT NOT NULL,\n    `requestId` TEXT NOT NULL,\n    `submissionKind` TEXT NOT NULL,\n    `localDate` TEXT NOT NULL,\n    `timezone` TEXT NOT NULL,\n    `clientCompletedAt` INTEGER NOT NULL,\n    `activityCatalogVersion` INTEGER NOT NULL,\n    `activityMode` TEXT NOT NULL,\n    `selectedActivitiesJson` TEXT NOT NULL,\n    `sourceDeviceId` TEXT NOT NULL,\n    `supersedesSubmissionId` TEXT,\n    `supersededBySubmissionId` TEXT,\n    `serverStatus` TEXT NOT NULL,\n    `deletionRequestId` TEXT,\n    `createdAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`submissionId`)\n)");
            sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_relapse_states_userId_localDate` ON `behavior_relapse_states` (`userId`, `localDate`)");
            // SQLite counts NULLs as distinct in a unique index. So any number of a user's rows
            // may have a NULL supersedesSubmissionId, but two rows for one user may not supersede
            // the same submission.
            sqliteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_states_userId_supersedesSubmissionId` ON `behavior_relapse_states` (`userId`, `supersedesSubmissionId`)");
            sqliteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_states_requestId` ON `behavior_relapse_states` (`requestId`)");
            // The same NULL rule holds here: many rows can lack a deletionRequestId, but a
            // non-null one can appear on only one row.
            sqliteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_states_deletionRequestId` ON `behavior_relapse_states` (`deletionRequestId`)");
        }
    };

    public static final Migration getMIGRATION_84_85() {
        return MIGRATION_84_85;
    }
}
