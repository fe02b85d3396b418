/*
 * Creates behavior_episode_recommendation_cache. Its primary key on userId, episodeType, episodeId
 * and slotKey allows one cached recommendation per slot of an episode. A separate unique index on
 * (userId, recommendationInstanceId) stops one user's instance id from appearing in two rows, so a
 * plain insert that reuses an instance id in another slot conflicts.
 * predecessorRecommendationInstanceId is the only nullable column, and no column has a default.
 */
package com.tortelix.bridavik.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 96 -> 97。
 */
val MIGRATION_96_97 = object : Migration(96, 97) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `behavior_episode_recommendation_cache` (
                `userId` TEXT NOT NULL,
                `episodeType` TEXT NOT NULL,
                `episodeId` TEXT NOT NULL,
                `slotKey` TEXT NOT NULL,
                `recommendationInstanceId` TEXT NOT NULL,
                `predecessorRecommendationInstanceId` TEXT,
                `actionKey` TEXT NOT NULL,
                `reasonCode` TEXT NOT NULL,
                `recommendationModelVersion` TEXT NOT NULL,
                `title` TEXT NOT NULL,
                `reason` TEXT NOT NULL,
                `estimatedDurationSeconds` INTEGER NOT NULL,
                `generatedAt` INTEGER NOT NULL,
                `cachedAt` INTEGER NOT NULL,
                PRIMARY KEY(`userId`, `episodeType`, `episodeId`, `slotKey`)
            )
            """.trimIndent()
        )
        db.execSQL(
            """
            CREATE UNIQUE INDEX IF NOT EXISTS
            `index_behavior_episode_recommendation_cache_userId_recommendationInstanceId`
            ON `behavior_episode_recommendation_cache` (`userId`, `recommendationInstanceId`)
            """.trimIndent()
        )
    }
}
