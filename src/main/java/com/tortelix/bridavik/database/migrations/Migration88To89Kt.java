/*
 * Upgrades 88 to 89 by adding when a relapse occurred and how precise that time is, and fills both
 * in for existing rows.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration88To89Kt {
    private static final Migration MIGRATION_88_89 = new Migration(88, 89) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            sqliteDatabase.execSQL("ALTER TABLE `behavior_relapse_states` ADD COLUMN `occurredAt` INTEGER NOT NULL DEFAULT 0");
            sqliteDatabase.execSQL("ALTER TABLE `behavior_relapse_states` ADD COLUMN `occurredAtPrecision` TEXT NOT NULL DEFAULT 'exact'");
            // Must run after the ADD COLUMN, which set every existing row to 0. Those rows take
            // clientCompletedAt, so a row completed at 5000 gets occurredAt 5000.
            sqliteDatabase.execSQL("UPDATE `behavior_relapse_states` SET `occurredAt` = `clientCompletedAt` WHERE `occurredAt` = 0");
        }
    };

    public static final Migration getMIGRATION_88_89() {
        return MIGRATION_88_89;
    }
}
