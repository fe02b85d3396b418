/*
 * Room migration from schema 100 to 101 that only creates the recommendation anchor table, keyed
 * so each user, episode type and episode id maps to one recommendation instance id.
 */
package com.tortelix.bridavik.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

val MIGRATION_100_101 = object : Migration(100, 101) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `behavior_episode_recommendation_anchor` (`userId` TEXT NOT NULL, " +
                "`episodeType` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `recommendationInstanceId` TEXT NOT NULL, " +
                "PRIMARY KEY(`userId`, `episodeType`, `episodeId`))"
        )
    }
}
