/*
 * Upgrades 93 to 94 by creating three tables for episode actions, with their indexes. They are a
 * fact table per user and recommendation instance, an outbox of pending requests with retry and
 * lease columns, and a per-user reconciliation cursor.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration93To94Kt {
    private static final Migration MIGRATION_93_94 = new Migration(93, 94) {
        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabase) {
            // Keyed on userId plus recommendationInstanceId, so each user has one fact row per
            // recommendation instance. The same instance id under two users gives two rows.
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `behavior_episode_action_facts` (\n    `recommendationInstanceId` TEXT NOT NULL,\n    `userId` TEXT NOT NULL,\n    `episodeId` TEXT NOT NULL,\n    `actionAttemptId` TEXT,\n    `factJson` TEXT NOT NULL,\n    `clientUpdatedAt` INTEGER NOT NULL,\n    `serverReceivedAt` INTEGER,\n    `createdAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`userId`, `recommendationInstanceId`)\n)");
            sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_episode_action_facts_userId_episodeId` ON `behavior_episode_action_facts` (`userId`, `episodeId`)");
            // actionAttemptId is nullable and SQLite counts NULLs as distinct. So many of a user's
            // facts can lack an attempt id, while a non-null id belongs to only one fact per user.
            sqliteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_behavior_episode_action_facts_userId_actionAttemptId` ON `behavior_episode_action_facts` (`userId`, `actionAttemptId`)");
            // Unlike behavior_outbox, the key pairs userId with requestId, so the same requestId
            // can appear once for each user.
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `behavior_episode_action_outbox` (\n    `requestId` TEXT NOT NULL,\n    `userId` TEXT NOT NULL,\n    `recommendationInstanceId` TEXT NOT NULL,\n    `payloadJson` TEXT NOT NULL,\n    `status` TEXT NOT NULL,\n    `attemptCount` INTEGER NOT NULL,\n    `nextAttemptAt` INTEGER NOT NULL,\n    `leaseOwner` TEXT,\n    `leaseExpiresAt` INTEGER,\n    `lastHttpStatus` INTEGER,\n    `lastErrorCode` TEXT,\n    `createdAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL,\n    `acceptedAt` INTEGER,\n    PRIMARY KEY(`userId`, `requestId`)\n)");
            sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_episode_action_outbox_userId_status_nextAttemptAt` ON `behavior_episode_action_outbox` (`userId`, `status`, `nextAttemptAt`)");
            sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_behavior_episode_action_outbox_userId_recommendationInstanceId` ON `behavior_episode_action_outbox` (`userId`, `recommendationInstanceId`)");
            // cursor is NOT NULL here, unlike in behavior_reconciliation_states, so each row must
            // be inserted with a cursor value.
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `behavior_episode_action_reconciliation_states` (\n    `userId` TEXT NOT NULL,\n    `cursor` TEXT NOT NULL,\n    `updatedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`userId`)\n)");
        }
    };

    public static final Migration getMIGRATION_93_94() {
        return MIGRATION_93_94;
    }
}
