/*
 * Upgrades the schema from version 79 to 80 by adding three relapse-risk columns to
 * recovery_display_snapshot.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration79To80Kt {
    private static final Migration MIGRATION_79_80 = new Migration(79, 80) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            // SQLite only adds a NOT NULL column when it has a non-null default, so existing rows
            // get '[]', an empty JSON array.
            sqliteDatabase.execSQL("ALTER TABLE `recovery_display_snapshot` ADD COLUMN `relapseRiskFactorsJson` TEXT NOT NULL DEFAULT '[]'");
            sqliteDatabase.execSQL("ALTER TABLE `recovery_display_snapshot` ADD COLUMN `relapseRiskTrendJson` TEXT NOT NULL DEFAULT '[]'");
            // Nullable with no default, so every existing row reads NULL here.
            sqliteDatabase.execSQL("ALTER TABLE `recovery_display_snapshot` ADD COLUMN `relapseRiskTriggerLabel` TEXT");
        }
    };

    public static final Migration getMIGRATION_79_80() {
        return MIGRATION_79_80;
    }
}
