/*
 * Room migration from schema 110 to 111 that only creates the makeup edit quota table, whose key
 * lets a user hold each target date once per yearMonth.
 */
package com.tortelix.bridavik.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

val MIGRATION_110_111 = object : Migration(110, 111) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `makeup_edit_quota` (`userId` TEXT NOT NULL, `yearMonth` TEXT NOT NULL, " +
                "`targetDate` TEXT NOT NULL, PRIMARY KEY(`userId`, `yearMonth`, `targetDate`))"
        )
    }
}
