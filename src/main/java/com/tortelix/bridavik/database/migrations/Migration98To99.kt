/*
 * Room migration 98→99: adds a nullable TEXT column sourceTimezone to behavior_sos_events, so
 * existing rows read NULL.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_98_99 = object : Migration(98, 99) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `behavior_sos_events` ADD COLUMN `sourceTimezone` TEXT")
    }
}
