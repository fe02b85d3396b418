/*
 * Defines the Room migration from schema version 101 to 102, which adds a table of behavior
 * episode outcome corrections with two indexes; the getter returns the one static instance.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

/**
 * @brief Holds migration101 to102 helper definitions.
 */
public final class Migration101To102Kt {
    /**
     * @brief Stores migration 101 102.
     */
    private static final Migration MIGRATION_101_102 = new Migration(101, 102) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The table is listed before its indexes because they need it to exist. The composite
            // key lets one action attempt hold several corrections, one per correctionVersion. The
            // unique (userId, requestId) index rejects a second correction that reuses a request
            // id. IF NOT EXISTS keeps a rerun from failing on an existing table or index.
            MigrationSql.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `behavior_episode_outcome_corrections` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `recommendationInstanceId` TEXT NOT NULL, `actionAttemptId` TEXT NOT NULL, `correctionVersion` INTEGER NOT NULL, `previousResult` TEXT NOT NULL, `immediateResult` TEXT NOT NULL, `correctedAt` INTEGER NOT NULL, `serverReceivedAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `actionAttemptId`, `correctionVersion`))",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_episode_outcome_corrections_userId_requestId` ON `behavior_episode_outcome_corrections` (`userId`, `requestId`)",
                    "CREATE INDEX IF NOT EXISTS `index_behavior_episode_outcome_corrections_userId_recommendationInstanceId` ON `behavior_episode_outcome_corrections` (`userId`, `recommendationInstanceId`)");
        }
    };

    public static final Migration getMIGRATION_101_102() {
        return MIGRATION_101_102;
    }
}
