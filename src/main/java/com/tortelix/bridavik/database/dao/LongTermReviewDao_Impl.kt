/*
 * Stores long-term review data per user and period in SQLite through Room. There are three tables:
 * a canonical record, a local draft, and an outbox of pending submissions, plus a quarantine table
 * that is only cleared here. Each method borrows a connection from the shared RoomDatabase,
 * prepares its statement, binds arguments by 1-based position, and maps rows back into entities by
 * looking up column indexes by name. Writes run on a writable connection inside a transaction, and
 * reads run on a read-only connection without one. The four combined operations run the
 * interface's default bodies inside one transaction, so their steps commit or roll back together.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.LongTermReviewCanonicalEntity
import com.tortelix.bridavik.database.entities.LongTermReviewDraftEntity
import com.tortelix.bridavik.database.entities.LongTermReviewOutboxEntity
import kotlin.reflect.KClass

/**
 * Implements LongTermReviewDao against one RoomDatabase. Every statement is prepared and closed
 * within a single call through use, so no statement outlives the method that opened it. Apart from
 * the three insert adapters, which hold only SQL text and binding logic, no state is kept between
 * calls.
 */
@Suppress("ktlint:standard:function-naming", "KotlinRedundantDiagnosticSuppress", "UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class LongTermReviewDao_Impl(
  private val __db: RoomDatabase,
) : LongTermReviewDao {
  /**
   * Writes a full canonical row with INSERT OR REPLACE. A row that clashes on a unique or primary
   * key is removed and the new one inserted, so an upsert overwrites every column rather than
   * merging with the stored values. Placeholders map to columns in the listed order, so bind must
   * use the same positions.
   */
  private val insertAdapterOfLongTermReviewCanonicalEntity: EntityInsertAdapter<LongTermReviewCanonicalEntity> = object : EntityInsertAdapter<LongTermReviewCanonicalEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `long_term_review_canonical` (`userId`,`periodId`,`timezone`,`startDate`,`endDate`,`coverage`,`goalId`,`goalSemanticRevision`,`goalCycleStartedAt`,`goalProgress`,`goalCorrectionExpiresAt`,`revision`,`updatedAt`,`insightConfirmation`,`insightCheckpointId`,`insightCheckpointRevision`,`recoveryAnswersJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Nullable fields need an explicit bindNull branch because bindText and bindLong take non-null
    // values. The six leading columns, revision and recoveryAnswersJson are non-null in the entity
    // and are bound directly.
    public override fun bind(statement: SQLiteStatement, entity: LongTermReviewCanonicalEntity) {
      statement.bindText(1, entity.userId)
      statement.bindText(2, entity.periodId)
      statement.bindText(3, entity.timezone)
      statement.bindText(4, entity.startDate)
      statement.bindText(5, entity.endDate)
      statement.bindText(6, entity.coverage)
      val _tmpGoalId: String? = entity.goalId
      if (_tmpGoalId == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpGoalId)
      }
      val _tmpGoalSemanticRevision: Long? = entity.goalSemanticRevision
      if (_tmpGoalSemanticRevision == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpGoalSemanticRevision)
      }
      val _tmpGoalCycleStartedAt: Long? = entity.goalCycleStartedAt
      if (_tmpGoalCycleStartedAt == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpGoalCycleStartedAt)
      }
      val _tmpGoalProgress: String? = entity.goalProgress
      if (_tmpGoalProgress == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpGoalProgress)
      }
      val _tmpGoalCorrectionExpiresAt: Long? = entity.goalCorrectionExpiresAt
      if (_tmpGoalCorrectionExpiresAt == null) {
        statement.bindNull(11)
      } else {
        statement.bindLong(11, _tmpGoalCorrectionExpiresAt)
      }
      // Position 12 must match revision's place in the column list. Swapping two bind indexes of
      // compatible types would store values in the wrong columns without any error.
      statement.bindLong(12, entity.revision)
      val _tmpUpdatedAt: Long? = entity.updatedAt
      if (_tmpUpdatedAt == null) {
        statement.bindNull(13)
      } else {
        statement.bindLong(13, _tmpUpdatedAt)
      }
      val _tmpInsightConfirmation: String? = entity.insightConfirmation
      if (_tmpInsightConfirmation == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpInsightConfirmation)
      }
      val _tmpInsightCheckpointId: String? = entity.insightCheckpointId
      if (_tmpInsightCheckpointId == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpInsightCheckpointId)
      }
      val _tmpInsightCheckpointRevision: Long? = entity.insightCheckpointRevision
      if (_tmpInsightCheckpointRevision == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmpInsightCheckpointRevision)
      }
      statement.bindText(17, entity.recoveryAnswersJson)
    }
  }

  /**
   * Draft rows also upsert with INSERT OR REPLACE, so saving a draft for the same key replaces the
   * previous draft entirely. Each draft carries the baseRevision it was started from.
   */
  private val insertAdapterOfLongTermReviewDraftEntity: EntityInsertAdapter<LongTermReviewDraftEntity> = object : EntityInsertAdapter<LongTermReviewDraftEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `long_term_review_drafts` (`userId`,`periodId`,`baseRevision`,`coverage`,`goalProgress`,`updatedAt`,`insightConfirmation`,`insightCheckpointId`,`insightCheckpointRevision`,`recoveryAnswersJson`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: LongTermReviewDraftEntity) {
      statement.bindText(1, entity.userId)
      statement.bindText(2, entity.periodId)
      statement.bindLong(3, entity.baseRevision)
      statement.bindText(4, entity.coverage)
      val _tmpGoalProgress: String? = entity.goalProgress
      if (_tmpGoalProgress == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpGoalProgress)
      }
      // updatedAt is a required Long for drafts and is bound with no null branch, unlike the
      // canonical row, where it may be NULL.
      statement.bindLong(6, entity.updatedAt)
      val _tmpInsightConfirmation: String? = entity.insightConfirmation
      if (_tmpInsightConfirmation == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpInsightConfirmation)
      }
      val _tmpInsightCheckpointId: String? = entity.insightCheckpointId
      if (_tmpInsightCheckpointId == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpInsightCheckpointId)
      }
      val _tmpInsightCheckpointRevision: Long? = entity.insightCheckpointRevision
      if (_tmpInsightCheckpointRevision == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpInsightCheckpointRevision)
      }
      statement.bindText(10, entity.recoveryAnswersJson)
    }
  }

  /**
   * Outbox inserts use INSERT OR ABORT. A row that clashes on a unique or primary key makes the
   * statement fail and throw, so an existing outbox entry is never silently overwritten.
   */
  private val insertAdapterOfLongTermReviewOutboxEntity: EntityInsertAdapter<LongTermReviewOutboxEntity> = object : EntityInsertAdapter<LongTermReviewOutboxEntity>() {
    public override fun createQuery(): String = "INSERT OR ABORT INTO `long_term_review_outbox` (`userId`,`requestId`,`periodId`,`expectedRevision`,`timezone`,`coverage`,`goalProgress`,`attemptCount`,`createdAt`,`updatedAt`,`insightConfirmation`,`insightCheckpointId`,`insightCheckpointRevision`,`recoveryAnswersJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: LongTermReviewOutboxEntity) {
      statement.bindText(1, entity.userId)
      statement.bindText(2, entity.requestId)
      statement.bindText(3, entity.periodId)
      statement.bindLong(4, entity.expectedRevision)
      statement.bindText(5, entity.timezone)
      statement.bindText(6, entity.coverage)
      val _tmpGoalProgress: String? = entity.goalProgress
      if (_tmpGoalProgress == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpGoalProgress)
      }
      // attemptCount is an Int in the entity, but SQLite integers are 64-bit, so it is widened to
      // Long for binding. The readers narrow it back with toInt.
      statement.bindLong(8, entity.attemptCount.toLong())
      statement.bindLong(9, entity.createdAt)
      statement.bindLong(10, entity.updatedAt)
      val _tmpInsightConfirmation: String? = entity.insightConfirmation
      if (_tmpInsightConfirmation == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpInsightConfirmation)
      }
      val _tmpInsightCheckpointId: String? = entity.insightCheckpointId
      if (_tmpInsightCheckpointId == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpInsightCheckpointId)
      }
      val _tmpInsightCheckpointRevision: Long? = entity.insightCheckpointRevision
      if (_tmpInsightCheckpointRevision == null) {
        statement.bindNull(13)
      } else {
        statement.bindLong(13, _tmpInsightCheckpointRevision)
      }
      statement.bindText(14, entity.recoveryAnswersJson)
    }
  }

  /**
   * The flags mean not read-only and in a transaction. The adapter prepares, binds and steps the
   * INSERT OR REPLACE statement on that connection, and a constraint error propagates to the
   * caller.
   */
  public override suspend fun upsertCanonical(entity: LongTermReviewCanonicalEntity): Unit = performSuspending(__db, false, true) { insertAdapterOfLongTermReviewCanonicalEntity.insert(it, entity) }

  /**
   * Looks up one canonical row for the user and period on a read-only connection, returning null
   * when nothing matches. There is no ORDER BY, so if several rows ever matched, which one LIMIT 1
   * keeps is not fixed by the query.
   */
  public override suspend fun canonical(userId: String, periodId: String): LongTermReviewCanonicalEntity? = performSuspending(__db, true, false) { rawTransactionTask -> rawTransactionTask.prepare("SELECT * FROM long_term_review_canonical WHERE userId=? AND periodId=? LIMIT 1").use { stmt ->
    var _argIndex = 1
    stmt.bindText(_argIndex, userId)
    _argIndex = 2
    stmt.bindText(_argIndex, periodId)
    // Column indexes are resolved by name from the result set, so the column order of SELECT *
    // does not matter here. A column missing from the table makes getColumnIndexOrThrow throw
    // before any row is read.
    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
    val _columnIndexOfPeriodId: Int = getColumnIndexOrThrow(stmt, "periodId")
    val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(stmt, "timezone")
    val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(stmt, "startDate")
    val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(stmt, "endDate")
    val _columnIndexOfCoverage: Int = getColumnIndexOrThrow(stmt, "coverage")
    val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(stmt, "goalId")
    val _columnIndexOfGoalSemanticRevision: Int = getColumnIndexOrThrow(stmt, "goalSemanticRevision")
    val _columnIndexOfGoalCycleStartedAt: Int = getColumnIndexOrThrow(stmt, "goalCycleStartedAt")
    val _columnIndexOfGoalProgress: Int = getColumnIndexOrThrow(stmt, "goalProgress")
    val _columnIndexOfGoalCorrectionExpiresAt: Int = getColumnIndexOrThrow(stmt, "goalCorrectionExpiresAt")
    val _columnIndexOfRevision: Int = getColumnIndexOrThrow(stmt, "revision")
    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(stmt, "updatedAt")
    val _columnIndexOfInsightConfirmation: Int = getColumnIndexOrThrow(stmt, "insightConfirmation")
    val _columnIndexOfInsightCheckpointId: Int = getColumnIndexOrThrow(stmt, "insightCheckpointId")
    val _columnIndexOfInsightCheckpointRevision: Int = getColumnIndexOrThrow(stmt, "insightCheckpointRevision")
    val _columnIndexOfRecoveryAnswersJson: Int = getColumnIndexOrThrow(stmt, "recoveryAnswersJson")
    val _result: LongTermReviewCanonicalEntity?
    if (stmt.step()) {
      // This branch runs only when step reports a row. Only that first row is read, which matches
      // LIMIT 1.
      val _tmpUserId: String
      _tmpUserId = stmt.getText(_columnIndexOfUserId)
      val _tmpPeriodId: String
      _tmpPeriodId = stmt.getText(_columnIndexOfPeriodId)
      val _tmpTimezone: String
      _tmpTimezone = stmt.getText(_columnIndexOfTimezone)
      val _tmpStartDate: String
      _tmpStartDate = stmt.getText(_columnIndexOfStartDate)
      val _tmpEndDate: String
      _tmpEndDate = stmt.getText(_columnIndexOfEndDate)
      val _tmpCoverage: String
      _tmpCoverage = stmt.getText(_columnIndexOfCoverage)
      val _tmpGoalId: String?
      if (stmt.isNull(_columnIndexOfGoalId)) {
        _tmpGoalId = null
      } else {
        _tmpGoalId = stmt.getText(_columnIndexOfGoalId)
      }
      // Each nullable column is tested with isNull before reading. In SQLite, reading a NULL
      // integer gives 0, so without the check a missing goalSemanticRevision would come back as 0
      // instead of null.
      val _tmpGoalSemanticRevision: Long?
      if (stmt.isNull(_columnIndexOfGoalSemanticRevision)) {
        _tmpGoalSemanticRevision = null
      } else {
        _tmpGoalSemanticRevision = stmt.getLong(_columnIndexOfGoalSemanticRevision)
      }
      val _tmpGoalCycleStartedAt: Long?
      if (stmt.isNull(_columnIndexOfGoalCycleStartedAt)) {
        _tmpGoalCycleStartedAt = null
      } else {
        _tmpGoalCycleStartedAt = stmt.getLong(_columnIndexOfGoalCycleStartedAt)
      }
      val _tmpGoalProgress: String?
      if (stmt.isNull(_columnIndexOfGoalProgress)) {
        _tmpGoalProgress = null
      } else {
        _tmpGoalProgress = stmt.getText(_columnIndexOfGoalProgress)
      }
      val _tmpGoalCorrectionExpiresAt: Long?
      if (stmt.isNull(_columnIndexOfGoalCorrectionExpiresAt)) {
        _tmpGoalCorrectionExpiresAt = null
      } else {
        _tmpGoalCorrectionExpiresAt = stmt.getLong(_columnIndexOfGoalCorrectionExpiresAt)
      }
      val _tmpRevision: Long
      _tmpRevision = stmt.getLong(_columnIndexOfRevision)
      val _tmpUpdatedAt: Long?
      if (stmt.isNull(_columnIndexOfUpdatedAt)) {
        _tmpUpdatedAt = null
      } else {
        _tmpUpdatedAt = stmt.getLong(_columnIndexOfUpdatedAt)
      }
      val _tmpInsightConfirmation: String?
      if (stmt.isNull(_columnIndexOfInsightConfirmation)) {
        _tmpInsightConfirmation = null
      } else {
        _tmpInsightConfirmation = stmt.getText(_columnIndexOfInsightConfirmation)
      }
      val _tmpInsightCheckpointId: String?
      if (stmt.isNull(_columnIndexOfInsightCheckpointId)) {
        _tmpInsightCheckpointId = null
      } else {
        _tmpInsightCheckpointId = stmt.getText(_columnIndexOfInsightCheckpointId)
      }
      val _tmpInsightCheckpointRevision: Long?
      if (stmt.isNull(_columnIndexOfInsightCheckpointRevision)) {
        _tmpInsightCheckpointRevision = null
      } else {
        _tmpInsightCheckpointRevision = stmt.getLong(_columnIndexOfInsightCheckpointRevision)
      }
      val _tmpRecoveryAnswersJson: String
      _tmpRecoveryAnswersJson = stmt.getText(_columnIndexOfRecoveryAnswersJson)
      // Constructor arguments are positional, so their order must follow the entity's parameter
      // list. Adding a field to the entity means updating this call, the column lookups and the
      // adapter together.
      _result = LongTermReviewCanonicalEntity(_tmpUserId,_tmpPeriodId,_tmpTimezone,_tmpStartDate,_tmpEndDate,_tmpCoverage,_tmpGoalId,_tmpGoalSemanticRevision,_tmpGoalCycleStartedAt,_tmpGoalProgress,_tmpGoalCorrectionExpiresAt,_tmpRevision,_tmpUpdatedAt,_tmpInsightConfirmation,_tmpInsightCheckpointId,_tmpInsightCheckpointRevision,_tmpRecoveryAnswersJson)
    } else {
      // No matching row yields null rather than an exception, so callers must treat null as
      // "nothing stored yet".
      _result = null
    }
    _result
  } }

  /**
   * Runs on a writable connection in a transaction, like upsertCanonical. Because of OR REPLACE,
   * the draft for the same key is fully replaced.
   */
  public override suspend fun upsertDraft(entity: LongTermReviewDraftEntity): Unit = performSuspending(__db, false, true) { insertAdapterOfLongTermReviewDraftEntity.insert(it, entity) }

  /**
   * Returns the single draft for the user and period, or null when none exists. The mapping below
   * follows the same isNull-then-read pattern as canonical.
   */
  public override suspend fun draft(userId: String, periodId: String): LongTermReviewDraftEntity? = performSuspending(__db, true, false) { rawTransactionTask -> rawTransactionTask.prepare("SELECT * FROM long_term_review_drafts WHERE userId=? AND periodId=? LIMIT 1").use { stmt ->
    var _argIndex = 1
    stmt.bindText(_argIndex, userId)
    _argIndex = 2
    stmt.bindText(_argIndex, periodId)
    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
    val _columnIndexOfPeriodId: Int = getColumnIndexOrThrow(stmt, "periodId")
    val _columnIndexOfBaseRevision: Int = getColumnIndexOrThrow(stmt, "baseRevision")
    val _columnIndexOfCoverage: Int = getColumnIndexOrThrow(stmt, "coverage")
    val _columnIndexOfGoalProgress: Int = getColumnIndexOrThrow(stmt, "goalProgress")
    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(stmt, "updatedAt")
    val _columnIndexOfInsightConfirmation: Int = getColumnIndexOrThrow(stmt, "insightConfirmation")
    val _columnIndexOfInsightCheckpointId: Int = getColumnIndexOrThrow(stmt, "insightCheckpointId")
    val _columnIndexOfInsightCheckpointRevision: Int = getColumnIndexOrThrow(stmt, "insightCheckpointRevision")
    val _columnIndexOfRecoveryAnswersJson: Int = getColumnIndexOrThrow(stmt, "recoveryAnswersJson")
    val _result: LongTermReviewDraftEntity?
    if (stmt.step()) {
      val _tmpUserId: String
      _tmpUserId = stmt.getText(_columnIndexOfUserId)
      val _tmpPeriodId: String
      _tmpPeriodId = stmt.getText(_columnIndexOfPeriodId)
      val _tmpBaseRevision: Long
      _tmpBaseRevision = stmt.getLong(_columnIndexOfBaseRevision)
      val _tmpCoverage: String
      _tmpCoverage = stmt.getText(_columnIndexOfCoverage)
      val _tmpGoalProgress: String?
      if (stmt.isNull(_columnIndexOfGoalProgress)) {
        _tmpGoalProgress = null
      } else {
        _tmpGoalProgress = stmt.getText(_columnIndexOfGoalProgress)
      }
      // updatedAt is read without an isNull check because the draft entity declares it non-null.
      val _tmpUpdatedAt: Long
      _tmpUpdatedAt = stmt.getLong(_columnIndexOfUpdatedAt)
      val _tmpInsightConfirmation: String?
      if (stmt.isNull(_columnIndexOfInsightConfirmation)) {
        _tmpInsightConfirmation = null
      } else {
        _tmpInsightConfirmation = stmt.getText(_columnIndexOfInsightConfirmation)
      }
      val _tmpInsightCheckpointId: String?
      if (stmt.isNull(_columnIndexOfInsightCheckpointId)) {
        _tmpInsightCheckpointId = null
      } else {
        _tmpInsightCheckpointId = stmt.getText(_columnIndexOfInsightCheckpointId)
      }
      val _tmpInsightCheckpointRevision: Long?
      if (stmt.isNull(_columnIndexOfInsightCheckpointRevision)) {
        _tmpInsightCheckpointRevision = null
      } else {
        _tmpInsightCheckpointRevision = stmt.getLong(_columnIndexOfInsightCheckpointRevision)
      }
      val _tmpRecoveryAnswersJson: String
      _tmpRecoveryAnswersJson = stmt.getText(_columnIndexOfRecoveryAnswersJson)
      // Arguments are positional and must track the draft entity's constructor order.
      _result = LongTermReviewDraftEntity(_tmpUserId,_tmpPeriodId,_tmpBaseRevision,_tmpCoverage,_tmpGoalProgress,_tmpUpdatedAt,_tmpInsightConfirmation,_tmpInsightCheckpointId,_tmpInsightCheckpointRevision,_tmpRecoveryAnswersJson)
    } else {
      _result = null
    }
    _result
  } }

  /**
   * Returns how many rows the DELETE removed. getTotalChangedRows asks SQLite for the change count
   * on the same connection right after step, so no other write may run on that connection in
   * between. Example: with no stored draft the result is 0, and with one stored draft it is 1.
   */
  public override suspend fun deleteDraft(userId: String, periodId: String): Int = performSuspending(__db, false, true) { rawTransactionTask ->
    val _result: Int
    rawTransactionTask.prepare("DELETE FROM long_term_review_drafts WHERE userId=? AND periodId=?").use { stmt ->
      var _argIndex = 1
      stmt.bindText(_argIndex, userId)
      _argIndex = 2
      stmt.bindText(_argIndex, periodId)
      stmt.step()
      _result = getTotalChangedRows(rawTransactionTask)
    }
    _result
  }

  /**
   * Throws on a key clash because of the OR ABORT adapter, and the transaction for this call is
   * rolled back. A caller that may submit the same entry twice must expect that exception.
   */
  public override suspend fun insertReviewOutbox(entity: LongTermReviewOutboxEntity): Unit = performSuspending(__db, false, true) { rawTransactionTask -> insertAdapterOfLongTermReviewOutboxEntity.insert(rawTransactionTask, entity) }

  /**
   * Finds an outbox entry by period rather than by requestId. If more than one entry exists for
   * the same user and period, LIMIT 1 without ORDER BY returns one of them with no fixed choice.
   */
  public override suspend fun outboxForPeriod(userId: String, periodId: String): LongTermReviewOutboxEntity? = performSuspending(__db, true, false) { rawTransactionTask -> rawTransactionTask.prepare("SELECT * FROM long_term_review_outbox WHERE userId=? AND periodId=? LIMIT 1").use { stmt ->
    var _argIndex = 1
    stmt.bindText(_argIndex, userId)
    _argIndex = 2
    stmt.bindText(_argIndex, periodId)
    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
    val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(stmt, "requestId")
    val _columnIndexOfPeriodId: Int = getColumnIndexOrThrow(stmt, "periodId")
    val _columnIndexOfExpectedRevision: Int = getColumnIndexOrThrow(stmt, "expectedRevision")
    val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(stmt, "timezone")
    val _columnIndexOfCoverage: Int = getColumnIndexOrThrow(stmt, "coverage")
    val _columnIndexOfGoalProgress: Int = getColumnIndexOrThrow(stmt, "goalProgress")
    val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(stmt, "attemptCount")
    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(stmt, "createdAt")
    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(stmt, "updatedAt")
    val _columnIndexOfInsightConfirmation: Int = getColumnIndexOrThrow(stmt, "insightConfirmation")
    val _columnIndexOfInsightCheckpointId: Int = getColumnIndexOrThrow(stmt, "insightCheckpointId")
    val _columnIndexOfInsightCheckpointRevision: Int = getColumnIndexOrThrow(stmt, "insightCheckpointRevision")
    val _columnIndexOfRecoveryAnswersJson: Int = getColumnIndexOrThrow(stmt, "recoveryAnswersJson")
    val _result: LongTermReviewOutboxEntity?
    if (stmt.step()) {
      val _tmpUserId: String
      _tmpUserId = stmt.getText(_columnIndexOfUserId)
      val _tmpRequestId: String
      _tmpRequestId = stmt.getText(_columnIndexOfRequestId)
      val _tmpPeriodId: String
      _tmpPeriodId = stmt.getText(_columnIndexOfPeriodId)
      val _tmpExpectedRevision: Long
      _tmpExpectedRevision = stmt.getLong(_columnIndexOfExpectedRevision)
      val _tmpTimezone: String
      _tmpTimezone = stmt.getText(_columnIndexOfTimezone)
      val _tmpCoverage: String
      _tmpCoverage = stmt.getText(_columnIndexOfCoverage)
      val _tmpGoalProgress: String?
      if (stmt.isNull(_columnIndexOfGoalProgress)) {
        _tmpGoalProgress = null
      } else {
        _tmpGoalProgress = stmt.getText(_columnIndexOfGoalProgress)
      }
      val _tmpAttemptCount: Int
      // toInt keeps the low 32 bits, so a stored count beyond Int range would wrap. The count only
      // grows by one per recordAttempt.
      _tmpAttemptCount = stmt.getLong(_columnIndexOfAttemptCount).toInt()
      val _tmpCreatedAt: Long
      _tmpCreatedAt = stmt.getLong(_columnIndexOfCreatedAt)
      val _tmpUpdatedAt: Long
      _tmpUpdatedAt = stmt.getLong(_columnIndexOfUpdatedAt)
      val _tmpInsightConfirmation: String?
      if (stmt.isNull(_columnIndexOfInsightConfirmation)) {
        _tmpInsightConfirmation = null
      } else {
        _tmpInsightConfirmation = stmt.getText(_columnIndexOfInsightConfirmation)
      }
      val _tmpInsightCheckpointId: String?
      if (stmt.isNull(_columnIndexOfInsightCheckpointId)) {
        _tmpInsightCheckpointId = null
      } else {
        _tmpInsightCheckpointId = stmt.getText(_columnIndexOfInsightCheckpointId)
      }
      val _tmpInsightCheckpointRevision: Long?
      if (stmt.isNull(_columnIndexOfInsightCheckpointRevision)) {
        _tmpInsightCheckpointRevision = null
      } else {
        _tmpInsightCheckpointRevision = stmt.getLong(_columnIndexOfInsightCheckpointRevision)
      }
      val _tmpRecoveryAnswersJson: String
      _tmpRecoveryAnswersJson = stmt.getText(_columnIndexOfRecoveryAnswersJson)
      _result = LongTermReviewOutboxEntity(_tmpUserId,_tmpRequestId,_tmpPeriodId,_tmpExpectedRevision,_tmpTimezone,_tmpCoverage,_tmpGoalProgress,_tmpAttemptCount,_tmpCreatedAt,_tmpUpdatedAt,_tmpInsightConfirmation,_tmpInsightCheckpointId,_tmpInsightCheckpointRevision,_tmpRecoveryAnswersJson)
    } else {
      _result = null
    }
    _result
  } }

  /**
   * Returns every outbox row for the user, ordered by createdAt with requestId breaking ties so
   * the order is stable. Example: rows (200,"a"), (100,"z") and (100,"b") come back as (100,"b"),
   * (100,"z"), (200,"a"). A user with no rows gets an empty list, never null.
   */
  public override suspend fun pendingOutbox(userId: String): List<LongTermReviewOutboxEntity> = performSuspending(__db, true, false) { rawTransactionTask -> rawTransactionTask.prepare("SELECT * FROM long_term_review_outbox WHERE userId=? ORDER BY createdAt, requestId").use { stmt ->
    var _argIndex = 1
    stmt.bindText(_argIndex, userId)
    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
    val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(stmt, "requestId")
    val _columnIndexOfPeriodId: Int = getColumnIndexOrThrow(stmt, "periodId")
    val _columnIndexOfExpectedRevision: Int = getColumnIndexOrThrow(stmt, "expectedRevision")
    val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(stmt, "timezone")
    val _columnIndexOfCoverage: Int = getColumnIndexOrThrow(stmt, "coverage")
    val _columnIndexOfGoalProgress: Int = getColumnIndexOrThrow(stmt, "goalProgress")
    val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(stmt, "attemptCount")
    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(stmt, "createdAt")
    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(stmt, "updatedAt")
    val _columnIndexOfInsightConfirmation: Int = getColumnIndexOrThrow(stmt, "insightConfirmation")
    val _columnIndexOfInsightCheckpointId: Int = getColumnIndexOrThrow(stmt, "insightCheckpointId")
    val _columnIndexOfInsightCheckpointRevision: Int = getColumnIndexOrThrow(stmt, "insightCheckpointRevision")
    val _columnIndexOfRecoveryAnswersJson: Int = getColumnIndexOrThrow(stmt, "recoveryAnswersJson")
    // The list is filled by stepping until step returns false. Each pass builds a fresh entity
    // from the current row, so the entities share no state.
    val _result: MutableList<LongTermReviewOutboxEntity> = mutableListOf()
    while (stmt.step()) {
      val _item: LongTermReviewOutboxEntity
      val _tmpUserId: String
      _tmpUserId = stmt.getText(_columnIndexOfUserId)
      val _tmpRequestId: String
      _tmpRequestId = stmt.getText(_columnIndexOfRequestId)
      val _tmpPeriodId: String
      _tmpPeriodId = stmt.getText(_columnIndexOfPeriodId)
      val _tmpExpectedRevision: Long
      _tmpExpectedRevision = stmt.getLong(_columnIndexOfExpectedRevision)
      val _tmpTimezone: String
      _tmpTimezone = stmt.getText(_columnIndexOfTimezone)
      val _tmpCoverage: String
      _tmpCoverage = stmt.getText(_columnIndexOfCoverage)
      val _tmpGoalProgress: String?
      if (stmt.isNull(_columnIndexOfGoalProgress)) {
        _tmpGoalProgress = null
      } else {
        _tmpGoalProgress = stmt.getText(_columnIndexOfGoalProgress)
      }
      val _tmpAttemptCount: Int
      // Same narrowing as in outboxForPeriod: the stored 64-bit count is cut to Int.
      _tmpAttemptCount = stmt.getLong(_columnIndexOfAttemptCount).toInt()
      val _tmpCreatedAt: Long
      _tmpCreatedAt = stmt.getLong(_columnIndexOfCreatedAt)
      val _tmpUpdatedAt: Long
      _tmpUpdatedAt = stmt.getLong(_columnIndexOfUpdatedAt)
      val _tmpInsightConfirmation: String?
      if (stmt.isNull(_columnIndexOfInsightConfirmation)) {
        _tmpInsightConfirmation = null
      } else {
        _tmpInsightConfirmation = stmt.getText(_columnIndexOfInsightConfirmation)
      }
      val _tmpInsightCheckpointId: String?
      if (stmt.isNull(_columnIndexOfInsightCheckpointId)) {
        _tmpInsightCheckpointId = null
      } else {
        _tmpInsightCheckpointId = stmt.getText(_columnIndexOfInsightCheckpointId)
      }
      val _tmpInsightCheckpointRevision: Long?
      if (stmt.isNull(_columnIndexOfInsightCheckpointRevision)) {
        _tmpInsightCheckpointRevision = null
      } else {
        _tmpInsightCheckpointRevision = stmt.getLong(_columnIndexOfInsightCheckpointRevision)
      }
      val _tmpRecoveryAnswersJson: String
      _tmpRecoveryAnswersJson = stmt.getText(_columnIndexOfRecoveryAnswersJson)
      _item = LongTermReviewOutboxEntity(_tmpUserId,_tmpRequestId,_tmpPeriodId,_tmpExpectedRevision,_tmpTimezone,_tmpCoverage,_tmpGoalProgress,_tmpAttemptCount,_tmpCreatedAt,_tmpUpdatedAt,_tmpInsightConfirmation,_tmpInsightCheckpointId,_tmpInsightCheckpointRevision,_tmpRecoveryAnswersJson)
      _result.add(_item)
    }
    _result
  } }

  /**
   * Increments attemptCount inside the UPDATE itself rather than reading and writing it back.
   * Example: a row with count 2 and updatedAt 500, called with attemptedAt 900, becomes count 3
   * and updatedAt 900, and the call returns 1. An unknown requestId matches nothing and returns 0.
   */
  public override suspend fun recordAttempt(
    userId: String,
    requestId: String,
    attemptedAt: Long,
  ): Int = performSuspending(__db, false, true) { rawTransactionTask ->
    val _result: Int
    rawTransactionTask.prepare("UPDATE long_term_review_outbox SET attemptCount=attemptCount+1, updatedAt=? WHERE userId=? AND requestId=?").use { stmt ->
      var _argIndex = 1
      // The first placeholder belongs to the SET clause, so attemptedAt is bound at 1, before the
      // two WHERE arguments at 2 and 3.
      stmt.bindLong(_argIndex, attemptedAt)
      _argIndex = 2
      stmt.bindText(_argIndex, userId)
      _argIndex = 3
      stmt.bindText(_argIndex, requestId)
      stmt.step()
      _result = getTotalChangedRows(rawTransactionTask)
    }
    _result
  }

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun discardTerminal(
    userId: String,
    periodId: String,
    requestId: String,
  ): Unit = performInTransactionSuspending(__db) {
    // If any write inside the default body throws, every change it made in this call is rolled
    // back together.
    super@LongTermReviewDao_Impl.discardTerminal(userId, periodId, requestId)
  }

  /**
   * Removes one outbox entry by requestId and reports the number of rows removed. A result of 0
   * means no such entry existed, which lets a caller tell a repeated delete from the first one.
   */
  public override suspend fun deleteOutbox(userId: String, requestId: String): Int = performSuspending(__db, false, true) { rawTransactionTask ->
    val _result: Int
    rawTransactionTask.prepare("DELETE FROM long_term_review_outbox WHERE userId=? AND requestId=?").use { stmt ->
      var _argIndex = 1
      stmt.bindText(_argIndex, userId)
      _argIndex = 2
      stmt.bindText(_argIndex, requestId)
      stmt.step()
      _result = getTotalChangedRows(rawTransactionTask)
    }
    _result
  }

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun settleConflict(entity: LongTermReviewCanonicalEntity, userId: String): Unit = performInTransactionSuspending(__db) {
    // The entity is handed to the default body unchanged. This wrapper adds only the transaction
    // boundary, so the body's reads and writes act on one consistent state.
    super@LongTermReviewDao_Impl.settleConflict(entity, userId)
  }

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun accept(
    entity: LongTermReviewCanonicalEntity,
    userId: String,
    removeDraft: Boolean,
  ): Unit = performInTransactionSuspending(__db) {
    // The removeDraft flag is passed through unchanged to the default body, which decides what
    // it affects.
    super@LongTermReviewDao_Impl.accept(entity, userId, removeDraft)
  }

  // Runs the interface's default implementation inside one transaction.
  override suspend fun clearAccount(userId: String): Unit = performInTransactionSuspending(__db) {
    // If a step fails partway, the user's rows are left as they were before the call rather than
    // partly removed.
    super@LongTermReviewDao_Impl.clearAccount(userId)
  }

  /**
   * Deletes every canonical row for the user across all periods. Unlike deleteDraft and
   * deleteOutbox, it discards the changed-row count and returns Unit. A user with no rows is not
   * an error.
   */
  override suspend fun deleteAccountCanonical(userId: String): Unit = performSuspending(__db, false, true) { rawTransactionTask ->
    rawTransactionTask.prepare("DELETE FROM long_term_review_canonical WHERE userId=?").use { _stmt ->
      _stmt.bindText(1, userId)
      // A DELETE produces no result rows, so step runs it once and its return value is not needed.
      _stmt.step()
    }
  }

  /**
   * Removes all of the user's drafts for every period, without reporting how many.
   */
  override suspend fun deleteAccountDrafts(userId: String): Unit = performSuspending(__db, false, true) { rawTransactionTask ->
    rawTransactionTask.prepare("DELETE FROM long_term_review_drafts WHERE userId=?").use { _stmt ->
      _stmt.bindText(1, userId)
      _stmt.step()
    }
  }

  /**
   * Removes every outbox entry for the user, whatever its attemptCount, so pending submissions are
   * dropped as well.
   */
  override suspend fun deleteAccountOutbox(userId: String): Unit = performSuspending(__db, false, true) { rawTransactionTask ->
    rawTransactionTask.prepare("DELETE FROM long_term_review_outbox WHERE userId=?").use { _stmt ->
      _stmt.bindText(1, userId)
      _stmt.step()
    }
  }

  /**
   * Clears the quarantine table for the user. This class neither reads from nor inserts into that
   * table.
   */
  override suspend fun deleteAccountQuarantine(userId: String): Unit = performSuspending(__db, false, true) { rawTransactionTask ->
    rawTransactionTask.prepare("DELETE FROM long_term_review_insight_quarantine WHERE userId=?").use { _stmt ->
      _stmt.bindText(1, userId)
      _stmt.step()
    }
  }

  /**
   * Reports no type converters, because every column maps directly to String, Long or Int.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
