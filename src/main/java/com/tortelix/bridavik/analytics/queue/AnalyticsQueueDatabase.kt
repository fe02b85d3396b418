/*
 * Defines a Room database for queued analytics data and the hand-written SQL migrations that carry
 * its schema from version 1 to version 17, one Migration object per step. The schema grows through
 * three groups of tables: the paid-activation flow, its stage outbox and command inbox; per-slot
 * queue health counters; and a general delivery outbox with a single dispatch-state row. Room
 * applies these steps in order of their from and to versions, so each one assumes that every
 * earlier step has already run. Most steps only add columns with defaults, so existing rows stay
 * valid without rewriting them.
 */
package com.tortelix.bridavik.analytics.queue

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tortelix.bridavik.analytics.activation.PaidActivationDao
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxDao
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryQueueHealthDao

/**
 * Room generates the concrete subclass and an implementation for each abstract DAO accessor, and
 * all four DAOs work on the same underlying database file.
 */
abstract class AnalyticsQueueDatabase : RoomDatabase() {
    abstract fun paidActivationDao(): PaidActivationDao
    abstract fun analyticsQueueHealthStatsDao(): AnalyticsQueueHealthStatsDao
    abstract fun analyticsDeliveryOutboxDao(): AnalyticsDeliveryOutboxDao
    abstract fun analyticsDeliveryQueueHealthDao(): AnalyticsDeliveryQueueHealthDao

