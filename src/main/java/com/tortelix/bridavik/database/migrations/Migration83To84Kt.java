/*
 * Upgrades 83 to 84 by linking reflections and outbox rows to submission ids through two nullable
 * columns, then creating behavior_relapse_drafts with two unique indexes.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration83To84Kt {
    private static final Migration MIGRATION_83_84 = new Migration(83, 84) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            sqliteDatabase.execSQL("ALTER TABLE `dopamine_reflections` ADD COLUMN `behaviorSubmissionId` TEXT");
            // Needs behavior_outbox from the 82 to 83 step to exist already; existing rows read
            // NULL.
            sqliteDatabase.execSQL("ALTER TABLE `behavior_outbox` ADD COLUMN `relapseSubmissionId` TEXT");
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `behavior_relapse_drafts` (\n    `requestId` TEXT NOT NULL,\n    `submissionId` TEXT NOT NULL,\n    `userId` TEXT NOT NULL,\n    `payloadContextJson` TEXT NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    PRIMARY KEY(`requestId`)\n)");
            // Unique on userId alone, so each user can hold at most one draft row. The 92 to 93
            // step rebuilds this table and creates the index again without UNIQUE.
            sqliteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_drafts_userId` ON `behavior_relapse_drafts` (`userId`)");
            sqliteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_relapse_drafts_submissionId` ON `behavior_relapse_drafts` (`submissionId`)");
        }
    };

    public static final Migration getMIGRATION_83_84() {
        return MIGRATION_83_84;
    }
}
