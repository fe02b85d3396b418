/*
 * Defines a SQLite database of five tables (paid activation flows, a command inbox, queue health
 * counters, a delivery outbox and dispatch state) and hands out four DAOs that read and write
 * them. When Room opens the file, the delegate from createOpenDelegate either builds every table
 * from its DDL or, on an existing file, checks each table against the schema it expects and
 * reports the first mismatch. The table names listed in createOpenDelegate,
 * createInvalidationTracker and clearAllTables must stay in step, because each of those three
 * places repeats the same five names. The DAOs are built lazily against this instance and share
 * its connections.
 */
package com.tortelix.bridavik.analytics.queue

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.tortelix.bridavik.analytics.activation.PaidActivationDao
import com.tortelix.bridavik.analytics.activation.PaidActivationDao_Impl
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxDao
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxDao_Impl
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryQueueHealthDao
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryQueueHealthDao_Impl

import kotlin.reflect.KClass

/**
 * Concrete database class for schema version 17. It supplies the open delegate, the invalidation
 * tracker, table clearing, converter and migration metadata, and one cached DAO for each abstract
 * accessor of AnalyticsQueueDatabase.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class AnalyticsQueueDatabase_Impl : AnalyticsQueueDatabase() {
  /**
   * Kotlin's lazy uses synchronized mode by default, so concurrent first callers of
   * paidActivationDao() still share a single PaidActivationDao_Impl bound to this database.
   */
  private val _paidActivationDao: Lazy<PaidActivationDao> = lazy {
    PaidActivationDao_Impl(this)
  }

  /**
   * Same lazy pattern as the field above. The DAO is built on first access to
   * analyticsQueueHealthStatsDao() and reused for the life of this database object.
   */
  private val _analyticsQueueHealthStatsDao: Lazy<AnalyticsQueueHealthStatsDao> = lazy {
    AnalyticsQueueHealthStatsDao_Impl(this)
  }

  /**
   * Built on first access and then reused. It is constructed with this database, so its queries
   * run through this instance's connections and invalidation tracker.
   */
  private val _analyticsDeliveryOutboxDao: Lazy<AnalyticsDeliveryOutboxDao> = lazy {
    AnalyticsDeliveryOutboxDao_Impl(this)
  }

  /**
   * Built lazily like the other three DAO holders. Its value is returned by
   * analyticsDeliveryQueueHealthDao().
   */
  private val _analyticsDeliveryQueueHealthDao: Lazy<AnalyticsDeliveryQueueHealthDao> = lazy {
    AnalyticsDeliveryQueueHealthDao_Impl(this)
  }

  /**
   * Room calls this while opening the file and uses the returned delegate to create, migrate and
   * validate the schema. The delegate holds no state of its own; it only acts on the connection it
   * is given.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version and two identity hashes. The first hash must be the
    // same string that createAllTables writes into room_master_table; if the two differ, an
    // existing file fails the identity check on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(17,
        "a1f376d5ebc0f801f631497b964feb0e", "58f586ea1c974568cc9309d27da2f316") {
      // Runs only for a fresh file. Every statement uses IF NOT EXISTS, so running it again over
      // tables that already exist leaves them untouched rather than failing.
      public override fun createAllTables(connection: SQLiteConnection): Unit {
        // One row per slot, because slot is the only primary key. The JSON columns default to '[]'
        // or '{}', nextSequence defaults to 1 and status defaults to 'active'. These default texts
        // must match the quoted defaults in onValidateSchema character for character, or
        // validation reports a mismatch.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `paid_activation_flow` (`slot` TEXT NOT NULL, `flowInstanceId` TEXT NOT NULL, `anonymousId` TEXT NOT NULL, `lastStageKey` TEXT NOT NULL, `lastStageClientEventId` TEXT NOT NULL, `recordedStageKeysJson` TEXT NOT NULL DEFAULT '[]', `nextSequence` INTEGER NOT NULL DEFAULT 1, `recovered` INTEGER NOT NULL DEFAULT 0, `boundUserId` INTEGER, `status` TEXT NOT NULL DEFAULT 'active', `entryExperienceContextJson` TEXT NOT NULL DEFAULT '{}', `realizedSurfaceChainJson` TEXT NOT NULL DEFAULT '[]', `billingOfferSnapshotJson` TEXT NOT NULL DEFAULT '{}', `createdAtMillis` INTEGER NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`slot`))")
        // The AUTOINCREMENT key gives each new row a fresh id that SQLite will not reuse after a
        // row is deleted. This differs from a plain integer primary key, where a deleted maximum
        // id can be handed out again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `paid_activation_command_inbox` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `payloadJson` TEXT NOT NULL)")
        // A single row per slot holds the counters and timestamps. Only the three last*AtMillis
        // columns allow NULL, which onValidateSchema mirrors by passing notNull=false for exactly
        // those three columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analytics_queue_health_stats` (`slot` TEXT NOT NULL, `periodId` TEXT NOT NULL, `sequence` INTEGER NOT NULL, `expiredCount` INTEGER NOT NULL, `retryExhaustedCount` INTEGER NOT NULL, `nonRetryableCount` INTEGER NOT NULL, `parseInvalidCount` INTEGER NOT NULL, `schedulerErrorCount` INTEGER NOT NULL, `networkFailureCount` INTEGER NOT NULL, `httpAuthFailureCount` INTEGER NOT NULL, `httpTimeoutFailureCount` INTEGER NOT NULL, `httpRateLimitFailureCount` INTEGER NOT NULL, `httpServerFailureCount` INTEGER NOT NULL, `httpOtherFailureCount` INTEGER NOT NULL, `lastSuccessAtMillis` INTEGER, `lastFailureAtMillis` INTEGER, `lastSchedulerErrorAtMillis` INTEGER, PRIMARY KEY(`slot`))")
        // Each queued event is one row keyed by local_id. The nullable columns are
        // flow_instance_id, flow_sequence, last_error_code, last_error_at, first_failed_at and
        // dead_letter_revision; every other column must be supplied on insert, since none of them
        // has a DEFAULT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analytics_delivery_outbox` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_event_id` TEXT NOT NULL, `event_name` TEXT NOT NULL, `schema_version` INTEGER NOT NULL, `priority` TEXT NOT NULL, `flow_instance_id` TEXT, `flow_sequence` INTEGER, `payload_json` TEXT NOT NULL, `payload_hash` TEXT NOT NULL, `state` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `expire_at` INTEGER NOT NULL, `next_attempt_at` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `last_error_code` TEXT, `last_error_at` INTEGER, `first_failed_at` INTEGER, `dead_letter_replay_count` INTEGER NOT NULL, `dead_letter_revision` TEXT, `size_bytes` INTEGER NOT NULL)")
        // The unique index makes a second row with the same client_event_id violate a constraint.
        // What then happens to the second insert depends on the conflict strategy of the inserting
        // DAO.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_analytics_delivery_outbox_client_event_id` ON `analytics_delivery_outbox` (`client_event_id`)")
        // Columns are ordered state, next_attempt_at, priority, created_at. SQLite can therefore
        // use this index for an equality on state followed by a range or an ordering on
        // next_attempt_at, but not for a filter on priority alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_analytics_delivery_outbox_state_next_attempt_at_priority_created_at` ON `analytics_delivery_outbox` (`state`, `next_attempt_at`, `priority`, `created_at`)")
        // Lets SQLite look up rows by flow_instance_id and walk them in flow_sequence order. Rows
        // whose flow columns are NULL are still indexed.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_analytics_delivery_outbox_flow_instance_id_flow_sequence` ON `analytics_delivery_outbox` (`flow_instance_id`, `flow_sequence`)")
        // A single-column index on expire_at, so a range condition such as expire_at < now can use
        // the index instead of scanning the whole outbox.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_analytics_delivery_outbox_expire_at` ON `analytics_delivery_outbox` (`expire_at`)")
        // A single row per slot of counters and nullable timestamps. None of its columns has a
        // DEFAULT, so every insert must supply each NOT NULL column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analytics_delivery_dispatch_state` (`slot` TEXT NOT NULL, `enqueue_generation` INTEGER NOT NULL, `last_empty_generation` INTEGER NOT NULL, `next_wakeup_at` INTEGER, `policy_version` INTEGER NOT NULL, `dropped_receipt_count` INTEGER NOT NULL, `protocol_error_count` INTEGER NOT NULL, `last_protocol_error_code` TEXT, `last_protocol_error_at` INTEGER, `consecutive_critical_batches` INTEGER NOT NULL, `expired_critical_count` INTEGER NOT NULL, `expired_standard_count` INTEGER NOT NULL, `evicted_critical_count` INTEGER NOT NULL, `evicted_standard_count` INTEGER NOT NULL, `flow_gap_count` INTEGER NOT NULL, `receipt_accepted_critical_count` INTEGER NOT NULL, `receipt_accepted_standard_count` INTEGER NOT NULL, `receipt_deduped_critical_count` INTEGER NOT NULL, `receipt_deduped_standard_count` INTEGER NOT NULL, `receipt_rejected_critical_count` INTEGER NOT NULL, `receipt_rejected_standard_count` INTEGER NOT NULL, `receipt_dropped_critical_count` INTEGER NOT NULL, `receipt_dropped_standard_count` INTEGER NOT NULL, `last_receipt_at` INTEGER, PRIMARY KEY(`slot`))")
        // Room keeps its schema identity in this table. It is created here alongside the entity
        // tables, but dropAllTables leaves it in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps at most one identity row, so running this again
        // overwrites the stored hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1f376d5ebc0f801f631497b964feb0e')")
      }

      // Drops the five entity tables in the order they were created. No foreign keys link them, so
      // the order does not matter. room_master_table is not dropped here, and its row is
      // overwritten the next time createAllTables runs.
      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `paid_activation_flow`")
        connection.execSQL("DROP TABLE IF EXISTS `paid_activation_command_inbox`")
        connection.execSQL("DROP TABLE IF EXISTS `analytics_queue_health_stats`")
        connection.execSQL("DROP TABLE IF EXISTS `analytics_delivery_outbox`")
        connection.execSQL("DROP TABLE IF EXISTS `analytics_delivery_dispatch_state`")
      }

      // Nothing extra is done after the tables are created.
      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // The invalidation tracker must be set up on every open, so that writes made through this
      // connection notify observers of the five tracked tables.
      public override fun onOpen(connection: SQLiteConnection): Unit {
        internalInitInvalidationTracker(connection)
      }

      // Removes full-text-search sync triggers before migrations change tables. Otherwise a
      // leftover trigger could fire against a table while it is being rebuilt.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrations; onValidateSchema checks the result afterwards.
      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Checks the five tables one at a time, in the same order as createAllTables, and returns at
      // the first mismatch. For each table it builds the expected TableInfo, reads the live one
      // from the connection and compares the two. It returns a valid result only if all five
      // match.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Map from column name to its expected description. The Column arguments are name, SQL
        // type, notNull, primary-key position (0 when the column is not part of the key) and the
        // default as SQL text.
        val _columnsPaidActivationFlow: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Position 1 marks slot as the first and only primary-key column. If the live table had a
        // different key, reading it back would give slot position 0 and the comparison would fail.
        _columnsPaidActivationFlow.put("slot", TableInfo.Column("slot", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("flowInstanceId", TableInfo.Column("flowInstanceId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("anonymousId", TableInfo.Column("anonymousId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("lastStageKey", TableInfo.Column("lastStageKey", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("lastStageClientEventId",
            TableInfo.Column("lastStageClientEventId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default is written as the SQL literal including its quotes, '[]', matching DEFAULT
        // '[]' in the CREATE statement. Columns without a DEFAULT pass null.
        _columnsPaidActivationFlow.put("recordedStageKeysJson",
            TableInfo.Column("recordedStageKeysJson", "TEXT", true, 0, "'[]'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("nextSequence", TableInfo.Column("nextSequence", "INTEGER",
            true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("recovered", TableInfo.Column("recovered", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        // notNull is false here because boundUserId is the only paid_activation_flow column
        // declared without NOT NULL. Adding NOT NULL to the DDL without also changing this flag
        // would make every later open fail validation.
        _columnsPaidActivationFlow.put("boundUserId", TableInfo.Column("boundUserId", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("status", TableInfo.Column("status", "TEXT", true, 0,
            "'active'", TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("entryExperienceContextJson",
            TableInfo.Column("entryExperienceContextJson", "TEXT", true, 0, "'{}'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("realizedSurfaceChainJson",
            TableInfo.Column("realizedSurfaceChainJson", "TEXT", true, 0, "'[]'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("billingOfferSnapshotJson",
            TableInfo.Column("billingOfferSnapshotJson", "TEXT", true, 0, "'{}'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("createdAtMillis", TableInfo.Column("createdAtMillis",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationFlow.put("updatedAtMillis", TableInfo.Column("updatedAtMillis",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty because this table declares no foreign keys and no indices. Any
        // index added to the DDL would also have to be listed here.
        val _foreignKeysPaidActivationFlow: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPaidActivationFlow: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPaidActivationFlow: TableInfo = TableInfo("paid_activation_flow",
            _columnsPaidActivationFlow, _foreignKeysPaidActivationFlow, _indicesPaidActivationFlow)
        // read inspects the live table on this connection and collects its columns, foreign keys
        // and indices, so the comparison covers all three parts.
        val _existingPaidActivationFlow: TableInfo = read(connection, "paid_activation_flow")
        // Any difference in a column's type, nullability, key position or default, or in the index
        // set, makes the two TableInfo values unequal.
        if (!_infoPaidActivationFlow.equals(_existingPaidActivationFlow)) {
          // The message names the table and its entity class and prints both the expected and the
          // found schema, so the log shows the exact differing column or index.
          return RoomOpenDelegate.ValidationResult(false, "paid_activation_flow(com.tortelix.bridavik.analytics.activation.PaidActivationFlowEntity).\n"
                  + " Expected:\n" + _infoPaidActivationFlow + "\n" + " Found:\n" +
                  _existingPaidActivationFlow)
        }
        // Two columns: id is primary-key position 1 and payloadJson is a required text column.
        // Neither has a default.
        val _columnsPaidActivationCommandInbox: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPaidActivationCommandInbox.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPaidActivationCommandInbox.put("payloadJson", TableInfo.Column("payloadJson", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPaidActivationCommandInbox: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPaidActivationCommandInbox: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPaidActivationCommandInbox: TableInfo =
            TableInfo("paid_activation_command_inbox", _columnsPaidActivationCommandInbox,
            _foreignKeysPaidActivationCommandInbox, _indicesPaidActivationCommandInbox)
        val _existingPaidActivationCommandInbox: TableInfo =
            read(connection, "paid_activation_command_inbox")
        if (!_infoPaidActivationCommandInbox.equals(_existingPaidActivationCommandInbox)) {
          return RoomOpenDelegate.ValidationResult(false, "paid_activation_command_inbox(com.tortelix.bridavik.analytics.activation.PaidActivationCommandEntity).\n"
                  + " Expected:\n" + _infoPaidActivationCommandInbox + "\n" + " Found:\n" +
                  _existingPaidActivationCommandInbox)
        }
        // slot is primary-key position 1 and every count column is a required INTEGER with no
        // default, matching the CREATE statement.
        val _columnsAnalyticsQueueHealthStats: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAnalyticsQueueHealthStats.put("slot", TableInfo.Column("slot", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("periodId", TableInfo.Column("periodId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("sequence", TableInfo.Column("sequence", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("expiredCount", TableInfo.Column("expiredCount",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("retryExhaustedCount",
            TableInfo.Column("retryExhaustedCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("nonRetryableCount",
            TableInfo.Column("nonRetryableCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("parseInvalidCount",
            TableInfo.Column("parseInvalidCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("schedulerErrorCount",
            TableInfo.Column("schedulerErrorCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("networkFailureCount",
            TableInfo.Column("networkFailureCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("httpAuthFailureCount",
            TableInfo.Column("httpAuthFailureCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("httpTimeoutFailureCount",
            TableInfo.Column("httpTimeoutFailureCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("httpRateLimitFailureCount",
            TableInfo.Column("httpRateLimitFailureCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("httpServerFailureCount",
            TableInfo.Column("httpServerFailureCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("httpOtherFailureCount",
            TableInfo.Column("httpOtherFailureCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The last three columns pass notNull=false to match the nullable timestamps in the DDL.
        _columnsAnalyticsQueueHealthStats.put("lastSuccessAtMillis",
            TableInfo.Column("lastSuccessAtMillis", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("lastFailureAtMillis",
            TableInfo.Column("lastFailureAtMillis", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsQueueHealthStats.put("lastSchedulerErrorAtMillis",
            TableInfo.Column("lastSchedulerErrorAtMillis", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAnalyticsQueueHealthStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnalyticsQueueHealthStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnalyticsQueueHealthStats: TableInfo =
            TableInfo("analytics_queue_health_stats", _columnsAnalyticsQueueHealthStats,
            _foreignKeysAnalyticsQueueHealthStats, _indicesAnalyticsQueueHealthStats)
        val _existingAnalyticsQueueHealthStats: TableInfo =
            read(connection, "analytics_queue_health_stats")
        if (!_infoAnalyticsQueueHealthStats.equals(_existingAnalyticsQueueHealthStats)) {
          return RoomOpenDelegate.ValidationResult(false, "analytics_queue_health_stats(com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStatsEntity).\n"
                  + " Expected:\n" + _infoAnalyticsQueueHealthStats + "\n" + " Found:\n" +
                  _existingAnalyticsQueueHealthStats)
        }
        // Only local_id has key position 1. The six nullable outbox columns are marked false
        // below, and all others are true.
        val _columnsAnalyticsDeliveryOutbox: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAnalyticsDeliveryOutbox.put("local_id", TableInfo.Column("local_id", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("client_event_id",
            TableInfo.Column("client_event_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("event_name", TableInfo.Column("event_name", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("schema_version",
            TableInfo.Column("schema_version", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("priority", TableInfo.Column("priority", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("flow_instance_id",
            TableInfo.Column("flow_instance_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("flow_sequence",
            TableInfo.Column("flow_sequence", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("payload_json", TableInfo.Column("payload_json", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("payload_hash", TableInfo.Column("payload_hash", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("state", TableInfo.Column("state", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("created_at", TableInfo.Column("created_at", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("expire_at", TableInfo.Column("expire_at", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("next_attempt_at", TableInfo.Column("next_attempt_at",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("attempts", TableInfo.Column("attempts", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("last_error_code",
            TableInfo.Column("last_error_code", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("last_error_at",
            TableInfo.Column("last_error_at", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("first_failed_at",
            TableInfo.Column("first_failed_at", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("dead_letter_replay_count",
            TableInfo.Column("dead_letter_replay_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("dead_letter_revision",
            TableInfo.Column("dead_letter_revision", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryOutbox.put("size_bytes", TableInfo.Column("size_bytes", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAnalyticsDeliveryOutbox: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnalyticsDeliveryOutbox: MutableSet<TableInfo.Index> = mutableSetOf()
        // The true flag marks this index as unique, matching the CREATE UNIQUE INDEX statement.
        // The column and ASC lists must line up one to one with the indexed columns.
        _indicesAnalyticsDeliveryOutbox.add(TableInfo.Index("index_analytics_delivery_outbox_client_event_id",
            true, listOf("client_event_id"), listOf("ASC")))
        // Four columns need four "ASC" entries in the same order as the CREATE INDEX statement.
        // Reordering the columns in only one of the two places makes validation fail.
        _indicesAnalyticsDeliveryOutbox.add(TableInfo.Index("index_analytics_delivery_outbox_state_next_attempt_at_priority_created_at",
            false, listOf("state", "next_attempt_at", "priority", "created_at"), listOf("ASC", "ASC",
            "ASC", "ASC")))
        // Non-unique two-column index. flow_instance_id comes first, so the index cannot be used
        // for a lookup on flow_sequence alone.
        _indicesAnalyticsDeliveryOutbox.add(TableInfo.Index("index_analytics_delivery_outbox_flow_instance_id_flow_sequence",
            false, listOf("flow_instance_id", "flow_sequence"), listOf("ASC", "ASC")))
        // Non-unique single-column index on expire_at, matching the last CREATE INDEX statement
        // for the outbox.
        _indicesAnalyticsDeliveryOutbox.add(TableInfo.Index("index_analytics_delivery_outbox_expire_at",
            false, listOf("expire_at"), listOf("ASC")))
        val _infoAnalyticsDeliveryOutbox: TableInfo =
            TableInfo("analytics_delivery_outbox", _columnsAnalyticsDeliveryOutbox,
            _foreignKeysAnalyticsDeliveryOutbox, _indicesAnalyticsDeliveryOutbox)
        val _existingAnalyticsDeliveryOutbox: TableInfo =
            read(connection, "analytics_delivery_outbox")
        if (!_infoAnalyticsDeliveryOutbox.equals(_existingAnalyticsDeliveryOutbox)) {
          return RoomOpenDelegate.ValidationResult(false, "analytics_delivery_outbox(com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxEntity).\n"
                  + " Expected:\n" + _infoAnalyticsDeliveryOutbox + "\n" + " Found:\n" +
                  _existingAnalyticsDeliveryOutbox)
        }
        // slot is the key. The four nullable columns are next_wakeup_at, last_protocol_error_code,
        // last_protocol_error_at and last_receipt_at; the remaining nineteen columns are required
        // INTEGER values.
        val _columnsAnalyticsDeliveryDispatchState: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsAnalyticsDeliveryDispatchState.put("slot", TableInfo.Column("slot", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("enqueue_generation",
            TableInfo.Column("enqueue_generation", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("last_empty_generation",
            TableInfo.Column("last_empty_generation", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("next_wakeup_at",
            TableInfo.Column("next_wakeup_at", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("policy_version",
            TableInfo.Column("policy_version", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("dropped_receipt_count",
            TableInfo.Column("dropped_receipt_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("protocol_error_count",
            TableInfo.Column("protocol_error_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("last_protocol_error_code",
            TableInfo.Column("last_protocol_error_code", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("last_protocol_error_at",
            TableInfo.Column("last_protocol_error_at", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("consecutive_critical_batches",
            TableInfo.Column("consecutive_critical_batches", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("expired_critical_count",
            TableInfo.Column("expired_critical_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("expired_standard_count",
            TableInfo.Column("expired_standard_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("evicted_critical_count",
            TableInfo.Column("evicted_critical_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("evicted_standard_count",
            TableInfo.Column("evicted_standard_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("flow_gap_count",
            TableInfo.Column("flow_gap_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("receipt_accepted_critical_count",
            TableInfo.Column("receipt_accepted_critical_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("receipt_accepted_standard_count",
            TableInfo.Column("receipt_accepted_standard_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("receipt_deduped_critical_count",
            TableInfo.Column("receipt_deduped_critical_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("receipt_deduped_standard_count",
            TableInfo.Column("receipt_deduped_standard_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("receipt_rejected_critical_count",
            TableInfo.Column("receipt_rejected_critical_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("receipt_rejected_standard_count",
            TableInfo.Column("receipt_rejected_standard_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("receipt_dropped_critical_count",
            TableInfo.Column("receipt_dropped_critical_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("receipt_dropped_standard_count",
            TableInfo.Column("receipt_dropped_standard_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsDeliveryDispatchState.put("last_receipt_at",
            TableInfo.Column("last_receipt_at", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // This table declares no foreign keys and no indices, so both expected sets stay empty, as
        // for the other single-row-per-slot tables.
        val _foreignKeysAnalyticsDeliveryDispatchState: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesAnalyticsDeliveryDispatchState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnalyticsDeliveryDispatchState: TableInfo =
            TableInfo("analytics_delivery_dispatch_state", _columnsAnalyticsDeliveryDispatchState,
            _foreignKeysAnalyticsDeliveryDispatchState, _indicesAnalyticsDeliveryDispatchState)
        val _existingAnalyticsDeliveryDispatchState: TableInfo =
            read(connection, "analytics_delivery_dispatch_state")
        if (!_infoAnalyticsDeliveryDispatchState.equals(_existingAnalyticsDeliveryDispatchState)) {
          return RoomOpenDelegate.ValidationResult(false, "analytics_delivery_dispatch_state(com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryDispatchStateEntity).\n"
                  + " Expected:\n" + _infoAnalyticsDeliveryDispatchState + "\n" + " Found:\n" +
                  _existingAnalyticsDeliveryDispatchState)
        }
        // Reached only after all five comparisons pass. A null message signals success.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Tells Room which tables to watch so that DAO queries observing them are re-run after writes.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both maps are empty because there are no full-text-search shadow tables and no views. The
    // five names must match the tables created above, because a table missing here would never
    // notify its observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "paid_activation_flow",
        "paid_activation_command_inbox", "analytics_queue_health_stats", "analytics_delivery_outbox",
        "analytics_delivery_dispatch_state")
  }

  /**
   * false tells performClear that no foreign keys are involved, which matches the empty
   * foreign-key sets in validation. The rows of all five tables are deleted, but the tables
   * themselves remain.
   */
  public override fun clearAllTables(): Unit {
    super.performClear(false, "paid_activation_flow", "paid_activation_command_inbox",
        "analytics_queue_health_stats", "analytics_delivery_outbox",
        "analytics_delivery_dispatch_state")
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation requires. Room reads
   * this map to check that those converters were provided to the database builder.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out
      Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(PaidActivationDao::class, PaidActivationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AnalyticsQueueHealthStatsDao::class,
        AnalyticsQueueHealthStatsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AnalyticsDeliveryOutboxDao::class,
        AnalyticsDeliveryOutboxDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AnalyticsDeliveryQueueHealthDao::class,
        AnalyticsDeliveryQueueHealthDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so this returns an empty set.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so Room gets no automatic migrations from this class. Moving an older
   * file to version 17 depends on whatever migrations are registered when the database is built.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Reading .value builds the DAO on the first call and returns the same instance on every later
   * call. The three accessors below follow the same rule.
   */
  public override fun paidActivationDao(): PaidActivationDao = _paidActivationDao.value

  public override fun analyticsQueueHealthStatsDao(): AnalyticsQueueHealthStatsDao =
      _analyticsQueueHealthStatsDao.value

  public override fun analyticsDeliveryOutboxDao(): AnalyticsDeliveryOutboxDao =
      _analyticsDeliveryOutboxDao.value

  public override fun analyticsDeliveryQueueHealthDao(): AnalyticsDeliveryQueueHealthDao =
      _analyticsDeliveryQueueHealthDao.value
}
