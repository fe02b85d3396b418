/*
 * Upgrades the schema from version 78 to 79 by adding three NOT NULL columns to
 * recovery_display_snapshot, each with a default that existing rows take on.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

/**
 * @brief Holds migration78 to79 helper definitions.
 */
public final class Migration78To79Kt {
    /**
     * @brief Stores migration 78 79.
     */
    private static final Migration MIGRATION_78_79 = new Migration(78, 79) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // SQLite adds one column per ALTER TABLE, hence three statements. Existing snapshots
            // get 0 for the flag and an empty JSON array '[]' for both JSON columns.
            MigrationSql.execAll(db,
                    "ALTER TABLE `recovery_display_snapshot` ADD COLUMN "
                            + "`isRiskInsufficientData` INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE `recovery_display_snapshot` ADD COLUMN "
                            + "`keyFactsJson` TEXT NOT NULL DEFAULT '[]'",
                    "ALTER TABLE `recovery_display_snapshot` ADD COLUMN "
                            + "`addictionProfileJson` TEXT NOT NULL DEFAULT '[]'"
            );
        }
    };

    /**
     * Returns the same static instance on every call.
     */
    public static final Migration getMIGRATION_78_79() {
        return MIGRATION_78_79;
    }
}
