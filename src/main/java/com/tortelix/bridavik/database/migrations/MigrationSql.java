package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs a migration's statements one after another, in the order given, on the migrating database.
 */
final class MigrationSql {
    private MigrationSql() {
    }

    static void execAll(SupportSQLiteDatabase db, String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