    /**
     * Each migration is a public value so that it can be registered when the database is built.
     * Room checks the migrated schema against the entity definitions, so the names, types,
     * nullability and defaults in this SQL must match those entities exactly.
     */
    companion object {
        /**
         * Version 2 adds the activation tables. The flow table holds at most one row per slot
         * because slot is the primary key.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `paid_activation_flow` (
                        `slot` TEXT NOT NULL,
                        `flowInstanceId` TEXT NOT NULL,
                        `anonymousId` TEXT NOT NULL,
                        `lastStageKey` TEXT NOT NULL,
                        `lastStageClientEventId` TEXT NOT NULL,
                        `createdAtMillis` INTEGER NOT NULL,
                        `updatedAtMillis` INTEGER NOT NULL,
                        PRIMARY KEY(`slot`)
                    )
                    """.trimIndent(),
                )
                // Stage events are keyed by clientEventId, so inserting the same event id twice
                // hits a primary-key conflict. The sequence and attempts columns have no default,
                // which means the inserting code must supply them.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `paid_activation_stage_outbox` (
                        `clientEventId` TEXT NOT NULL,
                        `flowInstanceId` TEXT NOT NULL,
                        `sequence` INTEGER NOT NULL,
                        `stageKey` TEXT NOT NULL,
                        `payloadJson` TEXT NOT NULL,
                        `createdAtMillis` INTEGER NOT NULL,
                        `attempts` INTEGER NOT NULL,
                        PRIMARY KEY(`clientEventId`)
                    )
                    """.trimIndent(),
                )
            }
        }

        /**
         * The two columns are added first because the UPDATE below writes into
         * recordedStageKeysJson, and it would fail if that column did not yet exist.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `paid_activation_flow` ADD COLUMN `recordedStageKeysJson` TEXT NOT NULL DEFAULT '[]'")
                db.execSQL("ALTER TABLE `paid_activation_flow` ADD COLUMN `recovered` INTEGER NOT NULL DEFAULT 0")
                // Seeds the new key list from each row's existing stage by wrapping it in a
                // one-element JSON array. For example, a lastStageKey of trial becomes ["trial"].
                // Rows on the new schema therefore never hold the default empty array, as long as
                // they already had a stage.
                db.execSQL(
                    """
                    UPDATE `paid_activation_flow`
                    SET `recordedStageKeysJson` = '["' || `lastStageKey` || '"]'
                    """.trimIndent(),
                )
            }
        }

        /**
         * Stage events already waiting in the outbox when this step runs are marked pending
         * through the column default.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    ALTER TABLE `paid_activation_stage_outbox`
                    ADD COLUMN `deliveryStatus` TEXT NOT NULL DEFAULT 'pending'
                    """.trimIndent(),
                )
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // boundUserId is nullable with no default, so flows that existed before this step
                // have no bound user. Their status is set to active through the default.
                db.execSQL("ALTER TABLE `paid_activation_flow` ADD COLUMN `boundUserId` INTEGER")
                db.execSQL(
                    """
                    ALTER TABLE `paid_activation_flow`
                    ADD COLUMN `status` TEXT NOT NULL DEFAULT 'active'
                    """.trimIndent(),
                )
            }
        }

        /**
         * AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so the ids of inbox
         * commands only ever increase.
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `paid_activation_command_inbox` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `payloadJson` TEXT NOT NULL
                    )
                    """.trimIndent(),
                )
            }
        }

        /**
         * Flows that exist when this step runs start their sequence counter at 1.
         */
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "ALTER TABLE `paid_activation_flow` ADD COLUMN `nextSequence` INTEGER NOT NULL DEFAULT 1",
                )
            }
        }

        /**
         * Health counters are kept per slot. The two last-at timestamps are nullable, so NULL can
         * stand for "never happened" rather than a time value.
         */
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `analytics_queue_health_stats` (
                        `slot` TEXT NOT NULL,
                        `periodId` TEXT NOT NULL,
                        `sequence` INTEGER NOT NULL,
                        `expiredCount` INTEGER NOT NULL,
                        `retryExhaustedCount` INTEGER NOT NULL,
                        `nonRetryableCount` INTEGER NOT NULL,
                        `parseInvalidCount` INTEGER NOT NULL,
                        `lastSuccessAtMillis` INTEGER,
                        `lastFailureAtMillis` INTEGER,
                        PRIMARY KEY(`slot`)
                    )
                    """.trimIndent(),
                )
            }
        }

        /**
         * Existing flows get an empty JSON object for the context and an empty JSON array for the
         * surface chain. Both defaults are valid JSON, so reading code can parse them directly
         * without a null check.
         */
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "ALTER TABLE `paid_activation_flow` ADD COLUMN `entryExperienceContextJson` TEXT NOT NULL DEFAULT '{}'",
                )
                db.execSQL(
                    "ALTER TABLE `paid_activation_flow` ADD COLUMN `realizedSurfaceChainJson` TEXT NOT NULL DEFAULT '[]'",
                )
            }
        }

        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "ALTER TABLE `paid_activation_flow` ADD COLUMN `billingOfferSnapshotJson` TEXT NOT NULL DEFAULT '{}'",
                )
            }
        }

        /**
         * Creates the delivery outbox, which uses snake_case column names and a local
         * AUTOINCREMENT key separate from the event id. It also creates its dispatch state table
         * and indexes, and seeds the dispatch row. INSERT OR IGNORE leaves an existing singleton
         * row untouched, so running the step again adds no duplicate.
         */
        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `analytics_delivery_outbox` (
                        `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `client_event_id` TEXT NOT NULL,
                        `event_name` TEXT NOT NULL,
                        `schema_version` INTEGER NOT NULL,
                        `priority` TEXT NOT NULL,
                        `flow_instance_id` TEXT,
                        `flow_sequence` INTEGER,
                        `payload_json` TEXT NOT NULL,
                        `payload_hash` TEXT NOT NULL,
                        `state` TEXT NOT NULL,
                        `created_at` INTEGER NOT NULL,
                        `expire_at` INTEGER NOT NULL,
                        `next_attempt_at` INTEGER NOT NULL,
                        `attempts` INTEGER NOT NULL,
                        `last_error_code` TEXT,
                        `last_error_at` INTEGER,
                        `size_bytes` INTEGER NOT NULL
                    )
                    """.trimIndent(),
                )
                // Dispatch state is keyed by slot, and this step seeds only the slot named
                // singleton. The generation counters start at 0 and -1 respectively.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `analytics_delivery_dispatch_state` (
                        `slot` TEXT NOT NULL,
                        `enqueue_generation` INTEGER NOT NULL,
                        `last_empty_generation` INTEGER NOT NULL,
                        `next_wakeup_at` INTEGER,
                        `policy_version` INTEGER NOT NULL,
                        PRIMARY KEY(`slot`)
                    )
                    """.trimIndent(),
                )
                // This unique index makes the database reject a second outbox row with the same
                // client_event_id, even though local_id differs per row.
                db.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_analytics_delivery_outbox_client_event_id` ON `analytics_delivery_outbox` (`client_event_id`)",
                )
                // The column order matches a lookup that filters on state and next_attempt_at and
                // then orders by priority and created_at. Reordering the columns changes which
                // queries the index can serve.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_analytics_delivery_outbox_state_next_attempt_at_priority_created_at` ON `analytics_delivery_outbox` (`state`, `next_attempt_at`, `priority`, `created_at`)",
                )
                // Lets rows belonging to one flow be found and ordered by their flow sequence.
                // Rows that belong to no flow hold NULL in both columns.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_analytics_delivery_outbox_flow_instance_id_flow_sequence` ON `analytics_delivery_outbox` (`flow_instance_id`, `flow_sequence`)",
                )
                // Supports finding rows by expiry time, for example all rows whose expire_at is
                // earlier than the current time.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_analytics_delivery_outbox_expire_at` ON `analytics_delivery_outbox` (`expire_at`)",
                )
                // Seed the single dispatch state row
                db.execSQL(
                    """
                    INSERT OR IGNORE INTO `analytics_delivery_dispatch_state`
                        (`slot`, `enqueue_generation`, `last_empty_generation`, `next_wakeup_at`, `policy_version`)
                    VALUES ('singleton', 0, -1, NULL, 0)
                    """.trimIndent(),
                )
            }
        }

        /**
         * Timestamp and error-code columns are nullable and start empty, while the count columns
         * start at 0 for the existing dispatch row.
         */
        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `analytics_delivery_outbox` ADD COLUMN `first_failed_at` INTEGER")
                db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `dropped_receipt_count` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `protocol_error_count` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `last_protocol_error_code` TEXT")
                db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `last_protocol_error_at` INTEGER")
            }
        }

        /**
         * Existing outbox rows start with a replay count of 0 and no revision.
         */
        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "ALTER TABLE `analytics_delivery_outbox` ADD COLUMN `dead_letter_replay_count` INTEGER NOT NULL DEFAULT 0",
                )
                db.execSQL(
                    "ALTER TABLE `analytics_delivery_outbox` ADD COLUMN `dead_letter_revision` TEXT",
                )
            }
        }

        /**
         * Adds six counters to the dispatch row, all starting at 0.
         */
        val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `consecutive_critical_batches` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `expired_critical_count` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `expired_standard_count` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `evicted_critical_count` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `evicted_standard_count` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `flow_gap_count` INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite's ALTER TABLE adds only one column per statement, so each receipt counter
                // gets its own statement.
                listOf(
                    "receipt_accepted_critical_count",
                    "receipt_accepted_standard_count",
                    "receipt_deduped_critical_count",
                    "receipt_deduped_standard_count",
                    "receipt_rejected_critical_count",
                    "receipt_rejected_standard_count",
                    "receipt_dropped_critical_count",
                    "receipt_dropped_standard_count",
                ).forEach { column ->
                    db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `$column` INTEGER NOT NULL DEFAULT 0")
                }
                db.execSQL("ALTER TABLE `analytics_delivery_dispatch_state` ADD COLUMN `last_receipt_at` INTEGER")
                // The scheduler counters go to the health stats table, not the dispatch table.
                // Every existing slot row starts with a count of 0 and a NULL timestamp.
                db.execSQL("ALTER TABLE `analytics_queue_health_stats` ADD COLUMN `schedulerErrorCount` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `analytics_queue_health_stats` ADD COLUMN `lastSchedulerErrorAtMillis` INTEGER")
            }
        }

        /**
         * This step reuses a Migration value held in a separate object. Its SQL is not written in
         * this class.
         */
        val MIGRATION_15_16 = AnalyticsLegacyOutboxContractMigration.MIGRATION_15_16

        val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Six failure counters are added to the health stats table, one statement each,
                // all starting at 0.
                listOf(
                    "networkFailureCount",
                    "httpAuthFailureCount",
                    "httpTimeoutFailureCount",
                    "httpRateLimitFailureCount",
                    "httpServerFailureCount",
                    "httpOtherFailureCount",
                ).forEach { column ->
                    db.execSQL("ALTER TABLE `analytics_queue_health_stats` ADD COLUMN `$column` INTEGER NOT NULL DEFAULT 0")
                }
            }
        }
    }
}
