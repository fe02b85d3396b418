/*
 * Upgrades 92 to 93 by rebuilding behavior_relapse_drafts with a new NOT NULL column, then
 * creating behavior_relapse_questionnaire_completions. The rebuild creates a copy table, copies
 * the rows across, drops the old table and renames the copy into its place.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration92To93Kt {
    private static final Migration MIGRATION_92_93 = new Migration(92, 93) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            sqliteDatabase.execSQL("CREATE TABLE `behavior_relapse_drafts_new` (\n    `requestId` TEXT NOT NULL,\n    `submissionId` TEXT NOT NULL,\n    `userId` TEXT NOT NULL,\n    `payloadContextJson` TEXT NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    `legacyRouteRecoverable` INTEGER NOT NULL,\n    PRIMARY KEY(`requestId`)\n)");
            // The new column is NOT NULL with no default, so the copy must supply a value: every
            // draft carried over gets legacyRouteRecoverable = 1.
            sqliteDatabase.execSQL("INSERT INTO `behavior_relapse_drafts_new`\n    (`requestId`, `submissionId`, `userId`, `payloadContextJson`, `createdAt`, `legacyRouteRecoverable`)\nSELECT `requestId`, `submissionId`, `userId`, `payloadContextJson`, `createdAt`, 1\nFROM `behavior_relapse_drafts`");
            sqliteDatabase.execSQL("DROP TABLE `behavior_relapse_drafts`");
            sqliteDatabase.execSQL("ALTER TABLE `behavior_relapse_drafts_new` RENAME TO `behavior_relapse_drafts`");
            // Dropping the old table also dropped its indexes, so both are created again under the
            // same names. The userId index is no longer unique, so one user can now hold more than
            // one draft.
            sqliteDatabase.execSQL("CREATE INDEX `index_behavior_relapse_drafts_userId` ON `behavior_relapse_drafts` (`userId`)");
            sqliteDatabase.execSQL("CREATE UNIQUE INDEX `index_behavior_relapse_drafts_submissionId` ON `behavior_relapse_drafts` (`submissionId`)");
            // One completion row per submissionId.
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `behavior_relapse_questionnaire_completions` (\n    `submissionId` TEXT NOT NULL,\n    `userId` TEXT NOT NULL,\n    `payloadJson` TEXT NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    PRIMARY KEY(`submissionId`)\n)");
            sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_relapse_questionnaire_completions_userId` ON `behavior_relapse_questionnaire_completions` (`userId`)");
        }
    };

    public static final Migration getMIGRATION_92_93() {
        return MIGRATION_92_93;
    }
}
