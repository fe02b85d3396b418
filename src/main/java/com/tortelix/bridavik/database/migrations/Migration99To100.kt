/*
 * Room migration 99→100: adds a nullable TEXT column nextDecisionJson to
 * behavior_episode_recommendation_cache, so existing cache rows hold NULL.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_99_100 = object : Migration(99, 100) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `behavior_episode_recommendation_cache` ADD COLUMN `nextDecisionJson` TEXT")
    }
}
