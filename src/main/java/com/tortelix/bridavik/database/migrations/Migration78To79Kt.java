package com.tortelix.bridavik.database.migrations;

import b9.SqliteDatabase;

import t8.Migration;

/**
 * @brief Holds migration78 to79 helper definitions.
 */
public final class Migration78To79Kt {
    /**
     * @brief Stores migration 78 79.
     */
    private static final Migration MIGRATION_78_79 = new Migration(78, 79) {
        @Override
        public void migrate(SqliteDatabase db) {
            // The NOT NULL columns need defaults for existing snapshots. Existing rows get 0 for
            // the flag and '[]', an empty JSON array, for both JSON fields.
            com.umeng.commonsdk.a_2.u(db, "db",
                    "ALTER TABLE `recovery_display_snapshot` ADD COLUMN "
                            + "`isRiskInsufficientData` INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE `recovery_display_snapshot` ADD COLUMN "
                            + "`keyFactsJson` TEXT NOT NULL DEFAULT '[]'",
                    "ALTER TABLE `recovery_display_snapshot` ADD COLUMN "
                            + "`addictionProfileJson` TEXT NOT NULL DEFAULT '[]'"
            );
        }
    };

    public static final Migration getMIGRATION_78_79() {
        return MIGRATION_78_79;
    }
}
