/*
 * Stores an analytics delivery outbox and its dispatch bookkeeping in SQLite through Room, as the
 * implementation of AnalyticsDeliveryOutboxDao. Event rows enter through insertEvent and can be
 * rewritten whole through updateRows. nextPendingBatch picks them for sending with a filter on
 * priority, expiry, auth parking, backoff and per-flow order, and selectableCount, pendingWindow
 * and earliestPendingWakeupAt repeat that filter. Rows leave through the delete, expiry and
 * eviction queries. Every dispatch_state update targets the row whose slot is 'singleton', so each
 * one returns 0 and changes nothing until ensureDispatchState has stored that row. Overrides that
 * call the inherited body wrap it in performInTransactionSuspending, so its reads and writes
 * commit or roll back as one unit.
 */
package com.tortelix.bridavik.analytics.delivery

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AnalyticsDeliveryOutboxDao_Impl(
  __db: RoomDatabase,
) : AnalyticsDeliveryOutboxDao() {
  /**
   * Connection source for every method here: performSuspending and performInTransactionSuspending
   * both receive it.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter for outbox rows, used only by insertEvent. Its statement aborts on a constraint
   * conflict instead of overwriting the stored row.
   */
  private val __insertAdapterOfAnalyticsDeliveryOutboxEntity:
      EntityInsertAdapter<AnalyticsDeliveryOutboxEntity>

  /**
   * Insert adapter for dispatch-state rows, used only by ensureDispatchState. With OR IGNORE, a
   * conflicting row that is already stored stays as it is, counters included.
   */
  private val __insertAdapterOfAnalyticsDeliveryDispatchStateEntity:
      EntityInsertAdapter<AnalyticsDeliveryDispatchStateEntity>

  /**
   * Update adapter for outbox rows, used only by updateRows. It matches each entity by local_id
   * and rewrites all twenty columns from it.
   */
  private val __updateAdapterOfAnalyticsDeliveryOutboxEntity:
      EntityDeleteOrUpdateAdapter<AnalyticsDeliveryOutboxEntity>

  /**
   * Only builds the three adapters. Nothing is read from or written to the database during
   * construction.
   */
  init {
    this.__db = __db
    // With OR ABORT, a new row that breaks a table constraint fails its statement. insertEvent
    // then throws, and the stored row is not replaced.
    this.__insertAdapterOfAnalyticsDeliveryOutboxEntity = object : EntityInsertAdapter<AnalyticsDeliveryOutboxEntity>() {
      // nullif(?, 0) lets SQLite assign local_id for rows that have not been stored yet
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `analytics_delivery_outbox` (`local_id`,`client_event_id`,`event_name`,`schema_version`,`priority`,`flow_instance_id`,`flow_sequence`,`payload_json`,`payload_hash`,`state`,`created_at`,`expire_at`,`next_attempt_at`,`attempts`,`last_error_code`,`last_error_at`,`first_failed_at`,`dead_letter_replay_count`,`dead_letter_revision`,`size_bytes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Values are bound by position, so index n must stay the n-th column in the INSERT list. The
      // read paths look columns up by name and would not reveal a mismatch introduced here.
      protected override fun bind(statement: SQLiteStatement, entity: AnalyticsDeliveryOutboxEntity) {
        statement.bindLong(1, entity.localId)
        statement.bindText(2, entity.clientEventId)
        statement.bindText(3, entity.eventName)
        // Int fields are widened with toLong because bindLong takes a Long. The read paths narrow
        // them back with toInt.
        statement.bindLong(4, entity.schemaVersion.toLong())
        statement.bindText(5, entity.priority)
        // Each nullable field binds an explicit NULL when it is absent. A missing flow id,
        // sequence, error or revision is therefore stored as SQL NULL, which the selection queries
        // test with IS NULL.
        val _tmpFlowInstanceId: String? = entity.flowInstanceId
        if (_tmpFlowInstanceId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpFlowInstanceId)
        }
        val _tmpFlowSequence: Long? = entity.flowSequence
        if (_tmpFlowSequence == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpFlowSequence)
        }
        statement.bindText(8, entity.payloadJson)
        statement.bindText(9, entity.payloadHash)
        statement.bindText(10, entity.state)
        statement.bindLong(11, entity.createdAt)
        statement.bindLong(12, entity.expireAt)
        statement.bindLong(13, entity.nextAttemptAt)
        statement.bindLong(14, entity.attempts.toLong())
        val _tmpLastErrorCode: String? = entity.lastErrorCode
        if (_tmpLastErrorCode == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpLastErrorCode)
        }
        val _tmpLastErrorAt: Long? = entity.lastErrorAt
        if (_tmpLastErrorAt == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpLastErrorAt)
        }
        val _tmpFirstFailedAt: Long? = entity.firstFailedAt
        if (_tmpFirstFailedAt == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpFirstFailedAt)
        }
        statement.bindLong(18, entity.deadLetterReplayCount.toLong())
        val _tmpDeadLetterRevision: String? = entity.deadLetterRevision
        if (_tmpDeadLetterRevision == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpDeadLetterRevision)
        }
        // size_bytes is what queueUsage sums into its byte total, so it has to hold the row's size
        // as the rest of the queue logic counts it.
        statement.bindLong(20, entity.sizeBytes.toLong())
      }
    }
    // Seeds dispatch-state rows. Because of OR IGNORE, ensureDispatchState can be called again
    // without resetting counters already stored for a conflicting row.
    this.__insertAdapterOfAnalyticsDeliveryDispatchStateEntity =
        object : EntityInsertAdapter<AnalyticsDeliveryDispatchStateEntity>() {
      // All 24 columns are listed here. A column added to the entity must appear in this list and
      // be bound at the matching index in bind below.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `analytics_delivery_dispatch_state` (`slot`,`enqueue_generation`,`last_empty_generation`,`next_wakeup_at`,`policy_version`,`dropped_receipt_count`,`protocol_error_count`,`last_protocol_error_code`,`last_protocol_error_at`,`consecutive_critical_batches`,`expired_critical_count`,`expired_standard_count`,`evicted_critical_count`,`evicted_standard_count`,`flow_gap_count`,`receipt_accepted_critical_count`,`receipt_accepted_standard_count`,`receipt_deduped_critical_count`,`receipt_deduped_standard_count`,`receipt_rejected_critical_count`,`receipt_rejected_standard_count`,`receipt_dropped_critical_count`,`receipt_dropped_standard_count`,`last_receipt_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 24 follow the column list above. The slot bound at position 1 is the value
      // every counter update later matches against 'singleton'.
      protected override fun bind(statement: SQLiteStatement, entity: AnalyticsDeliveryDispatchStateEntity) {
        statement.bindText(1, entity.slot)
        statement.bindLong(2, entity.enqueueGeneration)
        statement.bindLong(3, entity.lastEmptyGeneration)
        // A null next wakeup is stored as NULL. dispatchState maps NULL back to null, not to 0.
        val _tmpNextWakeupAt: Long? = entity.nextWakeupAt
        if (_tmpNextWakeupAt == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpNextWakeupAt)
        }
        statement.bindLong(5, entity.policyVersion)
        statement.bindLong(6, entity.droppedReceiptCount)
        statement.bindLong(7, entity.protocolErrorCount)
        val _tmpLastProtocolErrorCode: String? = entity.lastProtocolErrorCode
        if (_tmpLastProtocolErrorCode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpLastProtocolErrorCode)
        }
        val _tmpLastProtocolErrorAt: Long? = entity.lastProtocolErrorAt
        if (_tmpLastProtocolErrorAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpLastProtocolErrorAt)
        }
        // consecutiveCriticalBatches is the only Int among these counters. It is widened here, and
        // dispatchState narrows it with toInt when reading it back.
        statement.bindLong(10, entity.consecutiveCriticalBatches.toLong())
        statement.bindLong(11, entity.expiredCriticalCount)
        statement.bindLong(12, entity.expiredStandardCount)
        statement.bindLong(13, entity.evictedCriticalCount)
        statement.bindLong(14, entity.evictedStandardCount)
        statement.bindLong(15, entity.flowGapCount)
        statement.bindLong(16, entity.receiptAcceptedCriticalCount)
        statement.bindLong(17, entity.receiptAcceptedStandardCount)
        statement.bindLong(18, entity.receiptDedupedCriticalCount)
        statement.bindLong(19, entity.receiptDedupedStandardCount)
        statement.bindLong(20, entity.receiptRejectedCriticalCount)
        statement.bindLong(21, entity.receiptRejectedStandardCount)
        statement.bindLong(22, entity.receiptDroppedCriticalCount)
        statement.bindLong(23, entity.receiptDroppedStandardCount)
        val _tmpLastReceiptAt: Long? = entity.lastReceiptAt
        if (_tmpLastReceiptAt == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpLastReceiptAt)
        }
      }
    }
    // Used by updateRows. UPDATE OR ABORT makes a constraint conflict throw, and because
    // updateRows runs in a transaction, the updates already applied to earlier entities in the
    // list roll back with it.
    this.__updateAdapterOfAnalyticsDeliveryOutboxEntity =
        object : EntityDeleteOrUpdateAdapter<AnalyticsDeliveryOutboxEntity>() {
      // SET rewrites every column from the entity, so any field the caller did not refresh is
      // written back exactly as the entity holds it. WHERE picks the row by the entity's own
      // local_id.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `analytics_delivery_outbox` SET `local_id` = ?,`client_event_id` = ?,`event_name` = ?,`schema_version` = ?,`priority` = ?,`flow_instance_id` = ?,`flow_sequence` = ?,`payload_json` = ?,`payload_hash` = ?,`state` = ?,`created_at` = ?,`expire_at` = ?,`next_attempt_at` = ?,`attempts` = ?,`last_error_code` = ?,`last_error_at` = ?,`first_failed_at` = ?,`dead_letter_replay_count` = ?,`dead_letter_revision` = ?,`size_bytes` = ? WHERE `local_id` = ?"

      // Indices 1 to 20 fill the SET list in the same order the insert adapter uses, and index 21
      // is the match key.
      protected override fun bind(statement: SQLiteStatement, entity: AnalyticsDeliveryOutboxEntity) {
        // local_id is set to the same value it is matched on, so the row keeps its id.
        statement.bindLong(1, entity.localId)
        statement.bindText(2, entity.clientEventId)
        statement.bindText(3, entity.eventName)
        statement.bindLong(4, entity.schemaVersion.toLong())
        statement.bindText(5, entity.priority)
        val _tmpFlowInstanceId: String? = entity.flowInstanceId
        if (_tmpFlowInstanceId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpFlowInstanceId)
        }
        val _tmpFlowSequence: Long? = entity.flowSequence
        if (_tmpFlowSequence == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpFlowSequence)
        }
        statement.bindText(8, entity.payloadJson)
        statement.bindText(9, entity.payloadHash)
        statement.bindText(10, entity.state)
        statement.bindLong(11, entity.createdAt)
        statement.bindLong(12, entity.expireAt)
        statement.bindLong(13, entity.nextAttemptAt)
        statement.bindLong(14, entity.attempts.toLong())
        val _tmpLastErrorCode: String? = entity.lastErrorCode
        if (_tmpLastErrorCode == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpLastErrorCode)
        }
        val _tmpLastErrorAt: Long? = entity.lastErrorAt
        if (_tmpLastErrorAt == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpLastErrorAt)
        }
        val _tmpFirstFailedAt: Long? = entity.firstFailedAt
        if (_tmpFirstFailedAt == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpFirstFailedAt)
        }
        statement.bindLong(18, entity.deadLetterReplayCount.toLong())
        val _tmpDeadLetterRevision: String? = entity.deadLetterRevision
        if (_tmpDeadLetterRevision == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpDeadLetterRevision)
        }
        statement.bindLong(20, entity.sizeBytes.toLong())
        // This is the match key. An entity whose local_id is not in the table changes no row and
        // adds 0 to the total updateRows returns.
        statement.bindLong(21, entity.localId)
      }
    }
  }

  /**
   * Runs the inherited implementation inside one transaction, so all of its reads and writes
   * commit together, or all roll back if it throws. Its result, null included, is returned
   * unchanged.
   */
  public override suspend fun insertAndAdvanceGeneration(event: AnalyticsDeliveryOutboxEntity): Long? {
    return performInTransactionSuspending(__db) {
      // The super@ qualifier selects the base-class body. Calling insertAndAdvanceGeneration here
      // without it would recurse into this override.
      val _result: Long? = super@AnalyticsDeliveryOutboxDao_Impl.insertAndAdvanceGeneration(event)
      _result
    }
  }

  /**
   * performSuspending with false, true requests a writable connection inside a transaction. A
   * localId of 0 lets SQLite assign the id, a non-zero localId is stored as given, and the
   * returned Long is the rowid of the inserted row.
   */
  public override suspend fun insertEvent(event: AnalyticsDeliveryOutboxEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAnalyticsDeliveryOutboxEntity.insertAndReturnId(_connection, event)
    _result
  }

  /**
   * Inserts the dispatch-state row unless a conflicting row already exists. The Long is the new
   * rowid, or -1 when OR IGNORE skipped the insert, so a first seed and a repeat return different
   * values.
   */
  public override suspend fun ensureDispatchState(state: AnalyticsDeliveryDispatchStateEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAnalyticsDeliveryDispatchStateEntity.insertAndReturnId(_connection, state)
    _result
  }

  /**
   * Returns the total number of rows changed across the list, which is less than events.size
   * when some local_ids no longer exist.
   */
  public override suspend fun updateRows(events: List<AnalyticsDeliveryOutboxEntity>): Int = performSuspending(__db, false, true) { _connection ->
    val _result: Int = __updateAdapterOfAnalyticsDeliveryOutboxEntity.handleMultiple(_connection, events)
    _result
  }

  /**
   * Runs the inherited maintenance in one transaction. Whatever it reads and writes commits as a
   * unit, and a failure part-way leaves no partial change behind.
   */
  public override suspend fun maintainQueue(now: Long, limits: AnalyticsOutboxLimits) {
    return performInTransactionSuspending(__db) {
      super@AnalyticsDeliveryOutboxDao_Impl.maintainQueue(now, limits)
    }
  }

  /**
   * Wraps the inherited body in one transaction and returns its Boolean unchanged. An exception
   * rolls back every write that body made.
   */
  public override suspend fun markEmptyIfGenerationUnchanged(generation: Long): Boolean {
    return performInTransactionSuspending(__db) {
      val _result: Boolean = super@AnalyticsDeliveryOutboxDao_Impl.markEmptyIfGenerationUnchanged(generation)
      _result
    }
  }

  /**
   * One transaction, so whatever the base-class body checks against validated sees the same
   * rows its writes then change.
   */
  public override suspend fun applyValidatedReceipts(
    validated: List<AnalyticsDeliveryOutboxEntity>,
    decisions: List<AnalyticsReceiptDecision>,
    now: Long,
    deadLetterRevision: String,
  ): Boolean {
    return performInTransactionSuspending(__db) {
      val _result: Boolean = super@AnalyticsDeliveryOutboxDao_Impl.applyValidatedReceipts(validated, decisions, now, deadLetterRevision)
      _result
    }
  }

  /**
   * Same wrapping as applyValidatedReceipts. The inherited body's checks against validated and its
   * writes share one transaction, and its Boolean passes through unchanged.
   */
  public override suspend fun markRetryIfCurrent(
    validated: List<AnalyticsDeliveryOutboxEntity>,
    decisions: List<AnalyticsRetryDecision>,
    errorCode: String,
    now: Long,
  ): Boolean {
    return performInTransactionSuspending(__db) {
      val _result: Boolean = super@AnalyticsDeliveryOutboxDao_Impl.markRetryIfCurrent(validated, decisions, errorCode, now)
      _result
    }
  }

  /**
   * Transaction wrapper for the inherited body. Its Boolean is returned unchanged, and a throw
   * rolls back any rows or counters it had already written.
   */
  public override suspend fun markProtocolErrorIfCurrent(
    validated: List<AnalyticsDeliveryOutboxEntity>,
    errorCode: String,
    now: Long,
  ): Boolean {
    return performInTransactionSuspending(__db) {
      val _result: Boolean = super@AnalyticsDeliveryOutboxDao_Impl.markProtocolErrorIfCurrent(validated, errorCode, now)
      _result
    }
  }

  /**
   * Transaction wrapper for the inherited body. The dead-letter revision and time are passed
   * through unchanged, and all of the body's writes commit or roll back together.
   */
  public override suspend fun markDeadLetterIfCurrent(
    validated: List<AnalyticsDeliveryOutboxEntity>,
    errorCode: String,
    now: Long,
    deadLetterRevision: String,
  ): Boolean {
    return performInTransactionSuspending(__db) {
      val _result: Boolean = super@AnalyticsDeliveryOutboxDao_Impl.markDeadLetterIfCurrent(validated, errorCode, now, deadLetterRevision)
      _result
    }
  }

  /**
   * Runs the inherited replay in one transaction, so a replay that throws part-way leaves every
   * dead-letter row as it was. The Int is the inherited body's result.
   */
  public override suspend fun replayDeadLettersAfterRevisionChange(currentRevision: String, now: Long): Int {
    return performInTransactionSuspending(__db) {
      val _result: Int = super@AnalyticsDeliveryOutboxDao_Impl.replayDeadLettersAfterRevisionChange(currentRevision, now)
      _result
    }
  }

  /**
   * Makes rows parked by http_401 or http_403 selectable again. The selection queries skip PENDING
   * rows while last_error_code holds either code. Clearing the code and setting next_attempt_at to
   * now lets them pass the backoff check from that time on. Rows in other states keep their
   * error code.
   */
  public override suspend fun releaseConfigurationFailures(now: Long): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int
    // Only next_attempt_at and last_error_code change. attempts, last_error_at and first_failed_at
    // keep their values, so a released row still carries its failure history.
    val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |        UPDATE analytics_delivery_outbox
        |        SET next_attempt_at = ?, last_error_code = NULL
        |        WHERE state = 'PENDING' AND last_error_code IN ('http_401', 'http_403')
        |        
        """.trimMargin())
    try {
      var _argIndex: Int = 1
      // now becomes the new next_attempt_at, so the released rows pass the backoff test at any
      // later now, and at now itself.
      _stmt.bindLong(_argIndex, now)
      _stmt.step()
      // changes() is read right after step() on the same connection, before any other statement
      // runs, so it reports this UPDATE. Example: three PENDING rows parked with http_403 and one
      // with http_500 give 3.
      _result = getTotalChangedRows(_connection)
    } finally {
      // The statement is closed in finally, so a failing step does not leave it open on the
      // connection.
      _stmt.close()
    }
    _result
  }

  /**
   * Counts PENDING rows still unexpired at now. Unlike the selection queries, it also
   * counts rows blocked by http_401, http_403, backoff or an earlier row in their flow. The strict
   * > matches expiredRows' <=, so a row expiring exactly at now counts as expired.
   */
  public override suspend fun pendingDeliveryCount(now: Long): Int {
    // Example at now 1000: PENDING rows expiring at 1000, 1001 and 5000 give 2, and a DEAD_LETTER
    // row expiring at 5000 is not counted. Both priorities are included.
    val _sql: String = "SELECT COUNT(*) FROM analytics_delivery_outbox WHERE state = 'PENDING' AND expire_at > ?"
    // performSuspending with true, false requests a read-only connection without a transaction,
    // which is enough for a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        val _result: Int
        // COUNT(*) without GROUP BY returns exactly one row even on an empty table, so the 0
        // normally comes from that row itself.
        if (_stmt.step()) {
          val _tmp: Int
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(0)
          // COUNT(*) arrives as a Long and is narrowed with toInt, so the count must fit in an
          // Int.
          _tmp = _tmp_1.toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the earliest next_attempt_at among PENDING, unexpired rows that are neither parked by
   * http_401 or http_403 nor held behind an earlier row of their flow, across both priorities.
   * Returns null when no row qualifies. The result can be at or before now when a row is already
   * due.
   */
  public override suspend fun earliestPendingWakeupAt(now: Long): Long? {
    // There is no backoff test, since next_attempt_at is the value being minimised, so http_429
    // rows count too. Example at now 1000: rows due at 1500 and 3000 give 1500. If the 1500 row is
    // sequence 2 behind a PENDING sequence 1 due at 4000, it is skipped, and the result is 3000.
    val _sql: String = """
        |
        |        SELECT MIN(next_attempt_at) FROM analytics_delivery_outbox
        |        WHERE state = 'PENDING'
        |          AND expire_at > ?
        |          AND (last_error_code IS NULL OR last_error_code NOT IN ('http_401', 'http_403'))
        |          AND (
        |              flow_instance_id IS NULL OR flow_sequence IS NULL OR NOT EXISTS (
        |                  SELECT 1 FROM analytics_delivery_outbox prior
        |                  WHERE prior.state = 'PENDING'
        |                    AND prior.flow_instance_id = analytics_delivery_outbox.flow_instance_id
        |                    AND prior.flow_sequence < analytics_delivery_outbox.flow_sequence
        |                    AND prior.expire_at > ?
        |              )
        |          )
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The first now is the row's own expiry cutoff. The second is the cutoff for
        // earlier rows in its flow, so an expired earlier row no longer holds back later ones.
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches one row by client_event_id, in any state, or returns null when none matches.
   */
  public override suspend fun outboxRow(clientEventId: String): AnalyticsDeliveryOutboxEntity? {
    // No ORDER BY is given, so if several rows share the id, LIMIT 1 returns whichever one SQLite
    // finds first.
    val _sql: String = "SELECT * FROM analytics_delivery_outbox WHERE client_event_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, clientEventId)
        // Column positions are looked up by name once, before stepping. getColumnIndexOrThrow
        // throws if a column is missing, so a schema without that column fails here instead of
        // mapping the wrong data.
        val _columnIndexOfLocalId: Int =
            getColumnIndexOrThrow(_stmt, "local_id")
        val _columnIndexOfClientEventId: Int =
            getColumnIndexOrThrow(_stmt, "client_event_id")
        val _columnIndexOfEventName: Int =
            getColumnIndexOrThrow(_stmt, "event_name")
        val _columnIndexOfSchemaVersion: Int =
            getColumnIndexOrThrow(_stmt, "schema_version")
        val _columnIndexOfPriority: Int =
            getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfFlowInstanceId: Int =
            getColumnIndexOrThrow(_stmt, "flow_instance_id")
        val _columnIndexOfFlowSequence: Int =
            getColumnIndexOrThrow(_stmt, "flow_sequence")
        val _columnIndexOfPayloadJson: Int =
            getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfPayloadHash: Int =
            getColumnIndexOrThrow(_stmt, "payload_hash")
        val _columnIndexOfState: Int =
            getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int =
            getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfExpireAt: Int =
            getColumnIndexOrThrow(_stmt, "expire_at")
        val _columnIndexOfNextAttemptAt: Int =
            getColumnIndexOrThrow(_stmt, "next_attempt_at")
        val _columnIndexOfAttempts: Int =
            getColumnIndexOrThrow(_stmt, "attempts")
        val _columnIndexOfLastErrorCode: Int =
            getColumnIndexOrThrow(_stmt, "last_error_code")
        val _columnIndexOfLastErrorAt: Int =
            getColumnIndexOrThrow(_stmt, "last_error_at")
        val _columnIndexOfFirstFailedAt: Int =
            getColumnIndexOrThrow(_stmt, "first_failed_at")
        val _columnIndexOfDeadLetterReplayCount: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_replay_count")
        val _columnIndexOfDeadLetterRevision: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_revision")
        val _columnIndexOfSizeBytes: Int =
            getColumnIndexOrThrow(_stmt, "size_bytes")
        val _result: AnalyticsDeliveryOutboxEntity?
        if (_stmt.step()) {
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpClientEventId: String
          _tmpClientEventId = _stmt.getText(_columnIndexOfClientEventId)
          val _tmpEventName: String
          _tmpEventName = _stmt.getText(_columnIndexOfEventName)
          val _tmpSchemaVersion: Int
          // Int fields come back as Long and are narrowed with toInt, so the stored values must
          // fit in an Int.
          _tmpSchemaVersion = _stmt.getLong(_columnIndexOfSchemaVersion).toInt()
          val _tmpPriority: String
          _tmpPriority = _stmt.getText(_columnIndexOfPriority)
          val _tmpFlowInstanceId: String?
          if (_stmt.isNull(_columnIndexOfFlowInstanceId)) {
            _tmpFlowInstanceId = null
          } else {
            _tmpFlowInstanceId = _stmt.getText(_columnIndexOfFlowInstanceId)
          }
          val _tmpFlowSequence: Long?
          if (_stmt.isNull(_columnIndexOfFlowSequence)) {
            _tmpFlowSequence = null
          } else {
            _tmpFlowSequence = _stmt.getLong(_columnIndexOfFlowSequence)
          }
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpPayloadHash: String
          _tmpPayloadHash = _stmt.getText(_columnIndexOfPayloadHash)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpExpireAt: Long
          _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt)
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpAttempts: Int
          _tmpAttempts = _stmt.getLong(_columnIndexOfAttempts).toInt()
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpLastErrorAt: Long?
          if (_stmt.isNull(_columnIndexOfLastErrorAt)) {
            _tmpLastErrorAt = null
          } else {
            _tmpLastErrorAt = _stmt.getLong(_columnIndexOfLastErrorAt)
          }
          val _tmpFirstFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFirstFailedAt)) {
            _tmpFirstFailedAt = null
          } else {
            _tmpFirstFailedAt = _stmt.getLong(_columnIndexOfFirstFailedAt)
          }
          val _tmpDeadLetterReplayCount: Int
          _tmpDeadLetterReplayCount =
              _stmt.getLong(_columnIndexOfDeadLetterReplayCount).toInt()
          val _tmpDeadLetterRevision: String?
          if (_stmt.isNull(_columnIndexOfDeadLetterRevision)) {
            _tmpDeadLetterRevision = null
          } else {
            _tmpDeadLetterRevision = _stmt.getText(_columnIndexOfDeadLetterRevision)
          }
          val _tmpSizeBytes: Int
          _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes).toInt()
          // The arguments are positional and must follow the entity constructor's parameter order,
          // which is the same order as the table columns above.
          _result = AnalyticsDeliveryOutboxEntity(_tmpLocalId,_tmpClientEventId,_tmpEventName,_tmpSchemaVersion,_tmpPriority,_tmpFlowInstanceId,_tmpFlowSequence,_tmpPayloadJson,_tmpPayloadHash,_tmpState,_tmpCreatedAt,_tmpExpireAt,_tmpNextAttemptAt,_tmpAttempts,_tmpLastErrorCode,_tmpLastErrorAt,_tmpFirstFailedAt,_tmpDeadLetterReplayCount,_tmpDeadLetterRevision,_tmpSizeBytes)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads the rows whose client_event_id is in the list, in any state. Ids with no row are
   * skipped, a repeated id does not repeat its row, and without ORDER BY the result need not
   * follow the input order.
   */
  public override suspend fun rowsByClientEventIds(clientEventIds: List<String>): List<AnalyticsDeliveryOutboxEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM analytics_delivery_outbox WHERE client_event_id IN (")
    val _inputSize: Int = clientEventIds.size
    // Appends one '?' per id, separated by commas. The SQL is built before a connection is taken
    // because its shape depends only on the list size. An empty list yields IN (), which SQLite
    // accepts and which matches nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the ids at positions 1 to n in list order, one to one with the placeholders.
        for (_item: String in clientEventIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfLocalId: Int =
            getColumnIndexOrThrow(_stmt, "local_id")
        val _columnIndexOfClientEventId: Int =
            getColumnIndexOrThrow(_stmt, "client_event_id")
        val _columnIndexOfEventName: Int =
            getColumnIndexOrThrow(_stmt, "event_name")
        val _columnIndexOfSchemaVersion: Int =
            getColumnIndexOrThrow(_stmt, "schema_version")
        val _columnIndexOfPriority: Int =
            getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfFlowInstanceId: Int =
            getColumnIndexOrThrow(_stmt, "flow_instance_id")
        val _columnIndexOfFlowSequence: Int =
            getColumnIndexOrThrow(_stmt, "flow_sequence")
        val _columnIndexOfPayloadJson: Int =
            getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfPayloadHash: Int =
            getColumnIndexOrThrow(_stmt, "payload_hash")
        val _columnIndexOfState: Int =
            getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int =
            getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfExpireAt: Int =
            getColumnIndexOrThrow(_stmt, "expire_at")
        val _columnIndexOfNextAttemptAt: Int =
            getColumnIndexOrThrow(_stmt, "next_attempt_at")
        val _columnIndexOfAttempts: Int =
            getColumnIndexOrThrow(_stmt, "attempts")
        val _columnIndexOfLastErrorCode: Int =
            getColumnIndexOrThrow(_stmt, "last_error_code")
        val _columnIndexOfLastErrorAt: Int =
            getColumnIndexOrThrow(_stmt, "last_error_at")
        val _columnIndexOfFirstFailedAt: Int =
            getColumnIndexOrThrow(_stmt, "first_failed_at")
        val _columnIndexOfDeadLetterReplayCount: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_replay_count")
        val _columnIndexOfDeadLetterRevision: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_revision")
        val _columnIndexOfSizeBytes: Int =
            getColumnIndexOrThrow(_stmt, "size_bytes")
        val _result: MutableList<AnalyticsDeliveryOutboxEntity> = mutableListOf()
        // Collects every matching row. No match gives an empty list, never null.
        while (_stmt.step()) {
          val _item_1: AnalyticsDeliveryOutboxEntity
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpClientEventId: String
          _tmpClientEventId = _stmt.getText(_columnIndexOfClientEventId)
          val _tmpEventName: String
          _tmpEventName = _stmt.getText(_columnIndexOfEventName)
          val _tmpSchemaVersion: Int
          _tmpSchemaVersion = _stmt.getLong(_columnIndexOfSchemaVersion).toInt()
          val _tmpPriority: String
          _tmpPriority = _stmt.getText(_columnIndexOfPriority)
          val _tmpFlowInstanceId: String?
          if (_stmt.isNull(_columnIndexOfFlowInstanceId)) {
            _tmpFlowInstanceId = null
          } else {
            _tmpFlowInstanceId = _stmt.getText(_columnIndexOfFlowInstanceId)
          }
          val _tmpFlowSequence: Long?
          if (_stmt.isNull(_columnIndexOfFlowSequence)) {
            _tmpFlowSequence = null
          } else {
            _tmpFlowSequence = _stmt.getLong(_columnIndexOfFlowSequence)
          }
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpPayloadHash: String
          _tmpPayloadHash = _stmt.getText(_columnIndexOfPayloadHash)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpExpireAt: Long
          _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt)
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpAttempts: Int
          _tmpAttempts = _stmt.getLong(_columnIndexOfAttempts).toInt()
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpLastErrorAt: Long?
          if (_stmt.isNull(_columnIndexOfLastErrorAt)) {
            _tmpLastErrorAt = null
          } else {
            _tmpLastErrorAt = _stmt.getLong(_columnIndexOfLastErrorAt)
          }
          val _tmpFirstFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFirstFailedAt)) {
            _tmpFirstFailedAt = null
          } else {
            _tmpFirstFailedAt = _stmt.getLong(_columnIndexOfFirstFailedAt)
          }
          val _tmpDeadLetterReplayCount: Int
          _tmpDeadLetterReplayCount =
              _stmt.getLong(_columnIndexOfDeadLetterReplayCount).toInt()
          val _tmpDeadLetterRevision: String?
          if (_stmt.isNull(_columnIndexOfDeadLetterRevision)) {
            _tmpDeadLetterRevision = null
          } else {
            _tmpDeadLetterRevision = _stmt.getText(_columnIndexOfDeadLetterRevision)
          }
          val _tmpSizeBytes: Int
          _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes).toInt()
          _item_1 = AnalyticsDeliveryOutboxEntity(_tmpLocalId,_tmpClientEventId,_tmpEventName,_tmpSchemaVersion,_tmpPriority,_tmpFlowInstanceId,_tmpFlowSequence,_tmpPayloadJson,_tmpPayloadHash,_tmpState,_tmpCreatedAt,_tmpExpireAt,_tmpNextAttemptAt,_tmpAttempts,_tmpLastErrorCode,_tmpLastErrorAt,_tmpFirstFailedAt,_tmpDeadLetterReplayCount,_tmpDeadLetterRevision,_tmpSizeBytes)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by client_event_id, whatever the row's state, and returns how many rows were removed,
   * 0 when none matched.
   */
  public override suspend fun deleteByClientEventId(clientEventId: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM analytics_delivery_outbox WHERE client_event_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, clientEventId)
      _stmt.step()
      // This is the block's last expression, so the changed-row count becomes the method's return
      // value.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the rows whose local_id is in the list, in one statement inside a transaction, and
   * returns the number removed. Ids with no row, or ids repeated in the list, are not counted, so
   * the result can be below localIds.size.
   */
  public override suspend fun deleteRowsByLocalIds(localIds: List<Long>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM analytics_delivery_outbox WHERE local_id IN (")
    val _inputSize: Int = localIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds each id at positions 1 to n, matching the placeholder count taken from
        // localIds.size when the SQL was built.
        for (_item: Long in localIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the rows nextPendingBatch would return for the same arguments, ignoring the limit,
   * because the WHERE clauses match. Example at now 1000: a row whose last error is
   * 'http_500' with next_attempt_at 2000 is counted only when ignorePendingBackoff is true. A row
   * whose last error is 'http_429' with next_attempt_at 2000 is counted in neither case until
   * now reaches 2000.
   */
  public override suspend fun selectableCount(
    now: Long,
    ignorePendingBackoff: Boolean,
    priority: String,
  ): Int {
    // NOT IN and != yield NULL when last_error_code is NULL, and WHERE treats NULL as false. Each
    // of those tests is therefore paired with IS NULL so rows with no error stay eligible. The
    // flow test names NULL flow fields explicitly for the same reason. The third placeholder is a
    // 0 or 1 used directly as a SQLite boolean.
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM analytics_delivery_outbox
        |        WHERE state = 'PENDING'
        |          AND priority = ?
        |          AND expire_at > ?
        |          AND (last_error_code IS NULL OR last_error_code NOT IN ('http_401', 'http_403'))
        |          AND ((? AND (last_error_code IS NULL OR last_error_code != 'http_429'))
        |               OR next_attempt_at <= ?)
        |          AND (
        |              flow_instance_id IS NULL OR flow_sequence IS NULL OR NOT EXISTS (
        |                  SELECT 1 FROM analytics_delivery_outbox prior
        |                  WHERE prior.state = 'PENDING'
        |                    AND prior.flow_instance_id = analytics_delivery_outbox.flow_instance_id
        |                    AND prior.flow_sequence < analytics_delivery_outbox.flow_sequence
        |                    AND prior.expire_at > ?
        |              )
        |          )
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, priority)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        _argIndex = 3
        // ignorePendingBackoff is bound as 1 or 0. With 1, the first branch admits every non-429
        // row whatever its next_attempt_at. With 0, only next_attempt_at <= now can admit a row.
        _stmt.bindLong(_argIndex, if (ignorePendingBackoff) 1L else 0L)
        _argIndex = 4
        // This is the backoff cutoff. A row due exactly at now passes, because the test is <=.
        _stmt.bindLong(_argIndex, now)
        _argIndex = 5
        // This is the expiry cutoff for earlier rows of the same flow inside NOT EXISTS. It is
        // bound to now like the row's own cutoff at index 2, which keeps this count aligned with
        // nextPendingBatch.
        _stmt.bindLong(_argIndex, now)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(0)
          _tmp = _tmp_1.toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the rows that pass the same filter as nextPendingBatch, over both priorities at once,
   * and reports how many of them are CRITICAL. includeDeferred plays the part that
   * ignorePendingBackoff plays there.
   */
  public override suspend fun pendingWindow(now: Long, includeDeferred: Boolean): AnalyticsPendingWindow {
    // SUM over zero rows is NULL, so COALESCE turns the CRITICAL count into 0 for an empty window,
    // where COUNT(*) is already 0. Example: three eligible rows, one of them CRITICAL, give total
    // 3 and critical 1.
    val _sql: String = """
        |
        |        SELECT COUNT(*) AS total_count,
        |               COALESCE(SUM(CASE WHEN priority = 'CRITICAL' THEN 1 ELSE 0 END), 0) AS critical_count
        |        FROM analytics_delivery_outbox
        |        WHERE state = 'PENDING'
        |          AND expire_at > ?
        |          AND (last_error_code IS NULL OR last_error_code NOT IN ('http_401', 'http_403'))
        |          AND ((? AND (last_error_code IS NULL OR last_error_code != 'http_429'))
        |               OR next_attempt_at <= ?)
        |          AND (
        |              flow_instance_id IS NULL OR flow_sequence IS NULL OR NOT EXISTS (
        |                  SELECT 1 FROM analytics_delivery_outbox prior
        |                  WHERE prior.state = 'PENDING'
        |                    AND prior.flow_instance_id = analytics_delivery_outbox.flow_instance_id
        |                    AND prior.flow_sequence < analytics_delivery_outbox.flow_sequence
        |                    AND prior.expire_at > ?
        |              )
        |          )
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        // There is no priority filter, so the placeholders start at expiry and the boolean sits at
        // index 2. The order therefore differs from selectableCount's.
        _stmt.bindLong(_argIndex, if (includeDeferred) 1L else 0L)
        _argIndex = 3
        _stmt.bindLong(_argIndex, now)
        _argIndex = 4
        _stmt.bindLong(_argIndex, now)
        val _result: AnalyticsPendingWindow
        // An aggregate without GROUP BY yields exactly one row even on an empty table, so step()
        // returns true here and both counts are read from that row.
        if (_stmt.step()) {
          val _tmpTotalCount: Int
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _tmpTotalCount = _tmp.toInt()
          val _tmpCriticalCount: Int
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(1)
          _tmpCriticalCount = _tmp_1.toInt()
          _result = AnalyticsPendingWindow(_tmpTotalCount,_tmpCriticalCount)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.tortelix.bridavik.analytics.delivery.AnalyticsPendingWindow'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns up to limit rows of one priority that may be sent at now, oldest created_at
   * first, with local_id breaking ties. A row is held back while any PENDING, unexpired row of the
   * same flow has a lower flow_sequence, whatever that earlier row's priority or error code. Each
   * flow therefore offers only its lowest pending sequence. Example: a flow with PENDING sequences
   * 2 and 3 yields only 2. Sequence 3 becomes eligible once 2 leaves PENDING or expires. Rows with
   * a NULL flow id or NULL sequence are never held back.
   */
  public override suspend fun nextPendingBatch(
    now: Long,
    limit: Int,
    ignorePendingBackoff: Boolean,
    priority: String,
  ): List<AnalyticsDeliveryOutboxEntity> {
    // The placeholders are, in order: priority, expiry cutoff, backoff flag, backoff cutoff, flow
    // expiry cutoff and LIMIT. The WHERE must stay identical to selectableCount's, or that count
    // drifts from what this returns. Two rows of one flow with equal sequences never hold each
    // other back, because the test is strict <, so both can come back in one batch.
    val _sql: String = """
        |
        |        SELECT * FROM analytics_delivery_outbox
        |        WHERE state = 'PENDING'
        |          AND priority = ?
        |          AND expire_at > ?
        |          AND (last_error_code IS NULL OR last_error_code NOT IN ('http_401', 'http_403'))
        |          AND ((? AND (last_error_code IS NULL OR last_error_code != 'http_429'))
        |               OR next_attempt_at <= ?)
        |          AND (
        |              flow_instance_id IS NULL OR flow_sequence IS NULL OR NOT EXISTS (
        |                  SELECT 1 FROM analytics_delivery_outbox prior
        |                  WHERE prior.state = 'PENDING'
        |                    AND prior.flow_instance_id = analytics_delivery_outbox.flow_instance_id
        |                    AND prior.flow_sequence < analytics_delivery_outbox.flow_sequence
        |                    AND prior.expire_at > ?
        |              )
        |          )
        |        ORDER BY created_at ASC, local_id ASC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, priority)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        _argIndex = 3
        _stmt.bindLong(_argIndex, if (ignorePendingBackoff) 1L else 0L)
        _argIndex = 4
        _stmt.bindLong(_argIndex, now)
        _argIndex = 5
        _stmt.bindLong(_argIndex, now)
        _argIndex = 6
        // The limit is bound as an integer. 0 returns no rows, and SQLite treats a negative LIMIT
        // as no upper bound.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfLocalId: Int =
            getColumnIndexOrThrow(_stmt, "local_id")
        val _columnIndexOfClientEventId: Int =
            getColumnIndexOrThrow(_stmt, "client_event_id")
        val _columnIndexOfEventName: Int =
            getColumnIndexOrThrow(_stmt, "event_name")
        val _columnIndexOfSchemaVersion: Int =
            getColumnIndexOrThrow(_stmt, "schema_version")
        val _columnIndexOfPriority: Int =
            getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfFlowInstanceId: Int =
            getColumnIndexOrThrow(_stmt, "flow_instance_id")
        val _columnIndexOfFlowSequence: Int =
            getColumnIndexOrThrow(_stmt, "flow_sequence")
        val _columnIndexOfPayloadJson: Int =
            getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfPayloadHash: Int =
            getColumnIndexOrThrow(_stmt, "payload_hash")
        val _columnIndexOfState: Int =
            getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int =
            getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfExpireAt: Int =
            getColumnIndexOrThrow(_stmt, "expire_at")
        val _columnIndexOfNextAttemptAt: Int =
            getColumnIndexOrThrow(_stmt, "next_attempt_at")
        val _columnIndexOfAttempts: Int =
            getColumnIndexOrThrow(_stmt, "attempts")
        val _columnIndexOfLastErrorCode: Int =
            getColumnIndexOrThrow(_stmt, "last_error_code")
        val _columnIndexOfLastErrorAt: Int =
            getColumnIndexOrThrow(_stmt, "last_error_at")
        val _columnIndexOfFirstFailedAt: Int =
            getColumnIndexOrThrow(_stmt, "first_failed_at")
        val _columnIndexOfDeadLetterReplayCount: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_replay_count")
        val _columnIndexOfDeadLetterRevision: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_revision")
        val _columnIndexOfSizeBytes: Int =
            getColumnIndexOrThrow(_stmt, "size_bytes")
        val _result: MutableList<AnalyticsDeliveryOutboxEntity> = mutableListOf()
        // Rows arrive already ordered by created_at, then local_id, and are added in that order.
        while (_stmt.step()) {
          val _item: AnalyticsDeliveryOutboxEntity
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpClientEventId: String
          _tmpClientEventId = _stmt.getText(_columnIndexOfClientEventId)
          val _tmpEventName: String
          _tmpEventName = _stmt.getText(_columnIndexOfEventName)
          val _tmpSchemaVersion: Int
          _tmpSchemaVersion = _stmt.getLong(_columnIndexOfSchemaVersion).toInt()
          val _tmpPriority: String
          _tmpPriority = _stmt.getText(_columnIndexOfPriority)
          val _tmpFlowInstanceId: String?
          if (_stmt.isNull(_columnIndexOfFlowInstanceId)) {
            _tmpFlowInstanceId = null
          } else {
            _tmpFlowInstanceId = _stmt.getText(_columnIndexOfFlowInstanceId)
          }
          val _tmpFlowSequence: Long?
          if (_stmt.isNull(_columnIndexOfFlowSequence)) {
            _tmpFlowSequence = null
          } else {
            _tmpFlowSequence = _stmt.getLong(_columnIndexOfFlowSequence)
          }
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpPayloadHash: String
          _tmpPayloadHash = _stmt.getText(_columnIndexOfPayloadHash)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpExpireAt: Long
          _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt)
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpAttempts: Int
          _tmpAttempts = _stmt.getLong(_columnIndexOfAttempts).toInt()
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpLastErrorAt: Long?
          if (_stmt.isNull(_columnIndexOfLastErrorAt)) {
            _tmpLastErrorAt = null
          } else {
            _tmpLastErrorAt = _stmt.getLong(_columnIndexOfLastErrorAt)
          }
          val _tmpFirstFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFirstFailedAt)) {
            _tmpFirstFailedAt = null
          } else {
            _tmpFirstFailedAt = _stmt.getLong(_columnIndexOfFirstFailedAt)
          }
          val _tmpDeadLetterReplayCount: Int
          _tmpDeadLetterReplayCount =
              _stmt.getLong(_columnIndexOfDeadLetterReplayCount).toInt()
          val _tmpDeadLetterRevision: String?
          if (_stmt.isNull(_columnIndexOfDeadLetterRevision)) {
            _tmpDeadLetterRevision = null
          } else {
            _tmpDeadLetterRevision = _stmt.getText(_columnIndexOfDeadLetterRevision)
          }
          val _tmpSizeBytes: Int
          _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes).toInt()
          _item = AnalyticsDeliveryOutboxEntity(_tmpLocalId,_tmpClientEventId,_tmpEventName,_tmpSchemaVersion,_tmpPriority,_tmpFlowInstanceId,_tmpFlowSequence,_tmpPayloadJson,_tmpPayloadHash,_tmpState,_tmpCreatedAt,_tmpExpireAt,_tmpNextAttemptAt,_tmpAttempts,_tmpLastErrorCode,_tmpLastErrorAt,_tmpFirstFailedAt,_tmpDeadLetterReplayCount,_tmpDeadLetterRevision,_tmpSizeBytes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All rows with expire_at at or before now, in every state, oldest local_id first. This
   * is the exact complement of the expire_at > ? test the other queries use.
   */
  public override suspend fun expiredRows(now: Long): List<AnalyticsDeliveryOutboxEntity> {
    // There is no state filter, so DEAD_LETTER and other non-PENDING rows are included as well.
    // Example at now 1000: expire_at 1000 is returned and 1001 is not.
    val _sql: String = "SELECT * FROM analytics_delivery_outbox WHERE expire_at <= ? ORDER BY local_id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        val _columnIndexOfLocalId: Int =
            getColumnIndexOrThrow(_stmt, "local_id")
        val _columnIndexOfClientEventId: Int =
            getColumnIndexOrThrow(_stmt, "client_event_id")
        val _columnIndexOfEventName: Int =
            getColumnIndexOrThrow(_stmt, "event_name")
        val _columnIndexOfSchemaVersion: Int =
            getColumnIndexOrThrow(_stmt, "schema_version")
        val _columnIndexOfPriority: Int =
            getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfFlowInstanceId: Int =
            getColumnIndexOrThrow(_stmt, "flow_instance_id")
        val _columnIndexOfFlowSequence: Int =
            getColumnIndexOrThrow(_stmt, "flow_sequence")
        val _columnIndexOfPayloadJson: Int =
            getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfPayloadHash: Int =
            getColumnIndexOrThrow(_stmt, "payload_hash")
        val _columnIndexOfState: Int =
            getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int =
            getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfExpireAt: Int =
            getColumnIndexOrThrow(_stmt, "expire_at")
        val _columnIndexOfNextAttemptAt: Int =
            getColumnIndexOrThrow(_stmt, "next_attempt_at")
        val _columnIndexOfAttempts: Int =
            getColumnIndexOrThrow(_stmt, "attempts")
        val _columnIndexOfLastErrorCode: Int =
            getColumnIndexOrThrow(_stmt, "last_error_code")
        val _columnIndexOfLastErrorAt: Int =
            getColumnIndexOrThrow(_stmt, "last_error_at")
        val _columnIndexOfFirstFailedAt: Int =
            getColumnIndexOrThrow(_stmt, "first_failed_at")
        val _columnIndexOfDeadLetterReplayCount: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_replay_count")
        val _columnIndexOfDeadLetterRevision: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_revision")
        val _columnIndexOfSizeBytes: Int =
            getColumnIndexOrThrow(_stmt, "size_bytes")
        val _result: MutableList<AnalyticsDeliveryOutboxEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnalyticsDeliveryOutboxEntity
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpClientEventId: String
          _tmpClientEventId = _stmt.getText(_columnIndexOfClientEventId)
          val _tmpEventName: String
          _tmpEventName = _stmt.getText(_columnIndexOfEventName)
          val _tmpSchemaVersion: Int
          _tmpSchemaVersion = _stmt.getLong(_columnIndexOfSchemaVersion).toInt()
          val _tmpPriority: String
          _tmpPriority = _stmt.getText(_columnIndexOfPriority)
          val _tmpFlowInstanceId: String?
          if (_stmt.isNull(_columnIndexOfFlowInstanceId)) {
            _tmpFlowInstanceId = null
          } else {
            _tmpFlowInstanceId = _stmt.getText(_columnIndexOfFlowInstanceId)
          }
          val _tmpFlowSequence: Long?
          if (_stmt.isNull(_columnIndexOfFlowSequence)) {
            _tmpFlowSequence = null
          } else {
            _tmpFlowSequence = _stmt.getLong(_columnIndexOfFlowSequence)
          }
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpPayloadHash: String
          _tmpPayloadHash = _stmt.getText(_columnIndexOfPayloadHash)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpExpireAt: Long
          _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt)
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpAttempts: Int
          _tmpAttempts = _stmt.getLong(_columnIndexOfAttempts).toInt()
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpLastErrorAt: Long?
          if (_stmt.isNull(_columnIndexOfLastErrorAt)) {
            _tmpLastErrorAt = null
          } else {
            _tmpLastErrorAt = _stmt.getLong(_columnIndexOfLastErrorAt)
          }
          val _tmpFirstFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFirstFailedAt)) {
            _tmpFirstFailedAt = null
          } else {
            _tmpFirstFailedAt = _stmt.getLong(_columnIndexOfFirstFailedAt)
          }
          val _tmpDeadLetterReplayCount: Int
          _tmpDeadLetterReplayCount =
              _stmt.getLong(_columnIndexOfDeadLetterReplayCount).toInt()
          val _tmpDeadLetterRevision: String?
          if (_stmt.isNull(_columnIndexOfDeadLetterRevision)) {
            _tmpDeadLetterRevision = null
          } else {
            _tmpDeadLetterRevision = _stmt.getText(_columnIndexOfDeadLetterRevision)
          }
          val _tmpSizeBytes: Int
          _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes).toInt()
          _item = AnalyticsDeliveryOutboxEntity(_tmpLocalId,_tmpClientEventId,_tmpEventName,_tmpSchemaVersion,_tmpPriority,_tmpFlowInstanceId,_tmpFlowSequence,_tmpPayloadJson,_tmpPayloadHash,_tmpState,_tmpCreatedAt,_tmpExpireAt,_tmpNextAttemptAt,_tmpAttempts,_tmpLastErrorCode,_tmpLastErrorAt,_tmpFirstFailedAt,_tmpDeadLetterReplayCount,_tmpDeadLetterRevision,_tmpSizeBytes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists every outbox row, of any state and expiry. All STANDARD rows come before rows of any
   * other priority, and within each group the oldest created_at comes first, with local_id
   * breaking ties.
   */
  public override suspend fun evictionCandidates(): List<AnalyticsDeliveryOutboxEntity> {
    // The CASE maps only the exact text 'STANDARD' to 0, so CRITICAL and any other value sort
    // after it. Example: STANDARD created at 500, CRITICAL at 100 and STANDARD at 300 come back in
    // the order 300, 500, 100. The whole table is loaded into memory.
    val _sql: String = """
        |
        |        SELECT * FROM analytics_delivery_outbox
        |        ORDER BY CASE priority WHEN 'STANDARD' THEN 0 ELSE 1 END, created_at ASC, local_id ASC
        |        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfLocalId: Int =
            getColumnIndexOrThrow(_stmt, "local_id")
        val _columnIndexOfClientEventId: Int =
            getColumnIndexOrThrow(_stmt, "client_event_id")
        val _columnIndexOfEventName: Int =
            getColumnIndexOrThrow(_stmt, "event_name")
        val _columnIndexOfSchemaVersion: Int =
            getColumnIndexOrThrow(_stmt, "schema_version")
        val _columnIndexOfPriority: Int =
            getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfFlowInstanceId: Int =
            getColumnIndexOrThrow(_stmt, "flow_instance_id")
        val _columnIndexOfFlowSequence: Int =
            getColumnIndexOrThrow(_stmt, "flow_sequence")
        val _columnIndexOfPayloadJson: Int =
            getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfPayloadHash: Int =
            getColumnIndexOrThrow(_stmt, "payload_hash")
        val _columnIndexOfState: Int =
            getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int =
            getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfExpireAt: Int =
            getColumnIndexOrThrow(_stmt, "expire_at")
        val _columnIndexOfNextAttemptAt: Int =
            getColumnIndexOrThrow(_stmt, "next_attempt_at")
        val _columnIndexOfAttempts: Int =
            getColumnIndexOrThrow(_stmt, "attempts")
        val _columnIndexOfLastErrorCode: Int =
            getColumnIndexOrThrow(_stmt, "last_error_code")
        val _columnIndexOfLastErrorAt: Int =
            getColumnIndexOrThrow(_stmt, "last_error_at")
        val _columnIndexOfFirstFailedAt: Int =
            getColumnIndexOrThrow(_stmt, "first_failed_at")
        val _columnIndexOfDeadLetterReplayCount: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_replay_count")
        val _columnIndexOfDeadLetterRevision: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_revision")
        val _columnIndexOfSizeBytes: Int =
            getColumnIndexOrThrow(_stmt, "size_bytes")
        val _result: MutableList<AnalyticsDeliveryOutboxEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnalyticsDeliveryOutboxEntity
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpClientEventId: String
          _tmpClientEventId = _stmt.getText(_columnIndexOfClientEventId)
          val _tmpEventName: String
          _tmpEventName = _stmt.getText(_columnIndexOfEventName)
          val _tmpSchemaVersion: Int
          _tmpSchemaVersion = _stmt.getLong(_columnIndexOfSchemaVersion).toInt()
          val _tmpPriority: String
          _tmpPriority = _stmt.getText(_columnIndexOfPriority)
          val _tmpFlowInstanceId: String?
          if (_stmt.isNull(_columnIndexOfFlowInstanceId)) {
            _tmpFlowInstanceId = null
          } else {
            _tmpFlowInstanceId = _stmt.getText(_columnIndexOfFlowInstanceId)
          }
          val _tmpFlowSequence: Long?
          if (_stmt.isNull(_columnIndexOfFlowSequence)) {
            _tmpFlowSequence = null
          } else {
            _tmpFlowSequence = _stmt.getLong(_columnIndexOfFlowSequence)
          }
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpPayloadHash: String
          _tmpPayloadHash = _stmt.getText(_columnIndexOfPayloadHash)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpExpireAt: Long
          _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt)
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpAttempts: Int
          _tmpAttempts = _stmt.getLong(_columnIndexOfAttempts).toInt()
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpLastErrorAt: Long?
          if (_stmt.isNull(_columnIndexOfLastErrorAt)) {
            _tmpLastErrorAt = null
          } else {
            _tmpLastErrorAt = _stmt.getLong(_columnIndexOfLastErrorAt)
          }
          val _tmpFirstFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFirstFailedAt)) {
            _tmpFirstFailedAt = null
          } else {
            _tmpFirstFailedAt = _stmt.getLong(_columnIndexOfFirstFailedAt)
          }
          val _tmpDeadLetterReplayCount: Int
          _tmpDeadLetterReplayCount =
              _stmt.getLong(_columnIndexOfDeadLetterReplayCount).toInt()
          val _tmpDeadLetterRevision: String?
          if (_stmt.isNull(_columnIndexOfDeadLetterRevision)) {
            _tmpDeadLetterRevision = null
          } else {
            _tmpDeadLetterRevision = _stmt.getText(_columnIndexOfDeadLetterRevision)
          }
          val _tmpSizeBytes: Int
          _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes).toInt()
          _item = AnalyticsDeliveryOutboxEntity(_tmpLocalId,_tmpClientEventId,_tmpEventName,_tmpSchemaVersion,_tmpPriority,_tmpFlowInstanceId,_tmpFlowSequence,_tmpPayloadJson,_tmpPayloadHash,_tmpState,_tmpCreatedAt,_tmpExpireAt,_tmpNextAttemptAt,_tmpAttempts,_tmpLastErrorCode,_tmpLastErrorAt,_tmpFirstFailedAt,_tmpDeadLetterReplayCount,_tmpDeadLetterRevision,_tmpSizeBytes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns DEAD_LETTER rows that are still unexpired, have a replay count of 0, and carry a
   * revision other than currentRevision, or no revision at all. No ORDER BY is applied.
   */
  public override suspend fun replayableDeadLetters(currentRevision: String, now: Long):
      List<AnalyticsDeliveryOutboxEntity> {
    // A row whose replay count is above 0 never comes back here, whatever its revision. Example
    // with currentRevision 'r2': a row stored with 'r1' and count 0 is returned, while the same
    // row with 'r2', or with count 1, is not. The IS NULL branch is needed because != on a NULL
    // revision is NULL, not true.
    val _sql: String = """
        |
        |        SELECT * FROM analytics_delivery_outbox
        |        WHERE state = 'DEAD_LETTER'
        |          AND expire_at > ?
        |          AND dead_letter_replay_count = 0
        |          AND (dead_letter_revision IS NULL OR dead_letter_revision != ?)
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The expiry cutoff is bound first and the revision second, matching the placeholder order
        // in the SQL.
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        _stmt.bindText(_argIndex, currentRevision)
        val _columnIndexOfLocalId: Int =
            getColumnIndexOrThrow(_stmt, "local_id")
        val _columnIndexOfClientEventId: Int =
            getColumnIndexOrThrow(_stmt, "client_event_id")
        val _columnIndexOfEventName: Int =
            getColumnIndexOrThrow(_stmt, "event_name")
        val _columnIndexOfSchemaVersion: Int =
            getColumnIndexOrThrow(_stmt, "schema_version")
        val _columnIndexOfPriority: Int =
            getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfFlowInstanceId: Int =
            getColumnIndexOrThrow(_stmt, "flow_instance_id")
        val _columnIndexOfFlowSequence: Int =
            getColumnIndexOrThrow(_stmt, "flow_sequence")
        val _columnIndexOfPayloadJson: Int =
            getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfPayloadHash: Int =
            getColumnIndexOrThrow(_stmt, "payload_hash")
        val _columnIndexOfState: Int =
            getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int =
            getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfExpireAt: Int =
            getColumnIndexOrThrow(_stmt, "expire_at")
        val _columnIndexOfNextAttemptAt: Int =
            getColumnIndexOrThrow(_stmt, "next_attempt_at")
        val _columnIndexOfAttempts: Int =
            getColumnIndexOrThrow(_stmt, "attempts")
        val _columnIndexOfLastErrorCode: Int =
            getColumnIndexOrThrow(_stmt, "last_error_code")
        val _columnIndexOfLastErrorAt: Int =
            getColumnIndexOrThrow(_stmt, "last_error_at")
        val _columnIndexOfFirstFailedAt: Int =
            getColumnIndexOrThrow(_stmt, "first_failed_at")
        val _columnIndexOfDeadLetterReplayCount: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_replay_count")
        val _columnIndexOfDeadLetterRevision: Int =
            getColumnIndexOrThrow(_stmt, "dead_letter_revision")
        val _columnIndexOfSizeBytes: Int =
            getColumnIndexOrThrow(_stmt, "size_bytes")
        val _result: MutableList<AnalyticsDeliveryOutboxEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnalyticsDeliveryOutboxEntity
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpClientEventId: String
          _tmpClientEventId = _stmt.getText(_columnIndexOfClientEventId)
          val _tmpEventName: String
          _tmpEventName = _stmt.getText(_columnIndexOfEventName)
          val _tmpSchemaVersion: Int
          _tmpSchemaVersion = _stmt.getLong(_columnIndexOfSchemaVersion).toInt()
          val _tmpPriority: String
          _tmpPriority = _stmt.getText(_columnIndexOfPriority)
          val _tmpFlowInstanceId: String?
          if (_stmt.isNull(_columnIndexOfFlowInstanceId)) {
            _tmpFlowInstanceId = null
          } else {
            _tmpFlowInstanceId = _stmt.getText(_columnIndexOfFlowInstanceId)
          }
          val _tmpFlowSequence: Long?
          if (_stmt.isNull(_columnIndexOfFlowSequence)) {
            _tmpFlowSequence = null
          } else {
            _tmpFlowSequence = _stmt.getLong(_columnIndexOfFlowSequence)
          }
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpPayloadHash: String
          _tmpPayloadHash = _stmt.getText(_columnIndexOfPayloadHash)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpExpireAt: Long
          _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt)
          val _tmpNextAttemptAt: Long
          _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
          val _tmpAttempts: Int
          _tmpAttempts = _stmt.getLong(_columnIndexOfAttempts).toInt()
          val _tmpLastErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
            _tmpLastErrorCode = null
          } else {
            _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
          }
          val _tmpLastErrorAt: Long?
          if (_stmt.isNull(_columnIndexOfLastErrorAt)) {
            _tmpLastErrorAt = null
          } else {
            _tmpLastErrorAt = _stmt.getLong(_columnIndexOfLastErrorAt)
          }
          val _tmpFirstFailedAt: Long?
          if (_stmt.isNull(_columnIndexOfFirstFailedAt)) {
            _tmpFirstFailedAt = null
          } else {
            _tmpFirstFailedAt = _stmt.getLong(_columnIndexOfFirstFailedAt)
          }
          val _tmpDeadLetterReplayCount: Int
          _tmpDeadLetterReplayCount =
              _stmt.getLong(_columnIndexOfDeadLetterReplayCount).toInt()
          val _tmpDeadLetterRevision: String?
          if (_stmt.isNull(_columnIndexOfDeadLetterRevision)) {
            _tmpDeadLetterRevision = null
          } else {
            _tmpDeadLetterRevision = _stmt.getText(_columnIndexOfDeadLetterRevision)
          }
          val _tmpSizeBytes: Int
          _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes).toInt()
          _item = AnalyticsDeliveryOutboxEntity(_tmpLocalId,_tmpClientEventId,_tmpEventName,_tmpSchemaVersion,_tmpPriority,_tmpFlowInstanceId,_tmpFlowSequence,_tmpPayloadJson,_tmpPayloadHash,_tmpState,_tmpCreatedAt,_tmpExpireAt,_tmpNextAttemptAt,_tmpAttempts,_tmpLastErrorCode,_tmpLastErrorAt,_tmpFirstFailedAt,_tmpDeadLetterReplayCount,_tmpDeadLetterRevision,_tmpSizeBytes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds one to the protocol error count and overwrites the last code and time with these values.
   * Returns 1 when the singleton row exists and 0 otherwise.
   */
  public override suspend fun recordProtocolError(
    code: String,
    now: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET protocol_error_count = protocol_error_count + 1,
        |            last_protocol_error_code = ?,
        |            last_protocol_error_at = ?
        |        WHERE slot = 'singleton'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, code)
      _argIndex = 2
      _stmt.bindLong(_argIndex, now)
      _stmt.step()
      // With no singleton row, the WHERE matches nothing, so the error is not recorded anywhere
      // and 0 comes back.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Tracks a run of CRITICAL batches: CRITICAL adds one and any other value resets the run to 0.
   * Example: 2 becomes 3 for 'CRITICAL' and 0 for 'STANDARD'. The comparison is exact, so
   * 'critical' also resets.
   */
  public override suspend fun updateCompletedBatchPriority(priority: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET consecutive_critical_batches = CASE
        |            WHEN ? = 'CRITICAL' THEN consecutive_critical_batches + 1
        |            ELSE 0
        |        END
        |        WHERE slot = 'singleton'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, priority)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * count is added as given, with no lower bound, so a negative count lowers the stored count.
   */
  public override suspend fun addDroppedReceiptCount(count: Int): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET dropped_receipt_count = dropped_receipt_count + ?
        |        WHERE slot = 'singleton'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, count.toLong())
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Overwrites policy_version without comparing, so a lower version replaces a higher one. Returns
   * 0 if the singleton row is absent.
   */
  public override suspend fun setPolicyVersion(policyVersion: Long): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET policy_version = ?
        |        WHERE slot = 'singleton'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, policyVersion)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Transaction wrapper for the inherited persistPolicyVersion. Its Boolean passes through
   * unchanged, and any exception rolls back its writes.
   */
  public override suspend fun persistPolicyVersion(policyVersion: Long): Boolean {
    return performInTransactionSuspending(__db) {
      val _result: Boolean = super@AnalyticsDeliveryOutboxDao_Impl.persistPolicyVersion(policyVersion)
      _result
    }
  }

  /**
   * Stores the next wakeup time, or clears it when given null. Returns 1 when the singleton row
   * was updated and 0 when it is absent.
   */
  public override suspend fun setNextWakeupAt(nextWakeupAt: Long?): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET next_wakeup_at = ?
        |        WHERE slot = 'singleton'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Null binds SQL NULL, which dispatchState reads back as null rather than 0.
      if (nextWakeupAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, nextWakeupAt)
      }
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the inherited persistNextWakeup in one transaction and returns its Boolean unchanged. A
   * throw rolls back whatever it wrote.
   */
  public override suspend fun persistNextWakeup(nextWakeupAt: Long?): Boolean {
    return performInTransactionSuspending(__db) {
      val _result: Boolean = super@AnalyticsDeliveryOutboxDao_Impl.persistNextWakeup(nextWakeupAt)
      _result
    }
  }

  /**
   * Runs the inherited recordCompletedBatch in one transaction, so all of its counter writes
   * commit together or not at all.
   */
  public override suspend fun recordCompletedBatch(completedPriority: String) {
    return performInTransactionSuspending(__db) {
      super@AnalyticsDeliveryOutboxDao_Impl.recordCompletedBatch(completedPriority)
    }
  }

  /**
   * Adds both eviction deltas in one statement, so the two counters change together. The deltas
   * are added as given, and negative values lower the counters.
   */
  public override suspend fun addEvictedCounts(critical: Int, standard: Int): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET evicted_critical_count = evicted_critical_count + ?,
        |            evicted_standard_count = evicted_standard_count + ?
        |        WHERE slot = 'singleton'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, critical.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, standard.toLong())
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same shape as addEvictedCounts but on the expired columns: each delta is added to its
   * priority's counter in one statement.
   */
  public override suspend fun addExpiredCounts(critical: Int, standard: Int): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET expired_critical_count = expired_critical_count + ?,
        |            expired_standard_count = expired_standard_count + ?
        |        WHERE slot = 'singleton'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, critical.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, standard.toLong())
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adds the four deltas and overwrites last_receipt_at with receiptAt. An earlier receiptAt
   * moves the timestamp back, because no maximum is taken.
   */
  public override suspend fun addSuccessfulReceiptCounts(
    acceptedCritical: Int,
    acceptedStandard: Int,
    dedupedCritical: Int,
    dedupedStandard: Int,
    receiptAt: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET receipt_accepted_critical_count = receipt_accepted_critical_count + ?,
        |            receipt_accepted_standard_count = receipt_accepted_standard_count + ?,
        |            receipt_deduped_critical_count = receipt_deduped_critical_count + ?,
        |            receipt_deduped_standard_count = receipt_deduped_standard_count + ?,
        |            last_receipt_at = ?
        |        WHERE slot = 'singleton'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, acceptedCritical.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, acceptedStandard.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, dedupedCritical.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, dedupedStandard.toLong())
      _argIndex = 5
      _stmt.bindLong(_argIndex, receiptAt)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adds the rejected and dropped deltas and overwrites last_receipt_at. That column is shared
   * with addSuccessfulReceiptCounts, so whichever of the two runs last sets it.
   * dropped_receipt_count is a separate column that only addDroppedReceiptCount changes among
   * these queries.
   */
  public override suspend fun addUnsuccessfulReceiptCounts(
    rejectedCritical: Int,
    rejectedStandard: Int,
    droppedCritical: Int,
    droppedStandard: Int,
    receiptAt: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET receipt_rejected_critical_count = receipt_rejected_critical_count + ?,
        |            receipt_rejected_standard_count = receipt_rejected_standard_count + ?,
        |            receipt_dropped_critical_count = receipt_dropped_critical_count + ?,
        |            receipt_dropped_standard_count = receipt_dropped_standard_count + ?,
        |            last_receipt_at = ?
        |        WHERE slot = 'singleton'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, rejectedCritical.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, rejectedStandard.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, droppedCritical.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, droppedStandard.toLong())
      _argIndex = 5
      _stmt.bindLong(_argIndex, receiptAt)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Overwrites flow_gap_count with the given value, such as a result of currentFlowGapCount. The
   * stored number does not follow later row changes by itself.
   */
  public override suspend fun setFlowGapCount(count: Long): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET flow_gap_count = ?
        |        WHERE slot = 'singleton'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, count)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts DEAD_LETTER rows with a flow id and a sequence that have at least one PENDING row later
   * in the same flow. Those later rows are not held back, since the selection queries only wait on
   * PENDING earlier rows. Example: flow F with sequence 1 dead and 2 and 3 pending gives 1. If 2
   * is also dead, the result is 2. Expiry is not checked on either side.
   */
  public override suspend fun currentFlowGapCount(): Long = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM analytics_delivery_outbox dead
        |        WHERE dead.state = 'DEAD_LETTER'
        |          AND dead.flow_instance_id IS NOT NULL
        |          AND dead.flow_sequence IS NOT NULL
        |          AND EXISTS (
        |              SELECT 1 FROM analytics_delivery_outbox later
        |              WHERE later.state = 'PENDING'
        |                AND later.flow_instance_id = dead.flow_instance_id
        |                AND later.flow_sequence > dead.flow_sequence
        |          )
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Long
      // COUNT(*) always yields one row, so the count is normally read from it and the 0L branch is
      // only a fallback.
      if (_stmt.step()) {
        val _tmp: Long
        _tmp = _stmt.getLong(0)
        _result = _tmp
      } else {
        _result = 0L
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Bumps enqueue_generation by one. markEmpty compares against this stored value, so a bump
   * between reading the generation and calling markEmpty makes that markEmpty change nothing.
   */
  public override suspend fun advanceGeneration(): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET enqueue_generation = enqueue_generation + 1
        |        WHERE slot = 'singleton'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads the dispatch-state row for any slot, not only 'singleton'. Returns null when no row has
   * that slot.
   */
  public override suspend fun dispatchState(slot: String): AnalyticsDeliveryDispatchStateEntity? {
    val _sql: String = "SELECT * FROM analytics_delivery_dispatch_state WHERE slot = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, slot)
        val _columnIndexOfSlot: Int = getColumnIndexOrThrow(_stmt, "slot")
        val _columnIndexOfEnqueueGeneration: Int =
            getColumnIndexOrThrow(_stmt, "enqueue_generation")
        val _columnIndexOfLastEmptyGeneration: Int =
            getColumnIndexOrThrow(_stmt, "last_empty_generation")
        val _columnIndexOfNextWakeupAt: Int =
            getColumnIndexOrThrow(_stmt, "next_wakeup_at")
        val _columnIndexOfPolicyVersion: Int =
            getColumnIndexOrThrow(_stmt, "policy_version")
        val _columnIndexOfDroppedReceiptCount: Int =
            getColumnIndexOrThrow(_stmt, "dropped_receipt_count")
        val _columnIndexOfProtocolErrorCount: Int =
            getColumnIndexOrThrow(_stmt, "protocol_error_count")
        val _columnIndexOfLastProtocolErrorCode: Int =
            getColumnIndexOrThrow(_stmt, "last_protocol_error_code")
        val _columnIndexOfLastProtocolErrorAt: Int =
            getColumnIndexOrThrow(_stmt, "last_protocol_error_at")
        val _columnIndexOfConsecutiveCriticalBatches: Int =
            getColumnIndexOrThrow(_stmt, "consecutive_critical_batches")
        val _columnIndexOfExpiredCriticalCount: Int =
            getColumnIndexOrThrow(_stmt, "expired_critical_count")
        val _columnIndexOfExpiredStandardCount: Int =
            getColumnIndexOrThrow(_stmt, "expired_standard_count")
        val _columnIndexOfEvictedCriticalCount: Int =
            getColumnIndexOrThrow(_stmt, "evicted_critical_count")
        val _columnIndexOfEvictedStandardCount: Int =
            getColumnIndexOrThrow(_stmt, "evicted_standard_count")
        val _columnIndexOfFlowGapCount: Int =
            getColumnIndexOrThrow(_stmt, "flow_gap_count")
        val _columnIndexOfReceiptAcceptedCriticalCount: Int =
            getColumnIndexOrThrow(_stmt, "receipt_accepted_critical_count")
        val _columnIndexOfReceiptAcceptedStandardCount: Int =
            getColumnIndexOrThrow(_stmt, "receipt_accepted_standard_count")
        val _columnIndexOfReceiptDedupedCriticalCount: Int =
            getColumnIndexOrThrow(_stmt, "receipt_deduped_critical_count")
        val _columnIndexOfReceiptDedupedStandardCount: Int =
            getColumnIndexOrThrow(_stmt, "receipt_deduped_standard_count")
        val _columnIndexOfReceiptRejectedCriticalCount: Int =
            getColumnIndexOrThrow(_stmt, "receipt_rejected_critical_count")
        val _columnIndexOfReceiptRejectedStandardCount: Int =
            getColumnIndexOrThrow(_stmt, "receipt_rejected_standard_count")
        val _columnIndexOfReceiptDroppedCriticalCount: Int =
            getColumnIndexOrThrow(_stmt, "receipt_dropped_critical_count")
        val _columnIndexOfReceiptDroppedStandardCount: Int =
            getColumnIndexOrThrow(_stmt, "receipt_dropped_standard_count")
        val _columnIndexOfLastReceiptAt: Int =
            getColumnIndexOrThrow(_stmt, "last_receipt_at")
        val _result: AnalyticsDeliveryDispatchStateEntity?
        if (_stmt.step()) {
          val _tmpSlot: String
          _tmpSlot = _stmt.getText(_columnIndexOfSlot)
          val _tmpEnqueueGeneration: Long
          _tmpEnqueueGeneration = _stmt.getLong(_columnIndexOfEnqueueGeneration)
          val _tmpLastEmptyGeneration: Long
          _tmpLastEmptyGeneration = _stmt.getLong(_columnIndexOfLastEmptyGeneration)
          val _tmpNextWakeupAt: Long?
          if (_stmt.isNull(_columnIndexOfNextWakeupAt)) {
            _tmpNextWakeupAt = null
          } else {
            _tmpNextWakeupAt = _stmt.getLong(_columnIndexOfNextWakeupAt)
          }
          val _tmpPolicyVersion: Long
          _tmpPolicyVersion = _stmt.getLong(_columnIndexOfPolicyVersion)
          val _tmpDroppedReceiptCount: Long
          _tmpDroppedReceiptCount = _stmt.getLong(_columnIndexOfDroppedReceiptCount)
          val _tmpProtocolErrorCount: Long
          _tmpProtocolErrorCount = _stmt.getLong(_columnIndexOfProtocolErrorCount)
          val _tmpLastProtocolErrorCode: String?
          if (_stmt.isNull(_columnIndexOfLastProtocolErrorCode)) {
            _tmpLastProtocolErrorCode = null
          } else {
            _tmpLastProtocolErrorCode = _stmt.getText(_columnIndexOfLastProtocolErrorCode)
          }
          val _tmpLastProtocolErrorAt: Long?
          if (_stmt.isNull(_columnIndexOfLastProtocolErrorAt)) {
            _tmpLastProtocolErrorAt = null
          } else {
            _tmpLastProtocolErrorAt = _stmt.getLong(_columnIndexOfLastProtocolErrorAt)
          }
          val _tmpConsecutiveCriticalBatches: Int
          // This is the only Int counter, narrowed with toInt. Every other counter stays a Long.
          _tmpConsecutiveCriticalBatches =
              _stmt.getLong(_columnIndexOfConsecutiveCriticalBatches).toInt()
          val _tmpExpiredCriticalCount: Long
          _tmpExpiredCriticalCount =
              _stmt.getLong(_columnIndexOfExpiredCriticalCount)
          val _tmpExpiredStandardCount: Long
          _tmpExpiredStandardCount =
              _stmt.getLong(_columnIndexOfExpiredStandardCount)
          val _tmpEvictedCriticalCount: Long
          _tmpEvictedCriticalCount =
              _stmt.getLong(_columnIndexOfEvictedCriticalCount)
          val _tmpEvictedStandardCount: Long
          _tmpEvictedStandardCount =
              _stmt.getLong(_columnIndexOfEvictedStandardCount)
          val _tmpFlowGapCount: Long
          _tmpFlowGapCount = _stmt.getLong(_columnIndexOfFlowGapCount)
          val _tmpReceiptAcceptedCriticalCount: Long
          _tmpReceiptAcceptedCriticalCount =
              _stmt.getLong(_columnIndexOfReceiptAcceptedCriticalCount)
          val _tmpReceiptAcceptedStandardCount: Long
          _tmpReceiptAcceptedStandardCount =
              _stmt.getLong(_columnIndexOfReceiptAcceptedStandardCount)
          val _tmpReceiptDedupedCriticalCount: Long
          _tmpReceiptDedupedCriticalCount =
              _stmt.getLong(_columnIndexOfReceiptDedupedCriticalCount)
          val _tmpReceiptDedupedStandardCount: Long
          _tmpReceiptDedupedStandardCount =
              _stmt.getLong(_columnIndexOfReceiptDedupedStandardCount)
          val _tmpReceiptRejectedCriticalCount: Long
          _tmpReceiptRejectedCriticalCount =
              _stmt.getLong(_columnIndexOfReceiptRejectedCriticalCount)
          val _tmpReceiptRejectedStandardCount: Long
          _tmpReceiptRejectedStandardCount =
              _stmt.getLong(_columnIndexOfReceiptRejectedStandardCount)
          val _tmpReceiptDroppedCriticalCount: Long
          _tmpReceiptDroppedCriticalCount =
              _stmt.getLong(_columnIndexOfReceiptDroppedCriticalCount)
          val _tmpReceiptDroppedStandardCount: Long
          _tmpReceiptDroppedStandardCount =
              _stmt.getLong(_columnIndexOfReceiptDroppedStandardCount)
          val _tmpLastReceiptAt: Long?
          if (_stmt.isNull(_columnIndexOfLastReceiptAt)) {
            _tmpLastReceiptAt = null
          } else {
            _tmpLastReceiptAt = _stmt.getLong(_columnIndexOfLastReceiptAt)
          }
          // The arguments are positional and must follow the entity constructor's order, which is
          // also the insert adapter's column order.
          _result = AnalyticsDeliveryDispatchStateEntity(_tmpSlot,_tmpEnqueueGeneration,_tmpLastEmptyGeneration,_tmpNextWakeupAt,_tmpPolicyVersion,_tmpDroppedReceiptCount,_tmpProtocolErrorCount,_tmpLastProtocolErrorCode,_tmpLastProtocolErrorAt,_tmpConsecutiveCriticalBatches,_tmpExpiredCriticalCount,_tmpExpiredStandardCount,_tmpEvictedCriticalCount,_tmpEvictedStandardCount,_tmpFlowGapCount,_tmpReceiptAcceptedCriticalCount,_tmpReceiptAcceptedStandardCount,_tmpReceiptDedupedCriticalCount,_tmpReceiptDedupedStandardCount,_tmpReceiptRejectedCriticalCount,_tmpReceiptRejectedStandardCount,_tmpReceiptDroppedCriticalCount,_tmpReceiptDroppedStandardCount,_tmpLastReceiptAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns totals for the whole outbox, in every state and expiry: the row count, the CRITICAL
   * row count and the sum of size_bytes. Example: rows of 100 and 250 bytes, one of them CRITICAL,
   * give 2, 1 and 350.
   */
  public override suspend fun queueUsage(): AnalyticsQueueUsage {
    // COALESCE turns the NULL that SUM gives over an empty table into 0, for both the CRITICAL
    // count and the byte total.
    val _sql: String = """
        |
        |        SELECT COUNT(*) AS total_count,
        |               COALESCE(SUM(CASE WHEN priority = 'CRITICAL' THEN 1 ELSE 0 END), 0) AS critical_count,
        |               COALESCE(SUM(size_bytes), 0) AS total_bytes
        |        FROM analytics_delivery_outbox
        |        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: AnalyticsQueueUsage
        if (_stmt.step()) {
          val _tmpTotalCount: Int
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _tmpTotalCount = _tmp.toInt()
          val _tmpCriticalCount: Int
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(1)
          _tmpCriticalCount = _tmp_1.toInt()
          val _tmpTotalBytes: Long
          // The byte total stays a Long, while the two row counts are narrowed to Int.
          _tmpTotalBytes = _stmt.getLong(2)
          _result = AnalyticsQueueUsage(_tmpTotalCount,_tmpCriticalCount,_tmpTotalBytes)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.tortelix.bridavik.analytics.delivery.AnalyticsQueueUsage'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every row regardless of state, expiry or priority. This is the same total that
   * queueUsage reports next to its other figures.
   */
  public override suspend fun countAll(): Int {
    val _sql: String = "SELECT COUNT(*) FROM analytics_delivery_outbox"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(0)
          _tmp = _tmp_1.toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Records generation as the last empty one only if enqueue_generation still equals it and no
   * PENDING row exists, whatever that row's expiry. Returns 1 on success and 0 otherwise. Example:
   * called with 7 after advanceGeneration moved the stored value to 8, it changes nothing and
   * returns 0. DEAD_LETTER rows do not block it.
   */
  public override suspend fun markEmpty(generation: Long): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE analytics_delivery_dispatch_state
        |        SET last_empty_generation = ?
        |        WHERE slot = 'singleton'
        |          AND enqueue_generation = ?
        |          AND NOT EXISTS (SELECT 1 FROM analytics_delivery_outbox WHERE state = 'PENDING')
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The same value fills both placeholders: the one written to last_empty_generation and the
      // one the guard compares with.
      _stmt.bindLong(_argIndex, generation)
      _argIndex = 2
      _stmt.bindLong(_argIndex, generation)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Room calls this to find the type converters the DAO needs. The list is empty because every
   * column maps directly to Long, Int or String.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
