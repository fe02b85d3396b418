/*
 * Upgrades 85 to 86 by creating two per-user state tables and one index.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration85To86Kt {
    private static final Migration MIGRATION_85_86 = new Migration(85, 86) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            // Keyed by userId, so each user has one row. The cursor is nullable, so a row can
            // exist before any cursor is stored.
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `behavior_reconciliation_states` (\n    `userId` TEXT NOT NULL,\n    `cursor` TEXT,\n    `updatedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`userId`)\n)");
            // The composite key on userId and localDate keeps one row per user per local date; a
            // second row for the same pair violates the key.
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `behavior_daily_states` (\n    `userId` TEXT NOT NULL,\n    `localDate` TEXT NOT NULL,\n    `timezone` TEXT NOT NULL,\n    `activityCatalogVersion` INTEGER NOT NULL,\n    `activityMode` TEXT NOT NULL,\n    `selectedActivityIdsJson` TEXT NOT NULL,\n    `firstCompletedAt` INTEGER NOT NULL,\n    `lastSubmittedAt` INTEGER NOT NULL,\n    `lastServerReceivedAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`userId`, `localDate`)\n)");
            // Lets per-user lookups by lastSubmittedAt use an index instead of scanning the table.
            sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_daily_states_userId_lastSubmittedAt` ON `behavior_daily_states` (`userId`, `lastSubmittedAt`)");
        }
    };

    public static final Migration getMIGRATION_85_86() {
        return MIGRATION_85_86;
    }
}
