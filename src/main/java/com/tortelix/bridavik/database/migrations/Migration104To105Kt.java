/*
 * Upgrades the schema from version 104 to 105 by creating the local store for proactive features.
 * It adds projection tables for per-user state, risk windows, plans, instances and decisions, a
 * command outbox, and a table of schedule intents. Each table is keyed by userId plus its own id,
 * so rows of different users never collide. The statements run in three execAll batches followed
 * by two direct execSQL calls. Each index comes after the CREATE TABLE it depends on, so the
 * batches must keep this order.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

/**
 * @brief Holds migration104 to105 helper definitions.
 */
public final class Migration104To105Kt {
    /**
     * @brief Stores migration 104 105.
     */
    private static final Migration MIGRATION_104_105 = new Migration(104, 105) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // proactive_projection_states has userId alone as its key, so it holds at most one
            // state row per user, and its cursor may be NULL. Risk windows carry a position column
            // next to their revision, and plans carry both a revision and a version.
            MigrationSql.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `proactive_projection_states` (\n"
                            + "    `userId` TEXT NOT NULL, `snapshotVersion` INTEGER NOT NULL, `state` TEXT NOT NULL,\n"
                            + "    `reason` TEXT NOT NULL, `serverTime` INTEGER NOT NULL, `gatesJson` TEXT NOT NULL,\n"
                            + "    `cursor` TEXT, `syncedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`)\n"
                            + ")",
                    "CREATE TABLE IF NOT EXISTS `proactive_risk_window_projections` (\n"
                            + "    `userId` TEXT NOT NULL, `riskWindowId` TEXT NOT NULL, `position` INTEGER NOT NULL,\n"
                            + "    `revision` INTEGER NOT NULL,\n"
                            + "    `projectionJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `riskWindowId`)\n"
                            + ")",
                    "CREATE TABLE IF NOT EXISTS `proactive_plan_projections` (\n"
                            + "    `userId` TEXT NOT NULL, `planId` TEXT NOT NULL, `revision` INTEGER NOT NULL,\n"
                            + "    `version` INTEGER NOT NULL, `projectionJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `planId`)\n"
                            + ")"
            );
            // The unique (userId, decisionInstanceId) index lets one decision instance map to at
            // most one instance row. The (userId, planId, status, scheduledAt) index serves
            // queries that filter by plan and status and range over scheduled time. The decision
            // projection table is created here, but its instance index waits for the next batch.
            MigrationSql.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `proactive_instance_projections` (\n"
                            + "    `userId` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `decisionInstanceId` TEXT NOT NULL,\n"
                            + "    `planId` TEXT NOT NULL, `planRevision` INTEGER NOT NULL, `version` INTEGER NOT NULL,\n"
                            + "    `status` TEXT NOT NULL, `scheduledAt` INTEGER NOT NULL, `projectionJson` TEXT NOT NULL,\n"
                            + "    PRIMARY KEY(`userId`, `instanceId`)\n"
                            + ")",
                    "CREATE UNIQUE INDEX IF NOT EXISTS\n"
                            + "`index_proactive_instance_projections_userId_decisionInstanceId`\n"
                            + "ON `proactive_instance_projections` (`userId`, `decisionInstanceId`)",
                    "CREATE INDEX IF NOT EXISTS\n"
                            + "`index_proactive_instance_projections_userId_planId_status_scheduledAt`\n"
                            + "ON `proactive_instance_projections` (`userId`, `planId`, `status`, `scheduledAt`)",
                    "CREATE TABLE IF NOT EXISTS `proactive_decision_projections` (\n"
                            + "    `userId` TEXT NOT NULL, `decisionInstanceId` TEXT NOT NULL, `instanceId` TEXT NOT NULL,\n"
                            + "    `actionKey` TEXT NOT NULL, `reasonKey` TEXT NOT NULL, `evidenceRevision` TEXT,\n"
                            + "    `executionSpecJson` TEXT NOT NULL, `contractVersion` INTEGER NOT NULL,\n"
                            + "    PRIMARY KEY(`userId`, `decisionInstanceId`)\n"
                            + ")"
            );
            // This index follows the CREATE TABLE of the previous batch and fails if moved ahead
            // of it. With the instance table's unique decisionInstanceId index, it keeps instances
            // and decisions one-to-one per user. The outbox (userId, status, createdAt) index
            // serves scans of one status in creation order. The (userId, targetType, targetId)
            // index finds every command aimed at one target.
            MigrationSql.execAll(db,
                    "CREATE UNIQUE INDEX IF NOT EXISTS\n"
                            + "`index_proactive_decision_projections_userId_instanceId`\n"
                            + "ON `proactive_decision_projections` (`userId`, `instanceId`)",
                    "CREATE TABLE IF NOT EXISTS `proactive_command_outbox` (\n"
                            + "    `userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `targetType` TEXT NOT NULL,\n"
                            + "    `targetId` TEXT NOT NULL, `expectedVersion` INTEGER NOT NULL, `command` TEXT NOT NULL,\n"
                            + "    `payloadJson` TEXT NOT NULL, `status` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL,\n"
                            + "    `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `terminalCode` TEXT,\n"
                            + "    PRIMARY KEY(`userId`, `requestId`)\n"
                            + ")",
                    "CREATE INDEX IF NOT EXISTS\n"
                            + "`index_proactive_command_outbox_userId_status_createdAt`\n"
                            + "ON `proactive_command_outbox` (`userId`, `status`, `createdAt`)",
                    "CREATE INDEX IF NOT EXISTS\n"
                            + "`index_proactive_command_outbox_userId_targetType_targetId`\n"
                            + "ON `proactive_command_outbox` (`userId`, `targetType`, `targetId`)"
            );
            // The (userId, instanceId) key holds at most one schedule intent per instance; writing
            // a second intent for the same instance needs an update or a replace.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `proactive_schedule_intents` (\n"
                            + "    `userId` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `expectedVersion` INTEGER NOT NULL,\n"
                            + "    `operation` TEXT NOT NULL, `scheduledAt` INTEGER NOT NULL, `status` TEXT NOT NULL,\n"
                            + "    `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL,\n"
                            + "    PRIMARY KEY(`userId`, `instanceId`)\n"
                            + ")"
            );
            // Created only after the CREATE TABLE above, because it indexes
            // proactive_schedule_intents. It serves lookups of intents with a given status ordered
            // or bounded by scheduledAt.
            db.execSQL(
                    "CREATE INDEX IF NOT EXISTS\n"
                            + "`index_proactive_schedule_intents_userId_status_scheduledAt`\n"
                            + "ON `proactive_schedule_intents` (`userId`, `status`, `scheduledAt`)"
            );
        }
    };

    /**
     * Returns the same static instance on every call.
     */
    public static final Migration getMIGRATION_104_105() {
        return MIGRATION_104_105;
    }
}
