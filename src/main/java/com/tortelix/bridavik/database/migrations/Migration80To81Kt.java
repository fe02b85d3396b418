/*
 * Upgrades version 80 to 81 by adding seven relapse-risk columns to dopamine_stats_snapshot, and
 * existing rows are filled through the column defaults.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration80To81Kt {
    private static final Migration MIGRATION_80_81 = new Migration(80, 81) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            // Each NOT NULL column needs a default for rows already present. A row from before
            // this step reads 7 in this column and the next two, and 0 in the three after them.
            sqliteDatabase.execSQL("ALTER TABLE `dopamine_stats_snapshot` ADD COLUMN `relapseRiskSetGoalDaysLast7` INTEGER NOT NULL DEFAULT 7");
            sqliteDatabase.execSQL("ALTER TABLE `dopamine_stats_snapshot` ADD COLUMN `relapseRiskSportDaysLast7` INTEGER NOT NULL DEFAULT 7");
            sqliteDatabase.execSQL("ALTER TABLE `dopamine_stats_snapshot` ADD COLUMN `relapseRiskGoodMoodDaysLast7` INTEGER NOT NULL DEFAULT 7");
            sqliteDatabase.execSQL("ALTER TABLE `dopamine_stats_snapshot` ADD COLUMN `relapseRiskPornDaysLast7` INTEGER NOT NULL DEFAULT 0");
            sqliteDatabase.execSQL("ALTER TABLE `dopamine_stats_snapshot` ADD COLUMN `relapseRiskMasturbationDaysLast7` INTEGER NOT NULL DEFAULT 0");
            sqliteDatabase.execSQL("ALTER TABLE `dopamine_stats_snapshot` ADD COLUMN `relapseRiskHasEverCheckedIn` INTEGER NOT NULL DEFAULT 0");
            // The only text column in this step; existing rows start with an empty JSON array
            // '[]'.
            sqliteDatabase.execSQL("ALTER TABLE `dopamine_stats_snapshot` ADD COLUMN `relapseRiskTrendJson` TEXT NOT NULL DEFAULT '[]'");
        }
    };

    public static final Migration getMIGRATION_80_81() {
        return MIGRATION_80_81;
    }
}
