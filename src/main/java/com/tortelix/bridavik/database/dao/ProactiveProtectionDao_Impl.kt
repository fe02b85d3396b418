/*
 * Stores and reads each user's proactive-protection data in SQLite through Room. The data is a
 * projection (one state row plus risk-window, plan, instance and decision rows) and three tables
 * of work items (command outbox, action outcomes, schedule intents) whose rows leave the 'pending'
 * status through conditional updates. Inserts go through per-table adapters built once in init.
 * Updates and deletes prepare a statement per call, and each write runs in performSuspending on a
 * writable connection inside a transaction. Reads use a read-only connection and map each row back
 * into its entity by column name. The last five methods run the interface's own bodies in one
 * transaction, so everything those bodies write commits or rolls back as a unit.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.ProactiveActionOutcomeEntity
import com.tortelix.bridavik.database.entities.ProactiveCommandOutboxEntity
import com.tortelix.bridavik.database.entities.ProactiveDecisionProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveInstanceProjectionEntity
import com.tortelix.bridavik.database.entities.ProactivePlanProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveProjectionStateEntity
import com.tortelix.bridavik.database.entities.ProactiveRiskWindowProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveScheduleIntentEntity
import kotlin.reflect.KClass

/**
 * Implements ProactiveProtectionDao over a single RoomDatabase. Every field is assigned once in
 * init and never reassigned, so calls share only the database handle and the immutable insert
 * adapters. The suppressed warnings cover the underscore-prefixed local names used throughout and
 * unchecked casts. Every UPDATE, DELETE and SELECT here filters on userId, so one user's rows are
 * never read or changed by a call made for another user.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ProactiveProtectionDao_Impl(
  __db: RoomDatabase,
) : ProactiveProtectionDao {
  /**
   * Passed to every performSuspending and performInTransactionSuspending call, which lend a
   * connection for the length of the block. Each statement prepared below is closed before that
   * block returns, so no statement outlives its connection.
   */
  private val __db: RoomDatabase

  /**
   * The eight adapter fields each pair one fixed INSERT statement with a bind function. The
   * matching insert or upsert method reuses its adapter on every call, so the SQL text and column
   * order live in exactly one place per table.
   */
  private val __insertAdapterOfProactiveActionOutcomeEntity:
      EntityInsertAdapter<ProactiveActionOutcomeEntity>

  private val __insertAdapterOfProactiveProjectionStateEntity:
      EntityInsertAdapter<ProactiveProjectionStateEntity>

  private val __insertAdapterOfProactiveRiskWindowProjectionEntity:
      EntityInsertAdapter<ProactiveRiskWindowProjectionEntity>

  private val __insertAdapterOfProactivePlanProjectionEntity:
      EntityInsertAdapter<ProactivePlanProjectionEntity>

  private val __insertAdapterOfProactiveInstanceProjectionEntity:
      EntityInsertAdapter<ProactiveInstanceProjectionEntity>

  private val __insertAdapterOfProactiveDecisionProjectionEntity:
      EntityInsertAdapter<ProactiveDecisionProjectionEntity>

  private val __insertAdapterOfProactiveCommandOutboxEntity:
      EntityInsertAdapter<ProactiveCommandOutboxEntity>

  private val __insertAdapterOfProactiveScheduleIntentEntity:
      EntityInsertAdapter<ProactiveScheduleIntentEntity>
  /**
   * __db is assigned first and the adapters after it. An adapter only captures its SQL and its
   * binding logic and touches no connection until insert is called, so building all eight here
   * opens nothing.
   */
  init {
    this.__db = __db
    // INSERT OR ABORT makes a row that collides with an existing key fail the statement and throw,
    // leaving the stored row unchanged. As a result, insertActionOutcome cannot silently overwrite
    // an outcome already on file. The 17 placeholders are filled by position in the order of the
    // column list, so a column added to the list must be bound at the same index below.
    this.__insertAdapterOfProactiveActionOutcomeEntity = object : EntityInsertAdapter<ProactiveActionOutcomeEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `proactive_action_outcomes` (`userId`,`requestId`,`instanceId`,`decisionInstanceId`,`actionAttemptId`,`expectedRevision`,`revision`,`outcome`,`completedAt`,`reportedAt`,`serverReceivedAt`,`suggestion`,`status`,`attemptCount`,`createdAt`,`updatedAt`,`terminalCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // SQLite parameter indexes start at 1. Here index 1 is userId and 17 is terminalCode, and
      // each index matches the column at the same place in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: ProactiveActionOutcomeEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.requestId)
        statement.bindText(3, entity.instanceId)
        statement.bindText(4, entity.decisionInstanceId)
        statement.bindText(5, entity.actionAttemptId)
        statement.bindLong(6, entity.expectedRevision)
        statement.bindLong(7, entity.revision)
        statement.bindText(8, entity.outcome)
        statement.bindLong(9, entity.completedAt)
        statement.bindLong(10, entity.reportedAt)
        // serverReceivedAt, suggestion and terminalCode are the three nullable fields of this
        // entity. Each is read into a local once, so the null check and the bind see the same
        // value. A missing value is bound as SQL NULL, because bindLong and bindText accept only
        // non-null values.
        val _tmpServerReceivedAt: Long? = entity.serverReceivedAt
        if (_tmpServerReceivedAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpServerReceivedAt)
        }
        val _tmpSuggestion: String? = entity.suggestion
        if (_tmpSuggestion == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSuggestion)
        }
        statement.bindText(13, entity.status)
        // attemptCount is an Int in the entity but is bound with bindLong, since SQLite keeps
        // integers as 64-bit values. The readers below narrow it back with toInt().
        statement.bindLong(14, entity.attemptCount.toLong())
        statement.bindLong(15, entity.createdAt)
        statement.bindLong(16, entity.updatedAt)
        val _tmpTerminalCode: String? = entity.terminalCode
        if (_tmpTerminalCode == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpTerminalCode)
        }
      }
    }
    // INSERT OR REPLACE deletes any row that conflicts on a key and inserts this one, so
    // upsertState overwrites the whole row rather than merging fields. For example, an entity
    // whose cursor is null sets a previously stored cursor back to NULL.
    this.__insertAdapterOfProactiveProjectionStateEntity = object : EntityInsertAdapter<ProactiveProjectionStateEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `proactive_projection_states` (`userId`,`snapshotVersion`,`state`,`reason`,`serverTime`,`gatesJson`,`cursor`,`syncedAt`,`observationWindowsJson`,`planReviewsJson`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProactiveProjectionStateEntity) {
        statement.bindText(1, entity.userId)
        statement.bindLong(2, entity.snapshotVersion)
        statement.bindText(3, entity.state)
        statement.bindText(4, entity.reason)
        statement.bindLong(5, entity.serverTime)
        statement.bindText(6, entity.gatesJson)
        // cursor is the only nullable column of the state row, so it is the only one that needs a
        // bindNull branch. gatesJson, observationWindowsJson and planReviewsJson are always bound
        // as text.
        val _tmpCursor: String? = entity.cursor
        if (_tmpCursor == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCursor)
        }
        statement.bindLong(8, entity.syncedAt)
        statement.bindText(9, entity.observationWindowsJson)
        statement.bindText(10, entity.planReviewsJson)
      }
    }
    // Replaces conflicting rows like the state adapter does. position is an Int widened to Long
    // for binding, and riskWindows later sorts on it.
    this.__insertAdapterOfProactiveRiskWindowProjectionEntity = object : EntityInsertAdapter<ProactiveRiskWindowProjectionEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `proactive_risk_window_projections` (`userId`,`riskWindowId`,`position`,`revision`,`projectionJson`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: ProactiveRiskWindowProjectionEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.riskWindowId)
        statement.bindLong(3, entity.position.toLong())
        statement.bindLong(4, entity.revision)
        statement.bindText(5, entity.projectionJson)
      }
    }
    // Replaces conflicting plan rows whole. revision and version are stored as separate Long
    // columns, and both come back unchanged from plans.
    this.__insertAdapterOfProactivePlanProjectionEntity = object : EntityInsertAdapter<ProactivePlanProjectionEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `proactive_plan_projections` (`userId`,`planId`,`revision`,`version`,`projectionJson`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: ProactivePlanProjectionEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.planId)
        statement.bindLong(3, entity.revision)
        statement.bindLong(4, entity.version)
        statement.bindText(5, entity.projectionJson)
      }
    }
    // The nine instance columns are all non-null, so each is bound directly with no null branch. A
    // conflicting row is replaced, including its status and scheduledAt.
    this.__insertAdapterOfProactiveInstanceProjectionEntity = object : EntityInsertAdapter<ProactiveInstanceProjectionEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `proactive_instance_projections` (`userId`,`instanceId`,`decisionInstanceId`,`planId`,`planRevision`,`version`,`status`,`scheduledAt`,`projectionJson`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: ProactiveInstanceProjectionEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.instanceId)
        statement.bindText(3, entity.decisionInstanceId)
        statement.bindText(4, entity.planId)
        statement.bindLong(5, entity.planRevision)
        statement.bindLong(6, entity.version)
        statement.bindText(7, entity.status)
        statement.bindLong(8, entity.scheduledAt)
        statement.bindText(9, entity.projectionJson)
      }
    }
    // evidenceRevision is the one nullable column and is bound as NULL when absent.
    // contractVersion is an Int widened to Long, mirroring the toInt() in decisions.
    this.__insertAdapterOfProactiveDecisionProjectionEntity = object : EntityInsertAdapter<ProactiveDecisionProjectionEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `proactive_decision_projections` (`userId`,`decisionInstanceId`,`instanceId`,`actionKey`,`reasonKey`,`evidenceRevision`,`executionSpecJson`,`contractVersion`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: ProactiveDecisionProjectionEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.decisionInstanceId)
        statement.bindText(3, entity.instanceId)
        statement.bindText(4, entity.actionKey)
        statement.bindText(5, entity.reasonKey)
        val _tmpEvidenceRevision: String? = entity.evidenceRevision
        if (_tmpEvidenceRevision == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpEvidenceRevision)
        }
        statement.bindText(7, entity.executionSpecJson)
        statement.bindLong(8, entity.contractVersion.toLong())
      }
    }
    // Uses INSERT OR ABORT like the action-outcome adapter, so a command whose key already exists
    // throws instead of resetting the stored row's status or attemptCount. terminalCode, bound
    // last at index 12, is the only nullable column.
    this.__insertAdapterOfProactiveCommandOutboxEntity = object : EntityInsertAdapter<ProactiveCommandOutboxEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `proactive_command_outbox` (`userId`,`requestId`,`targetType`,`targetId`,`expectedVersion`,`command`,`payloadJson`,`status`,`attemptCount`,`createdAt`,`updatedAt`,`terminalCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProactiveCommandOutboxEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.requestId)
        statement.bindText(3, entity.targetType)
        statement.bindText(4, entity.targetId)
        statement.bindLong(5, entity.expectedVersion)
        statement.bindText(6, entity.command)
        statement.bindText(7, entity.payloadJson)
        statement.bindText(8, entity.status)
        statement.bindLong(9, entity.attemptCount.toLong())
        statement.bindLong(10, entity.createdAt)
        statement.bindLong(11, entity.updatedAt)
        val _tmpTerminalCode: String? = entity.terminalCode
        if (_tmpTerminalCode == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpTerminalCode)
        }
      }
    }
    // INSERT OR REPLACE here means a new intent that conflicts with an existing one replaces it
    // entirely, status included. For example, an intent already moved out of 'pending' becomes
    // pending again if the replacing entity carries 'pending', and finishScheduleIntent can then
    // act on it.
    this.__insertAdapterOfProactiveScheduleIntentEntity = object : EntityInsertAdapter<ProactiveScheduleIntentEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `proactive_schedule_intents` (`userId`,`instanceId`,`expectedVersion`,`operation`,`scheduledAt`,`status`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: ProactiveScheduleIntentEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.instanceId)
        statement.bindLong(3, entity.expectedVersion)
        statement.bindText(4, entity.operation)
        statement.bindLong(5, entity.scheduledAt)
        statement.bindText(6, entity.status)
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.updatedAt)
      }
    }
  }

  /**
   * performSuspending(__db, false, true) asks for a writable connection and a transaction. All
   * instances in the list are written together, and an exception on any element rolls back the
   * ones before it in the same call. An empty list writes no row.
   */
  public override suspend fun upsertInstances(entities: List<ProactiveInstanceProjectionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProactiveInstanceProjectionEntity.insert(_connection, entities)
  }

  /**
   * Same pattern as upsertInstances: every decision in the list is replaced or inserted inside one
   * transaction, and nothing is written for an empty list.
   */
  public override suspend fun upsertDecisions(entities: List<ProactiveDecisionProjectionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProactiveDecisionProjectionEntity.insert(_connection, entities)
  }

  /**
   * Inserts one outbox row under the ABORT rule, so a duplicate key surfaces as an exception from
   * this suspend call rather than as a return value.
   */
  public override suspend fun insertCommandOutbox(entity: ProactiveCommandOutboxEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProactiveCommandOutboxEntity.insert(_connection, entity)
  }

  /**
   * Writes a single intent under the REPLACE rule, so calling this twice with the same key leaves
   * only the second entity stored.
   */
  public override suspend fun upsertScheduleIntent(entity: ProactiveScheduleIntentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProactiveScheduleIntentEntity.insert(_connection, entity)
  }

  /**
   * Overwrites the user's state row under the REPLACE rule. This is a single-row write and is
   * separate from the transactional replaceProjection further down.
   */
  public override suspend fun upsertState(entity: ProactiveProjectionStateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProactiveProjectionStateEntity.insert(_connection, entity)
  }

  /**
   * Inserts one action outcome under the ABORT rule, so a duplicate key throws. The row's later
   * changes come only from finishActionOutcome and recordActionOutcomeAttempt.
   */
  public override suspend fun insertActionOutcome(entity: ProactiveActionOutcomeEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProactiveActionOutcomeEntity.insert(_connection, entity)
  }

  /**
   * Replaces or inserts every plan in the list inside one transaction. Plans already stored but
   * absent from the list are kept, because no delete is issued here.
   */
  public override suspend fun upsertPlans(entities: List<ProactivePlanProjectionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProactivePlanProjectionEntity.insert(_connection, entities)
  }

  /**
   * Replaces or inserts every risk window in the list inside one transaction. As with plans, rows
   * not named in the list stay in place.
   */
  public override suspend fun upsertRiskWindows(entities: List<ProactiveRiskWindowProjectionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProactiveRiskWindowProjectionEntity.insert(_connection, entities)
  }

  /**
   * Moves one outbox command out of 'pending' and returns how many rows changed. For example, a
   * pending row finished with status 'accepted' returns 1, and a second identical call returns 0
   * because the row no longer matches status='pending'. A status argument of 'pending' leaves the
   * row matchable, so later calls keep updating it.
   */
  public override suspend fun finishOutbox(
    userId: String,
    requestId: String,
    status: String,
    terminal: String?,
    now: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE proactive_command_outbox SET status=?, terminalCode=?, updatedAt=? WHERE userId=? AND requestId=? AND status='pending'"
    // The statement is prepared inside the lent connection's block and closed in finally, so a
    // bind that throws still releases it.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, status)
      _argIndex = 2
      // A null terminal stores NULL, which clears any terminalCode the row already had rather than
      // keeping it.
      if (terminal == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, terminal)
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, now)
      _argIndex = 4
      _stmt.bindText(_argIndex, userId)
      _argIndex = 5
      _stmt.bindText(_argIndex, requestId)
      // For an UPDATE, step runs the statement to completion and returns no row, so its Boolean
      // result is ignored here.
      _stmt.step()
      // Reads the changed-row count from the same connection directly after the UPDATE, so the
      // number belongs to this statement. It becomes the block's value and the method's result.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Completes one pending action outcome by rewriting revision, serverReceivedAt, suggestion,
   * status, terminalCode and updatedAt in one UPDATE. Example: a pending row with revision 3,
   * finished with revision 4 and status 'accepted', returns 1 and now holds revision 4. A repeat
   * call returns 0 because the status guard no longer matches.
   */
  public override suspend fun finishActionOutcome(
    userId: String,
    requestId: String,
    revision: Long,
    received: Long?,
    suggestion: String?,
    status: String,
    terminal: String?,
    now: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE proactive_action_outcomes SET revision=?, serverReceivedAt=?, suggestion=?, status=?, terminalCode=?, updatedAt=? WHERE userId=? AND requestId=? AND status='pending'"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, revision)
      _argIndex = 2
      // Null received or suggestion values overwrite any stored value with NULL. A caller that
      // wants to keep an earlier value must pass it back in.
      if (received == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, received)
      }
      _argIndex = 3
      if (suggestion == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, suggestion)
      }
      _argIndex = 4
      _stmt.bindText(_argIndex, status)
      _argIndex = 5
      if (terminal == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, terminal)
      }
      _argIndex = 6
      _stmt.bindLong(_argIndex, now)
      _argIndex = 7
      _stmt.bindText(_argIndex, userId)
      _argIndex = 8
      _stmt.bindText(_argIndex, requestId)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Besides being pending, the row must still carry the expectedVersion the caller holds. Example:
   * an intent stored with expectedVersion 5 and finished with version 4 returns 0 and stays
   * pending, while version 5 returns 1.
   */
  public override suspend fun finishScheduleIntent(
    userId: String,
    instanceId: String,
    version: Long,
    status: String,
    updatedAt: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE proactive_schedule_intents SET status=?, updatedAt=? WHERE userId=? AND instanceId=? AND expectedVersion=? AND status='pending'"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, status)
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, userId)
      _argIndex = 4
      _stmt.bindText(_argIndex, instanceId)
      _argIndex = 5
      _stmt.bindLong(_argIndex, version)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adds one to attemptCount inside the UPDATE itself, so no read-modify-write happens in Kotlin
   * and two concurrent calls each add one. Example: a pending row at 2 becomes 3 and the call
   * returns 1. A row that is missing or no longer pending returns 0 and keeps its count.
   */
  public override suspend fun recordOutboxAttempt(
    userId: String,
    requestId: String,
    updatedAt: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE proactive_command_outbox SET attemptCount=attemptCount+1, updatedAt=? WHERE userId=? AND requestId=? AND status='pending'"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 2
      _stmt.bindText(_argIndex, userId)
      _argIndex = 3
      _stmt.bindText(_argIndex, requestId)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Does the same increment for action outcomes, stamping updatedAt with now. A finished outcome
   * is never counted again because of the status guard.
   */
  public override suspend fun recordActionOutcomeAttempt(
    userId: String,
    requestId: String,
    now: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE proactive_action_outcomes SET attemptCount=attemptCount+1, updatedAt=? WHERE userId=? AND requestId=? AND status='pending'"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, now)
      _argIndex = 2
      _stmt.bindText(_argIndex, userId)
      _argIndex = 3
      _stmt.bindText(_argIndex, requestId)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes the user's state row in its own transaction and returns nothing, so the caller cannot
   * tell whether a row existed. Deleting when none exists is a no-op.
   */
  public override suspend fun deleteState(userId: String) {
    // The SQL is a constant built before borrowing a connection. Only userId is bound per call.
    val _sql: String = "DELETE FROM proactive_projection_states WHERE userId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every risk-window row of the user in its own transaction. Separate delete calls each
   * commit on their own, unlike the transactional methods at the end of the class.
   */
  public override suspend fun deleteRiskWindows(userId: String) {
    val _sql: String = "DELETE FROM proactive_risk_window_projections WHERE userId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all plan rows for the user. Like the other deletes it reports no count and succeeds on
   * an empty table.
   */
  public override suspend fun deletePlans(userId: String) {
    val _sql: String = "DELETE FROM proactive_plan_projections WHERE userId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all instance rows for the user in one statement, whatever their status.
   */
  public override suspend fun deleteInstances(userId: String) {
    val _sql: String = "DELETE FROM proactive_instance_projections WHERE userId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all decision rows for the user in one statement.
   */
  public override suspend fun deleteDecisions(userId: String) {
    val _sql: String = "DELETE FROM proactive_decision_projections WHERE userId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes outbox rows for the user whatever their status, pending commands included.
   */
  public override suspend fun deleteCommandOutbox(userId: String) {
    val _sql: String = "DELETE FROM proactive_command_outbox WHERE userId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every action outcome of the user, pending or finished.
   */
  public override suspend fun deleteActionOutcomes(userId: String) {
    val _sql: String = "DELETE FROM proactive_action_outcomes WHERE userId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every schedule intent of the user, pending or finished.
   */
  public override suspend fun deleteScheduleIntents(userId: String) {
    val _sql: String = "DELETE FROM proactive_schedule_intents WHERE userId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * performSuspending(__db, true, false) reads on a read-only connection without opening a
   * transaction. Rows come back ordered by createdAt, with requestId breaking ties. Example:
   * createdAt/requestId pairs (100,"b"), (100,"a"), (90,"c") are returned as c, a, b.
   */
  public override suspend fun pendingOutbox(userId: String): List<ProactiveCommandOutboxEntity> {
    val _sql: String =
        "SELECT * FROM proactive_command_outbox WHERE userId=? AND status='pending' ORDER BY createdAt, requestId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // SELECT * is matched to entity fields by column name, so the table's column order does
        // not matter. A missing column throws here, before any row is read. Each index is resolved
        // once and reused for every row.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "targetType")
        val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "targetId")
        val _columnIndexOfExpectedVersion: Int = getColumnIndexOrThrow(_stmt, "expectedVersion")
        val _columnIndexOfCommand: Int = getColumnIndexOrThrow(_stmt, "command")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfTerminalCode: Int = getColumnIndexOrThrow(_stmt, "terminalCode")
        val _result: MutableList<ProactiveCommandOutboxEntity> = mutableListOf()
        // Each step that returns true yields one row. When no rows match, the loop never runs and
        // an empty list is returned, not null.
        while (_stmt.step()) {
          val _item: ProactiveCommandOutboxEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpTargetType: String
          _tmpTargetType = _stmt.getText(_columnIndexOfTargetType)
          val _tmpTargetId: String
          _tmpTargetId = _stmt.getText(_columnIndexOfTargetId)
          val _tmpExpectedVersion: Long
          _tmpExpectedVersion = _stmt.getLong(_columnIndexOfExpectedVersion)
          val _tmpCommand: String
          _tmpCommand = _stmt.getText(_columnIndexOfCommand)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpAttemptCount: Int
          // attemptCount is read as a Long and narrowed with toInt(), which keeps only the low 32
          // bits of a larger stored value.
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // Checking isNull first is how a NULL column becomes a Kotlin null. The non-null fields
          // are read without such a check.
          val _tmpTerminalCode: String?
          if (_stmt.isNull(_columnIndexOfTerminalCode)) {
            _tmpTerminalCode = null
          } else {
            _tmpTerminalCode = _stmt.getText(_columnIndexOfTerminalCode)
          }
          _item =
              ProactiveCommandOutboxEntity(_tmpUserId,_tmpRequestId,_tmpTargetType,_tmpTargetId,_tmpExpectedVersion,_tmpCommand,_tmpPayloadJson,_tmpStatus,_tmpAttemptCount,_tmpCreatedAt,_tmpUpdatedAt,_tmpTerminalCode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the user's pending action outcomes in the same createdAt, requestId order as
   * pendingOutbox. Rows in any other status are skipped.
   */
  public override suspend fun pendingActionOutcomes(userId: String):
      List<ProactiveActionOutcomeEntity> {
    val _sql: String =
        "SELECT * FROM proactive_action_outcomes WHERE userId=? AND status='pending' ORDER BY createdAt, requestId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfInstanceId: Int = getColumnIndexOrThrow(_stmt, "instanceId")
        val _columnIndexOfDecisionInstanceId: Int = getColumnIndexOrThrow(_stmt, "decisionInstanceId")
        val _columnIndexOfActionAttemptId: Int = getColumnIndexOrThrow(_stmt, "actionAttemptId")
        val _columnIndexOfExpectedRevision: Int = getColumnIndexOrThrow(_stmt, "expectedRevision")
        val _columnIndexOfRevision: Int = getColumnIndexOrThrow(_stmt, "revision")
        val _columnIndexOfOutcome: Int = getColumnIndexOrThrow(_stmt, "outcome")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfReportedAt: Int = getColumnIndexOrThrow(_stmt, "reportedAt")
        val _columnIndexOfServerReceivedAt: Int = getColumnIndexOrThrow(_stmt, "serverReceivedAt")
        val _columnIndexOfSuggestion: Int = getColumnIndexOrThrow(_stmt, "suggestion")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfTerminalCode: Int = getColumnIndexOrThrow(_stmt, "terminalCode")
        val _result: MutableList<ProactiveActionOutcomeEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProactiveActionOutcomeEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpInstanceId: String
          _tmpInstanceId = _stmt.getText(_columnIndexOfInstanceId)
          val _tmpDecisionInstanceId: String
          _tmpDecisionInstanceId = _stmt.getText(_columnIndexOfDecisionInstanceId)
          val _tmpActionAttemptId: String
          _tmpActionAttemptId = _stmt.getText(_columnIndexOfActionAttemptId)
          val _tmpExpectedRevision: Long
          _tmpExpectedRevision = _stmt.getLong(_columnIndexOfExpectedRevision)
          val _tmpRevision: Long
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision)
          val _tmpOutcome: String
          _tmpOutcome = _stmt.getText(_columnIndexOfOutcome)
          val _tmpCompletedAt: Long
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          val _tmpReportedAt: Long
          _tmpReportedAt = _stmt.getLong(_columnIndexOfReportedAt)
          // serverReceivedAt and suggestion each get their own isNull check, because a pending
          // outcome may have neither value yet.
          val _tmpServerReceivedAt: Long?
          if (_stmt.isNull(_columnIndexOfServerReceivedAt)) {
            _tmpServerReceivedAt = null
          } else {
            _tmpServerReceivedAt = _stmt.getLong(_columnIndexOfServerReceivedAt)
          }
          val _tmpSuggestion: String?
          if (_stmt.isNull(_columnIndexOfSuggestion)) {
            _tmpSuggestion = null
          } else {
            _tmpSuggestion = _stmt.getText(_columnIndexOfSuggestion)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpTerminalCode: String?
          if (_stmt.isNull(_columnIndexOfTerminalCode)) {
            _tmpTerminalCode = null
          } else {
            _tmpTerminalCode = _stmt.getText(_columnIndexOfTerminalCode)
          }
          _item =
              ProactiveActionOutcomeEntity(_tmpUserId,_tmpRequestId,_tmpInstanceId,_tmpDecisionInstanceId,_tmpActionAttemptId,_tmpExpectedRevision,_tmpRevision,_tmpOutcome,_tmpCompletedAt,_tmpReportedAt,_tmpServerReceivedAt,_tmpSuggestion,_tmpStatus,_tmpAttemptCount,_tmpCreatedAt,_tmpUpdatedAt,_tmpTerminalCode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pending intents are ordered by scheduledAt, with instanceId breaking ties between intents due
   * at the same time.
   */
  public override suspend fun pendingScheduleIntents(userId: String):
      List<ProactiveScheduleIntentEntity> {
    val _sql: String =
        "SELECT * FROM proactive_schedule_intents WHERE userId=? AND status='pending' ORDER BY scheduledAt, instanceId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfInstanceId: Int = getColumnIndexOrThrow(_stmt, "instanceId")
        val _columnIndexOfExpectedVersion: Int = getColumnIndexOrThrow(_stmt, "expectedVersion")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfScheduledAt: Int = getColumnIndexOrThrow(_stmt, "scheduledAt")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<ProactiveScheduleIntentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProactiveScheduleIntentEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpInstanceId: String
          _tmpInstanceId = _stmt.getText(_columnIndexOfInstanceId)
          val _tmpExpectedVersion: Long
          _tmpExpectedVersion = _stmt.getLong(_columnIndexOfExpectedVersion)
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpScheduledAt: Long
          _tmpScheduledAt = _stmt.getLong(_columnIndexOfScheduledAt)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item =
              ProactiveScheduleIntentEntity(_tmpUserId,_tmpInstanceId,_tmpExpectedVersion,_tmpOperation,_tmpScheduledAt,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * LIMIT 1 stops after the first match, so the result is that row or null when the user has no
   * state stored.
   */
  public override suspend fun state(userId: String): ProactiveProjectionStateEntity? {
    val _sql: String = "SELECT * FROM proactive_projection_states WHERE userId=? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSnapshotVersion: Int = getColumnIndexOrThrow(_stmt, "snapshotVersion")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _columnIndexOfServerTime: Int = getColumnIndexOrThrow(_stmt, "serverTime")
        val _columnIndexOfGatesJson: Int = getColumnIndexOrThrow(_stmt, "gatesJson")
        val _columnIndexOfCursor: Int = getColumnIndexOrThrow(_stmt, "cursor")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
        val _columnIndexOfObservationWindowsJson: Int = getColumnIndexOrThrow(_stmt, "observationWindowsJson")
        val _columnIndexOfPlanReviewsJson: Int = getColumnIndexOrThrow(_stmt, "planReviewsJson")
        // Only one step is taken. A true result maps the row, and a false result, meaning no row,
        // sets the result to null.
        val _result: ProactiveProjectionStateEntity?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpSnapshotVersion: Long
          _tmpSnapshotVersion = _stmt.getLong(_columnIndexOfSnapshotVersion)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpReason: String
          _tmpReason = _stmt.getText(_columnIndexOfReason)
          val _tmpServerTime: Long
          _tmpServerTime = _stmt.getLong(_columnIndexOfServerTime)
          val _tmpGatesJson: String
          _tmpGatesJson = _stmt.getText(_columnIndexOfGatesJson)
          val _tmpCursor: String?
          if (_stmt.isNull(_columnIndexOfCursor)) {
            _tmpCursor = null
          } else {
            _tmpCursor = _stmt.getText(_columnIndexOfCursor)
          }
          val _tmpSyncedAt: Long
          _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          val _tmpObservationWindowsJson: String
          _tmpObservationWindowsJson = _stmt.getText(_columnIndexOfObservationWindowsJson)
          val _tmpPlanReviewsJson: String
          _tmpPlanReviewsJson = _stmt.getText(_columnIndexOfPlanReviewsJson)
          _result =
              ProactiveProjectionStateEntity(_tmpUserId,_tmpSnapshotVersion,_tmpState,_tmpReason,_tmpServerTime,_tmpGatesJson,_tmpCursor,_tmpSyncedAt,_tmpObservationWindowsJson,_tmpPlanReviewsJson)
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
   * Returns every plan row of the user, with no status filter, ordered by planId.
   */
  public override suspend fun plans(userId: String): List<ProactivePlanProjectionEntity> {
    val _sql: String =
        "SELECT * FROM proactive_plan_projections WHERE userId=? ORDER BY planId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _columnIndexOfRevision: Int = getColumnIndexOrThrow(_stmt, "revision")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfProjectionJson: Int = getColumnIndexOrThrow(_stmt, "projectionJson")
        val _result: MutableList<ProactivePlanProjectionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProactivePlanProjectionEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpPlanId: String
          _tmpPlanId = _stmt.getText(_columnIndexOfPlanId)
          val _tmpRevision: Long
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpProjectionJson: String
          _tmpProjectionJson = _stmt.getText(_columnIndexOfProjectionJson)
          _item =
              ProactivePlanProjectionEntity(_tmpUserId,_tmpPlanId,_tmpRevision,_tmpVersion,_tmpProjectionJson)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Orders by position and then by riskWindowId, so two windows sharing position 2 come back in id
   * order. For example, ids "b" then "a" at position 2 are returned as a, b.
   */
  public override suspend fun riskWindows(userId: String):
      List<ProactiveRiskWindowProjectionEntity> {
    val _sql: String =
        "SELECT * FROM proactive_risk_window_projections WHERE userId=? ORDER BY position, riskWindowId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRiskWindowId: Int = getColumnIndexOrThrow(_stmt, "riskWindowId")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfRevision: Int = getColumnIndexOrThrow(_stmt, "revision")
        val _columnIndexOfProjectionJson: Int = getColumnIndexOrThrow(_stmt, "projectionJson")
        val _result: MutableList<ProactiveRiskWindowProjectionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProactiveRiskWindowProjectionEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRiskWindowId: String
          _tmpRiskWindowId = _stmt.getText(_columnIndexOfRiskWindowId)
          val _tmpPosition: Int
          // position was bound as a widened Int and is narrowed back with toInt() here.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpRevision: Long
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision)
          val _tmpProjectionJson: String
          _tmpProjectionJson = _stmt.getText(_columnIndexOfProjectionJson)
          _item =
              ProactiveRiskWindowProjectionEntity(_tmpUserId,_tmpRiskWindowId,_tmpPosition,_tmpRevision,_tmpProjectionJson)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Instances come back ordered by scheduledAt, with instanceId as the tie-breaker, and include
   * every status.
   */
  public override suspend fun instances(userId: String): List<ProactiveInstanceProjectionEntity> {
    val _sql: String =
        "SELECT * FROM proactive_instance_projections WHERE userId=? ORDER BY scheduledAt, instanceId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfInstanceId: Int = getColumnIndexOrThrow(_stmt, "instanceId")
        val _columnIndexOfDecisionInstanceId: Int = getColumnIndexOrThrow(_stmt, "decisionInstanceId")
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _columnIndexOfPlanRevision: Int = getColumnIndexOrThrow(_stmt, "planRevision")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfScheduledAt: Int = getColumnIndexOrThrow(_stmt, "scheduledAt")
        val _columnIndexOfProjectionJson: Int = getColumnIndexOrThrow(_stmt, "projectionJson")
        val _result: MutableList<ProactiveInstanceProjectionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProactiveInstanceProjectionEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpInstanceId: String
          _tmpInstanceId = _stmt.getText(_columnIndexOfInstanceId)
          val _tmpDecisionInstanceId: String
          _tmpDecisionInstanceId = _stmt.getText(_columnIndexOfDecisionInstanceId)
          val _tmpPlanId: String
          _tmpPlanId = _stmt.getText(_columnIndexOfPlanId)
          val _tmpPlanRevision: Long
          _tmpPlanRevision = _stmt.getLong(_columnIndexOfPlanRevision)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpScheduledAt: Long
          _tmpScheduledAt = _stmt.getLong(_columnIndexOfScheduledAt)
          val _tmpProjectionJson: String
          _tmpProjectionJson = _stmt.getText(_columnIndexOfProjectionJson)
          _item =
              ProactiveInstanceProjectionEntity(_tmpUserId,_tmpInstanceId,_tmpDecisionInstanceId,_tmpPlanId,_tmpPlanRevision,_tmpVersion,_tmpStatus,_tmpScheduledAt,_tmpProjectionJson)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one command by userId and requestId whatever its status, unlike pendingOutbox. It
   * returns null when no such row exists.
   */
  public override suspend fun outbox(userId: String, requestId: String): ProactiveCommandOutboxEntity? {
    val _sql: String =
        "SELECT * FROM proactive_command_outbox WHERE userId=? AND requestId=? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, requestId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "targetType")
        val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "targetId")
        val _columnIndexOfExpectedVersion: Int = getColumnIndexOrThrow(_stmt, "expectedVersion")
        val _columnIndexOfCommand: Int = getColumnIndexOrThrow(_stmt, "command")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfTerminalCode: Int = getColumnIndexOrThrow(_stmt, "terminalCode")
        val _result: ProactiveCommandOutboxEntity?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpTargetType: String
          _tmpTargetType = _stmt.getText(_columnIndexOfTargetType)
          val _tmpTargetId: String
          _tmpTargetId = _stmt.getText(_columnIndexOfTargetId)
          val _tmpExpectedVersion: Long
          _tmpExpectedVersion = _stmt.getLong(_columnIndexOfExpectedVersion)
          val _tmpCommand: String
          _tmpCommand = _stmt.getText(_columnIndexOfCommand)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpTerminalCode: String?
          if (_stmt.isNull(_columnIndexOfTerminalCode)) {
            _tmpTerminalCode = null
          } else {
            _tmpTerminalCode = _stmt.getText(_columnIndexOfTerminalCode)
          }
          _result =
              ProactiveCommandOutboxEntity(_tmpUserId,_tmpRequestId,_tmpTargetType,_tmpTargetId,_tmpExpectedVersion,_tmpCommand,_tmpPayloadJson,_tmpStatus,_tmpAttemptCount,_tmpCreatedAt,_tmpUpdatedAt,_tmpTerminalCode)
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
   * Selects channel_receipt commands whose targetId is proactiveItemId and whose command column
   * equals channel. Only rows in 'pending' or 'accepted' are returned. Example: a matching row in
   * any other status is left out, so a caller sees only receipts still waiting or already
   * accepted.
   */
  public override suspend fun retainedChannelReceipts(
    userId: String,
    proactiveItemId: String,
    channel: String,
  ): List<ProactiveCommandOutboxEntity> {
    val _sql: String =
        "SELECT * FROM proactive_command_outbox WHERE userId=? AND targetType='channel_receipt' AND targetId=? AND command=? AND status IN ('pending','accepted') ORDER BY createdAt, requestId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, proactiveItemId)
        _argIndex = 3
        _stmt.bindText(_argIndex, channel)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "targetType")
        val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "targetId")
        val _columnIndexOfExpectedVersion: Int = getColumnIndexOrThrow(_stmt, "expectedVersion")
        val _columnIndexOfCommand: Int = getColumnIndexOrThrow(_stmt, "command")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfTerminalCode: Int = getColumnIndexOrThrow(_stmt, "terminalCode")
        val _result: MutableList<ProactiveCommandOutboxEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProactiveCommandOutboxEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpTargetType: String
          _tmpTargetType = _stmt.getText(_columnIndexOfTargetType)
          val _tmpTargetId: String
          _tmpTargetId = _stmt.getText(_columnIndexOfTargetId)
          val _tmpExpectedVersion: Long
          _tmpExpectedVersion = _stmt.getLong(_columnIndexOfExpectedVersion)
          val _tmpCommand: String
          _tmpCommand = _stmt.getText(_columnIndexOfCommand)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpTerminalCode: String?
          if (_stmt.isNull(_columnIndexOfTerminalCode)) {
            _tmpTerminalCode = null
          } else {
            _tmpTerminalCode = _stmt.getText(_columnIndexOfTerminalCode)
          }
          _item =
              ProactiveCommandOutboxEntity(_tmpUserId,_tmpRequestId,_tmpTargetType,_tmpTargetId,_tmpExpectedVersion,_tmpCommand,_tmpPayloadJson,_tmpStatus,_tmpAttemptCount,_tmpCreatedAt,_tmpUpdatedAt,_tmpTerminalCode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all decision rows of the user ordered by decisionInstanceId.
   */
  public override suspend fun decisions(userId: String):
      List<ProactiveDecisionProjectionEntity> {
    val _sql: String =
        "SELECT * FROM proactive_decision_projections WHERE userId=? ORDER BY decisionInstanceId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfDecisionInstanceId: Int = getColumnIndexOrThrow(_stmt,
            "decisionInstanceId")
        val _columnIndexOfInstanceId: Int = getColumnIndexOrThrow(_stmt, "instanceId")
        val _columnIndexOfActionKey: Int = getColumnIndexOrThrow(_stmt, "actionKey")
        val _columnIndexOfReasonKey: Int = getColumnIndexOrThrow(_stmt, "reasonKey")
        val _columnIndexOfEvidenceRevision: Int = getColumnIndexOrThrow(_stmt, "evidenceRevision")
        val _columnIndexOfExecutionSpecJson: Int = getColumnIndexOrThrow(_stmt, "executionSpecJson")
        val _columnIndexOfContractVersion: Int = getColumnIndexOrThrow(_stmt, "contractVersion")
        val _result: MutableList<ProactiveDecisionProjectionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProactiveDecisionProjectionEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpDecisionInstanceId: String
          _tmpDecisionInstanceId = _stmt.getText(_columnIndexOfDecisionInstanceId)
          val _tmpInstanceId: String
          _tmpInstanceId = _stmt.getText(_columnIndexOfInstanceId)
          val _tmpActionKey: String
          _tmpActionKey = _stmt.getText(_columnIndexOfActionKey)
          val _tmpReasonKey: String
          _tmpReasonKey = _stmt.getText(_columnIndexOfReasonKey)
          // evidenceRevision is the only column here that can be NULL, so it alone gets an isNull
          // check.
          val _tmpEvidenceRevision: String?
          if (_stmt.isNull(_columnIndexOfEvidenceRevision)) {
            _tmpEvidenceRevision = null
          } else {
            _tmpEvidenceRevision = _stmt.getText(_columnIndexOfEvidenceRevision)
          }
          val _tmpExecutionSpecJson: String
          _tmpExecutionSpecJson = _stmt.getText(_columnIndexOfExecutionSpecJson)
          val _tmpContractVersion: Int
          // contractVersion returns through getLong and toInt(), matching how it was widened on
          // insert.
          _tmpContractVersion = _stmt.getLong(_columnIndexOfContractVersion).toInt()
          _item =
              ProactiveDecisionProjectionEntity(_tmpUserId,_tmpDecisionInstanceId,_tmpInstanceId,_tmpActionKey,_tmpReasonKey,_tmpEvidenceRevision,_tmpExecutionSpecJson,_tmpContractVersion)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Picks the outcome with the highest revision for this actionAttemptId, whatever its status.
   * Example: revisions 1, 3 and 2 yield the row at 3. If two rows share the top revision, SQLite
   * may return either one.
   */
  public override suspend fun latestActionOutcome(userId: String, actionAttemptId: String):
      ProactiveActionOutcomeEntity? {
    val _sql: String =
        "SELECT * FROM proactive_action_outcomes WHERE userId=? AND actionAttemptId=? ORDER BY revision DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, actionAttemptId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfInstanceId: Int = getColumnIndexOrThrow(_stmt, "instanceId")
        val _columnIndexOfDecisionInstanceId: Int = getColumnIndexOrThrow(_stmt, "decisionInstanceId")
        val _columnIndexOfActionAttemptId: Int = getColumnIndexOrThrow(_stmt, "actionAttemptId")
        val _columnIndexOfExpectedRevision: Int = getColumnIndexOrThrow(_stmt, "expectedRevision")
        val _columnIndexOfRevision: Int = getColumnIndexOrThrow(_stmt, "revision")
        val _columnIndexOfOutcome: Int = getColumnIndexOrThrow(_stmt, "outcome")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfReportedAt: Int = getColumnIndexOrThrow(_stmt, "reportedAt")
        val _columnIndexOfServerReceivedAt: Int = getColumnIndexOrThrow(_stmt, "serverReceivedAt")
        val _columnIndexOfSuggestion: Int = getColumnIndexOrThrow(_stmt, "suggestion")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfTerminalCode: Int = getColumnIndexOrThrow(_stmt, "terminalCode")
        val _result: ProactiveActionOutcomeEntity?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpInstanceId: String
          _tmpInstanceId = _stmt.getText(_columnIndexOfInstanceId)
          val _tmpDecisionInstanceId: String
          _tmpDecisionInstanceId = _stmt.getText(_columnIndexOfDecisionInstanceId)
          val _tmpActionAttemptId: String
          _tmpActionAttemptId = _stmt.getText(_columnIndexOfActionAttemptId)
          val _tmpExpectedRevision: Long
          _tmpExpectedRevision = _stmt.getLong(_columnIndexOfExpectedRevision)
          val _tmpRevision: Long
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision)
          val _tmpOutcome: String
          _tmpOutcome = _stmt.getText(_columnIndexOfOutcome)
          val _tmpCompletedAt: Long
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          val _tmpReportedAt: Long
          _tmpReportedAt = _stmt.getLong(_columnIndexOfReportedAt)
          val _tmpServerReceivedAt: Long?
          if (_stmt.isNull(_columnIndexOfServerReceivedAt)) {
            _tmpServerReceivedAt = null
          } else {
            _tmpServerReceivedAt = _stmt.getLong(_columnIndexOfServerReceivedAt)
          }
          val _tmpSuggestion: String?
          if (_stmt.isNull(_columnIndexOfSuggestion)) {
            _tmpSuggestion = null
          } else {
            _tmpSuggestion = _stmt.getText(_columnIndexOfSuggestion)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpTerminalCode: String?
          if (_stmt.isNull(_columnIndexOfTerminalCode)) {
            _tmpTerminalCode = null
          } else {
            _tmpTerminalCode = _stmt.getText(_columnIndexOfTerminalCode)
          }
          _result =
              ProactiveActionOutcomeEntity(_tmpUserId,_tmpRequestId,_tmpInstanceId,_tmpDecisionInstanceId,_tmpActionAttemptId,_tmpExpectedRevision,_tmpRevision,_tmpOutcome,_tmpCompletedAt,_tmpReportedAt,_tmpServerReceivedAt,_tmpSuggestion,_tmpStatus,_tmpAttemptCount,_tmpCreatedAt,_tmpUpdatedAt,_tmpTerminalCode)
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
   * Runs the interface's projection body inside performInTransactionSuspending, so the DAO calls
   * it makes share one transaction and see one consistent view of the database.
   */
  public override suspend fun projection(userId: String): ProactiveProjectionDatabaseRows? =
      performInTransactionSuspending(__db) {
    super@ProactiveProtectionDao_Impl.projection(userId)
  }

  /**
   * Runs the inherited replaceProjection inside one transaction. If any statement it issues
   * throws, the whole transaction rolls back and the database is left as it was before the call.
   */
  public override suspend fun replaceProjection(
    entity: ProactiveProjectionStateEntity,
    riskWindows: List<ProactiveRiskWindowProjectionEntity>,
    plans: List<ProactivePlanProjectionEntity>,
    instances: List<ProactiveInstanceProjectionEntity>,
    decisions: List<ProactiveDecisionProjectionEntity>,
  ): Unit = performInTransactionSuspending(__db) {
    super@ProactiveProtectionDao_Impl.replaceProjection(entity, riskWindows, plans, instances,
        decisions)
  }

  /**
   * Runs the inherited body, which receives both the outbox arguments and the projection rows, in
   * one transaction. Its writes commit together, and a failure partway leaves the database
   * unchanged.
   */
  public override suspend fun finishOutboxAndReplaceProjection(
    userId: String,
    requestId: String,
    status: String,
    terminal: String?,
    now: Long,
    rows: ProactiveProjectionDatabaseRows,
  ): Unit = performInTransactionSuspending(__db) {
    super@ProactiveProtectionDao_Impl.finishOutboxAndReplaceProjection(userId, requestId, status,
        terminal, now, rows)
  }

  /**
   * The inherited clearProjection runs inside one transaction, so its deletes either all take
   * effect or none do.
   */
  public override suspend fun clearProjection(userId: String): Unit = performInTransactionSuspending(__db) {
    super@ProactiveProtectionDao_Impl.clearProjection(userId)
  }

  /**
   * Runs the inherited clearDeletedAccount in one transaction, so nothing it removes is committed
   * unless all of it is.
   */
  public override suspend fun clearDeletedAccount(userId: String): Unit = performInTransactionSuspending(__db) {
    super@ProactiveProtectionDao_Impl.clearDeletedAccount(userId)
  }

  /**
   * Returns an empty list because every column here maps directly to text or an integer, so no
   * type converter class is needed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
