/*
 * Implements the behavior episode action DAO on top of Room over four SQLite tables: action facts,
 * an upload outbox, outcome corrections and a per-user reconciliation cursor. Whole-entity writes
 * go through five adapter objects built once in init. Every other method prepares its own SQL
 * statement, binds arguments by position, steps it, maps columns to an entity by name and closes
 * the statement in a finally block. Reads run through performSuspending as read-only calls with no
 * transaction, and writes run as writable calls inside one. findLeaseCandidate and acquireLease
 * share one eligibility test, and finishLease writes only while the caller's leaseOwner still
 * holds the row. Correction reads in the join queries hide corrections whose matching outbox row
 * ended as 'conflict' or 'rejected_terminal'.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionFactEntity
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionOutbox
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionReconciliationState
import com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection
import kotlin.reflect.KClass

/**
 * The instance holds one database handle and five statement adapters, all of them vals assigned
 * once in init and never changed afterwards; the suppressed warning names have no effect on
 * runtime behaviour.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class BehaviorEpisodeActionDao_Impl(
  __db: RoomDatabase,
) : BehaviorEpisodeActionDao {
  /**
   * Every method runs against this database; performSuspending and performInTransactionSuspending
   * take a connection from it for the length of one block and hand it to that block.
   */
  private val __db: RoomDatabase

  /**
   * Writes one complete fact row. The SQL uses OR ABORT, so a row that breaks a uniqueness or
   * other constraint makes the insert throw, and that statement's change is undone instead of
   * overwriting the existing row.
   */
  private val __insertAdapterOfBehaviorEpisodeActionFactEntity:
      EntityInsertAdapter<BehaviorEpisodeActionFactEntity>

  /**
   * Queues one outbox row with all fourteen columns. OR ABORT means an insert that conflicts with
   * a row already in the table throws rather than replacing the queued entry and its lease or
   * attempt state.
   */
  private val __insertAdapterOfBehaviorEpisodeActionOutbox:
      EntityInsertAdapter<BehaviorEpisodeActionOutbox>

  /**
   * Stores one outcome correction. OR ABORT applies here too, so a conflicting correction raises
   * an error rather than silently overwriting a correction already held.
   */
  private val __insertAdapterOfBehaviorEpisodeOutcomeCorrection:
      EntityInsertAdapter<BehaviorEpisodeOutcomeCorrection>

  /**
   * The only adapter that uses OR REPLACE: when the new row conflicts with a stored one, SQLite
   * deletes the old row and writes the new one. This is what lets upsertReconciliationState act as
   * an upsert through a plain insert call.
   */
  private val __insertAdapterOfBehaviorEpisodeActionReconciliationState:
      EntityInsertAdapter<BehaviorEpisodeActionReconciliationState>

  /**
   * Updates a stored fact found by the entity's own userId and recommendationInstanceId; handle
   * returns how many rows the UPDATE changed, and updateFact passes that count back to its caller.
   */
  private val __updateAdapterOfBehaviorEpisodeActionFactEntity:
      EntityDeleteOrUpdateAdapter<BehaviorEpisodeActionFactEntity>
  init {
    this.__db = __db
    // The column list in the INSERT text and the positions used in bind must stay in step:
    // position 1 is recommendationInstanceId and position 9 is updatedAt. Adding a column means
    // adding a placeholder, a list entry and a bind call at the same position.
    this.__insertAdapterOfBehaviorEpisodeActionFactEntity = object :
        EntityInsertAdapter<BehaviorEpisodeActionFactEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `behavior_episode_action_facts` (`recommendationInstanceId`,`userId`,`episodeId`,`actionAttemptId`,`factJson`,`clientUpdatedAt`,`serverReceivedAt`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: BehaviorEpisodeActionFactEntity) {
        statement.bindText(1, entity.recommendationInstanceId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.episodeId)
        // actionAttemptId is optional and is stored as SQL NULL when absent. A fact stored that
        // way can never be found by getFactByAttempt, because its equality test against a bound
        // value is never true for NULL.
        val _tmpActionAttemptId: String? = entity.actionAttemptId
        if (_tmpActionAttemptId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpActionAttemptId)
        }
        statement.bindText(5, entity.factJson)
        statement.bindLong(6, entity.clientUpdatedAt)
        // serverReceivedAt may be null and is then stored as SQL NULL; the readers below turn it
        // back into Kotlin null through isNull before reading the number.
        val _tmpServerReceivedAt: Long? = entity.serverReceivedAt
        if (_tmpServerReceivedAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpServerReceivedAt)
        }
        statement.bindLong(8, entity.createdAt)
        statement.bindLong(9, entity.updatedAt)
      }
    }
    // Fourteen placeholders bound in the order the columns are listed. Five of them, leaseOwner,
    // leaseExpiresAt, lastHttpStatus, lastErrorCode and acceptedAt, are nullable and use bindNull
    // when absent.
    this.__insertAdapterOfBehaviorEpisodeActionOutbox = object :
        EntityInsertAdapter<BehaviorEpisodeActionOutbox>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `behavior_episode_action_outbox` (`requestId`,`userId`,`recommendationInstanceId`,`payloadJson`,`status`,`attemptCount`,`nextAttemptAt`,`leaseOwner`,`leaseExpiresAt`,`lastHttpStatus`,`lastErrorCode`,`createdAt`,`updatedAt`,`acceptedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: BehaviorEpisodeActionOutbox) {
        statement.bindText(1, entity.requestId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.recommendationInstanceId)
        statement.bindText(4, entity.payloadJson)
        // status is free text. The queries in this class recognise 'pending', 'retryable_failed'
        // and 'uploading' as open, and 'conflict' and 'rejected_terminal' as values that hide
        // corrections; a row with any other value is never counted as pending and never leased.
        statement.bindText(5, entity.status)
        // attemptCount is an Int widened to Long for binding; the readers narrow it back with
        // toInt.
        statement.bindLong(6, entity.attemptCount.toLong())
        // nextAttemptAt has no null form. A row becomes due for leasing once this value is less
        // than or equal to the clock value the caller passes, so a row inserted with nextAttemptAt
        // 0 is due at once.
        statement.bindLong(7, entity.nextAttemptAt)
        // If a row is inserted with status 'uploading' and no leaseExpiresAt, the lease queries
        // treat it as reclaimable straight away, since they accept a NULL leaseExpiresAt.
        val _tmpLeaseOwner: String? = entity.leaseOwner
        if (_tmpLeaseOwner == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpLeaseOwner)
        }
        val _tmpLeaseExpiresAt: Long? = entity.leaseExpiresAt
        if (_tmpLeaseExpiresAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpLeaseExpiresAt)
        }
        val _tmpLastHttpStatus: Int? = entity.lastHttpStatus
        if (_tmpLastHttpStatus == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpLastHttpStatus.toLong())
        }
        val _tmpLastErrorCode: String? = entity.lastErrorCode
        if (_tmpLastErrorCode == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpLastErrorCode)
        }
        statement.bindLong(12, entity.createdAt)
        statement.bindLong(13, entity.updatedAt)
        val _tmpAcceptedAt: Long? = entity.acceptedAt
        if (_tmpAcceptedAt == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpAcceptedAt)
        }
      }
    }
    // Eleven placeholders; only serverReceivedAt may be null here. Unlike in the fact table,
    // actionAttemptId is bound as non-null text, so every correction carries an attempt id.
    this.__insertAdapterOfBehaviorEpisodeOutcomeCorrection = object :
        EntityInsertAdapter<BehaviorEpisodeOutcomeCorrection>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `behavior_episode_outcome_corrections` (`userId`,`requestId`,`recommendationInstanceId`,`actionAttemptId`,`correctionVersion`,`previousResult`,`immediateResult`,`correctedAt`,`serverReceivedAt`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: BehaviorEpisodeOutcomeCorrection) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.requestId)
        statement.bindText(3, entity.recommendationInstanceId)
        statement.bindText(4, entity.actionAttemptId)
        // correctionVersion is stored as an integer; latestOutcomeCorrection picks the largest
        // visible value per attempt, so the version decides which correction counts as latest.
        statement.bindLong(5, entity.correctionVersion)
        statement.bindText(6, entity.previousResult)
        statement.bindText(7, entity.immediateResult)
        statement.bindLong(8, entity.correctedAt)
        val _tmpServerReceivedAt: Long? = entity.serverReceivedAt
        if (_tmpServerReceivedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpServerReceivedAt)
        }
        statement.bindLong(10, entity.createdAt)
        statement.bindLong(11, entity.updatedAt)
      }
    }
    // Three columns and none nullable; the cursor is always bound as text, which is why
    // getReconciliationState can read it without an isNull check.
    this.__insertAdapterOfBehaviorEpisodeActionReconciliationState = object :
        EntityInsertAdapter<BehaviorEpisodeActionReconciliationState>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `behavior_episode_action_reconciliation_states` (`userId`,`cursor`,`updatedAt`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: BehaviorEpisodeActionReconciliationState) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.cursor)
        statement.bindLong(3, entity.updatedAt)
      }
    }
    // Nine SET values followed by two WHERE values, eleven positions in all, each taken from the
    // same entity.
    this.__updateAdapterOfBehaviorEpisodeActionFactEntity = object :
        EntityDeleteOrUpdateAdapter<BehaviorEpisodeActionFactEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `behavior_episode_action_facts` SET `recommendationInstanceId` = ?,`userId` = ?,`episodeId` = ?,`actionAttemptId` = ?,`factJson` = ?,`clientUpdatedAt` = ?,`serverReceivedAt` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `userId` = ? AND `recommendationInstanceId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: BehaviorEpisodeActionFactEntity) {
        statement.bindText(1, entity.recommendationInstanceId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.episodeId)
        val _tmpActionAttemptId: String? = entity.actionAttemptId
        if (_tmpActionAttemptId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpActionAttemptId)
        }
        statement.bindText(5, entity.factJson)
        statement.bindLong(6, entity.clientUpdatedAt)
        val _tmpServerReceivedAt: Long? = entity.serverReceivedAt
        if (_tmpServerReceivedAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpServerReceivedAt)
        }
        statement.bindLong(8, entity.createdAt)
        statement.bindLong(9, entity.updatedAt)
        // Positions 10 and 11 repeat the entity's userId and recommendationInstanceId for the
        // WHERE clause. Because the SET writes these same values back, this update never moves a
        // fact to another key: for a fact with userId u1 and recommendationInstanceId r1, only the
        // row stored under u1 and r1 changes, and when no such row exists nothing changes.
        statement.bindText(10, entity.userId)
        statement.bindText(11, entity.recommendationInstanceId)
      }
    }
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun upsertFact(entity: BehaviorEpisodeActionFactEntity): Unit =
      performInTransactionSuspending(__db) {
    // Calling super reaches the interface's default body; the transaction opened by
    // performInTransactionSuspending stays open until that body returns, and if it throws the
    // transaction is rolled back and the exception reaches the caller.
    super@BehaviorEpisodeActionDao_Impl.upsertFact(entity)
  }

  /**
   * A single insert in a write transaction. With OR ABORT, a fact that conflicts with a stored row
   * throws here instead of replacing it, so callers that want replace semantics must use another
   * path such as updateFact.
   */
  public override suspend fun insertFact(fact: BehaviorEpisodeActionFactEntity): Unit =
      performSuspending(__db, false, true) { connection ->
    __insertAdapterOfBehaviorEpisodeActionFactEntity.insert(connection, fact)
  }

  /**
   * Returns the count of rows changed. A fact that is not stored yet gives 0 and nothing is
   * inserted; the caller has to act on that result itself.
   */
  public override suspend fun updateFact(fact: BehaviorEpisodeActionFactEntity): Int =
      performSuspending(__db, false, true) { connection ->
    __updateAdapterOfBehaviorEpisodeActionFactEntity.handle(connection, fact)
  }

  /**
   * Read-only lookup with no transaction. It returns the first row matching both userId and
   * recommendationInstanceId, or null when none does; if several rows matched, only the first
   * stepped row would be returned.
   */
  public override suspend fun getFact(userId: String, recommendationInstanceId: String):
      BehaviorEpisodeActionFactEntity? = performSuspending(__db, true, false)
      { connection ->
    val _sql: String =
        "SELECT * FROM behavior_episode_action_facts WHERE userId = ? AND recommendationInstanceId = ?"
    // The statement is closed in the finally block, so it is released whether the read returns a
    // value or throws partway through.
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, recommendationInstanceId)
      // SELECT * leaves column positions to the table's layout, so each position is looked up by
      // name. A missing column makes getColumnIndexOrThrow throw before any row is read, rather
      // than mapping the wrong column.
      val _columnIndexOfRecommendationInstanceId: Int =
          getColumnIndexOrThrow(_stmt, "recommendationInstanceId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
      val _columnIndexOfActionAttemptId: Int = getColumnIndexOrThrow(_stmt,
          "actionAttemptId")
      val _columnIndexOfFactJson: Int = getColumnIndexOrThrow(_stmt, "factJson")
      val _columnIndexOfClientUpdatedAt: Int = getColumnIndexOrThrow(_stmt,
          "clientUpdatedAt")
      val _columnIndexOfServerReceivedAt: Int = getColumnIndexOrThrow(_stmt,
          "serverReceivedAt")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _result: BehaviorEpisodeActionFactEntity?
      if (_stmt.step()) {
        // step has moved to the first row. Non-null columns are read directly, and nullable ones
        // go through isNull first.
        val _tmpRecommendationInstanceId: String
        _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpEpisodeId: String
        _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
        // isNull is checked first so that a stored SQL NULL becomes Kotlin null instead of being
        // read as text.
        val _tmpActionAttemptId: String?
        if (_stmt.isNull(_columnIndexOfActionAttemptId)) {
          _tmpActionAttemptId = null
        } else {
          _tmpActionAttemptId = _stmt.getText(_columnIndexOfActionAttemptId)
        }
        val _tmpFactJson: String
        _tmpFactJson = _stmt.getText(_columnIndexOfFactJson)
        val _tmpClientUpdatedAt: Long
        _tmpClientUpdatedAt = _stmt.getLong(_columnIndexOfClientUpdatedAt)
        val _tmpServerReceivedAt: Long?
        if (_stmt.isNull(_columnIndexOfServerReceivedAt)) {
          _tmpServerReceivedAt = null
        } else {
          _tmpServerReceivedAt = _stmt.getLong(_columnIndexOfServerReceivedAt)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        // Constructor arguments are positional, so they must follow the entity's parameter order;
        // reordering the entity's parameters requires changing this call and the matching calls in
        // the other fact readers.
        _result =
            BehaviorEpisodeActionFactEntity(_tmpRecommendationInstanceId,_tmpUserId,_tmpEpisodeId,_tmpActionAttemptId,_tmpFactJson,_tmpClientUpdatedAt,_tmpServerReceivedAt,_tmpCreatedAt,_tmpUpdatedAt)
      } else {
        // No matching row gives null, not an exception.
        _result = null
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Looks up a fact by its actionAttemptId for one user. Facts stored with a null actionAttemptId
   * never match, since the comparison with the bound attemptId is not true for NULL; if several
   * facts share the id, only the first stepped row is returned.
   */
  public override suspend fun getFactByAttempt(userId: String, attemptId: String):
      BehaviorEpisodeActionFactEntity? = performSuspending(__db, true, false)
      { connection ->
    val _sql: String =
        "SELECT * FROM behavior_episode_action_facts WHERE userId = ? AND actionAttemptId = ?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, attemptId)
      val _columnIndexOfRecommendationInstanceId: Int =
          getColumnIndexOrThrow(_stmt, "recommendationInstanceId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
      val _columnIndexOfActionAttemptId: Int = getColumnIndexOrThrow(_stmt,
          "actionAttemptId")
      val _columnIndexOfFactJson: Int = getColumnIndexOrThrow(_stmt, "factJson")
      val _columnIndexOfClientUpdatedAt: Int = getColumnIndexOrThrow(_stmt,
          "clientUpdatedAt")
      val _columnIndexOfServerReceivedAt: Int = getColumnIndexOrThrow(_stmt,
          "serverReceivedAt")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _result: BehaviorEpisodeActionFactEntity?
      if (_stmt.step()) {
        val _tmpRecommendationInstanceId: String
        _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpEpisodeId: String
        _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
        val _tmpActionAttemptId: String?
        if (_stmt.isNull(_columnIndexOfActionAttemptId)) {
          _tmpActionAttemptId = null
        } else {
          _tmpActionAttemptId = _stmt.getText(_columnIndexOfActionAttemptId)
        }
        val _tmpFactJson: String
        _tmpFactJson = _stmt.getText(_columnIndexOfFactJson)
        val _tmpClientUpdatedAt: Long
        _tmpClientUpdatedAt = _stmt.getLong(_columnIndexOfClientUpdatedAt)
        val _tmpServerReceivedAt: Long?
        if (_stmt.isNull(_columnIndexOfServerReceivedAt)) {
          _tmpServerReceivedAt = null
        } else {
          _tmpServerReceivedAt = _stmt.getLong(_columnIndexOfServerReceivedAt)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        _result =
            BehaviorEpisodeActionFactEntity(_tmpRecommendationInstanceId,_tmpUserId,_tmpEpisodeId,_tmpActionAttemptId,_tmpFactJson,_tmpClientUpdatedAt,_tmpServerReceivedAt,_tmpCreatedAt,_tmpUpdatedAt)
      } else {
        _result = null
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns every fact of one episode for the user. The SQL has no ORDER BY, so the order of the
   * list is whatever SQLite produces and callers should not depend on it.
   */
  public override suspend fun getFactsByEpisode(userId: String, episodeId: String):
      List<BehaviorEpisodeActionFactEntity> = performSuspending(__db, true, false)
      { connection ->
    val _sql: String =
        "SELECT * FROM behavior_episode_action_facts WHERE userId = ? AND episodeId = ?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, episodeId)
      val _columnIndexOfRecommendationInstanceId: Int =
          getColumnIndexOrThrow(_stmt, "recommendationInstanceId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
      val _columnIndexOfActionAttemptId: Int = getColumnIndexOrThrow(_stmt,
          "actionAttemptId")
      val _columnIndexOfFactJson: Int = getColumnIndexOrThrow(_stmt, "factJson")
      val _columnIndexOfClientUpdatedAt: Int = getColumnIndexOrThrow(_stmt,
          "clientUpdatedAt")
      val _columnIndexOfServerReceivedAt: Int = getColumnIndexOrThrow(_stmt,
          "serverReceivedAt")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      // The list starts empty and gains one entity per row stepped, so an episode with no facts
      // yields an empty list rather than null.
      val _result: MutableList<BehaviorEpisodeActionFactEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: BehaviorEpisodeActionFactEntity
        val _tmpRecommendationInstanceId: String
        _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpEpisodeId: String
        _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
        val _tmpActionAttemptId: String?
        if (_stmt.isNull(_columnIndexOfActionAttemptId)) {
          _tmpActionAttemptId = null
        } else {
          _tmpActionAttemptId = _stmt.getText(_columnIndexOfActionAttemptId)
        }
        val _tmpFactJson: String
        _tmpFactJson = _stmt.getText(_columnIndexOfFactJson)
        val _tmpClientUpdatedAt: Long
        _tmpClientUpdatedAt = _stmt.getLong(_columnIndexOfClientUpdatedAt)
        val _tmpServerReceivedAt: Long?
        if (_stmt.isNull(_columnIndexOfServerReceivedAt)) {
          _tmpServerReceivedAt = null
        } else {
          _tmpServerReceivedAt = _stmt.getLong(_columnIndexOfServerReceivedAt)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        _item =
            BehaviorEpisodeActionFactEntity(_tmpRecommendationInstanceId,_tmpUserId,_tmpEpisodeId,_tmpActionAttemptId,_tmpFactJson,_tmpClientUpdatedAt,_tmpServerReceivedAt,_tmpCreatedAt,_tmpUpdatedAt)
        _result.add(_item)
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns every fact of the user sorted by clientUpdatedAt, with recommendationInstanceId
   * breaking ties. Facts (r2, 100), (r1, 100) and (r3, 50), given as recommendationInstanceId and
   * clientUpdatedAt, come back as r3, r1, r2.
   */
  public override suspend fun getFactsByUser(userId: String):
      List<BehaviorEpisodeActionFactEntity> = performSuspending(__db, true, false)
      { connection ->
    val _sql: String =
        "SELECT * FROM behavior_episode_action_facts WHERE userId = ? ORDER BY clientUpdatedAt ASC, recommendationInstanceId ASC"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _columnIndexOfRecommendationInstanceId: Int =
          getColumnIndexOrThrow(_stmt, "recommendationInstanceId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
      val _columnIndexOfActionAttemptId: Int = getColumnIndexOrThrow(_stmt,
          "actionAttemptId")
      val _columnIndexOfFactJson: Int = getColumnIndexOrThrow(_stmt, "factJson")
      val _columnIndexOfClientUpdatedAt: Int = getColumnIndexOrThrow(_stmt,
          "clientUpdatedAt")
      val _columnIndexOfServerReceivedAt: Int = getColumnIndexOrThrow(_stmt,
          "serverReceivedAt")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      // The list stays in the order the ORDER BY produced because rows are appended as they are
      // stepped.
      val _result: MutableList<BehaviorEpisodeActionFactEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: BehaviorEpisodeActionFactEntity
        val _tmpRecommendationInstanceId: String
        _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpEpisodeId: String
        _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
        val _tmpActionAttemptId: String?
        if (_stmt.isNull(_columnIndexOfActionAttemptId)) {
          _tmpActionAttemptId = null
        } else {
          _tmpActionAttemptId = _stmt.getText(_columnIndexOfActionAttemptId)
        }
        val _tmpFactJson: String
        _tmpFactJson = _stmt.getText(_columnIndexOfFactJson)
        val _tmpClientUpdatedAt: Long
        _tmpClientUpdatedAt = _stmt.getLong(_columnIndexOfClientUpdatedAt)
        val _tmpServerReceivedAt: Long?
        if (_stmt.isNull(_columnIndexOfServerReceivedAt)) {
          _tmpServerReceivedAt = null
        } else {
          _tmpServerReceivedAt = _stmt.getLong(_columnIndexOfServerReceivedAt)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        _item =
            BehaviorEpisodeActionFactEntity(_tmpRecommendationInstanceId,_tmpUserId,_tmpEpisodeId,_tmpActionAttemptId,_tmpFactJson,_tmpClientUpdatedAt,_tmpServerReceivedAt,_tmpCreatedAt,_tmpUpdatedAt)
        _result.add(_item)
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the user's stored cursor row, or null when none was saved or it was removed by
   * deleteReconciliationStateByUser.
   */
  public override suspend fun getReconciliationState(userId: String):
      BehaviorEpisodeActionReconciliationState? = performSuspending(__db, true, false)
      { connection ->
    val _sql: String =
        "SELECT * FROM behavior_episode_action_reconciliation_states WHERE userId=?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfCursor: Int = getColumnIndexOrThrow(_stmt, "cursor")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _result: BehaviorEpisodeActionReconciliationState?
      if (_stmt.step()) {
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpCursor: String
        // cursor is read as non-null text, which matches the insert adapter that never binds NULL
        // for it.
        _tmpCursor = _stmt.getText(_columnIndexOfCursor)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        _result = BehaviorEpisodeActionReconciliationState(_tmpUserId,_tmpCursor,_tmpUpdatedAt)
      } else {
        _result = null
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Goes through the OR REPLACE adapter, so a second call whose row conflicts with the stored one
   * replaces it instead of throwing, and the stored cursor and updatedAt become the new values.
   */
  public override suspend fun upsertReconciliationState(state:
      BehaviorEpisodeActionReconciliationState): Unit = performSuspending(__db, false, true)
      { connection ->
    __insertAdapterOfBehaviorEpisodeActionReconciliationState.insert(connection, state)
  }

  /**
   * Queues one outbox row in a write transaction. OR ABORT makes a conflicting insert throw rather
   * than overwrite a queued entry.
   */
  public override suspend fun insertOutbox(outbox: BehaviorEpisodeActionOutbox): Unit =
      performSuspending(__db, false, true) { connection ->
    __insertAdapterOfBehaviorEpisodeActionOutbox.insert(connection, outbox)
  }

  /**
   * Stores one correction in a write transaction; a conflicting correction throws instead of
   * replacing the stored one.
   */
  public override suspend fun insertOutcomeCorrection(correction: BehaviorEpisodeOutcomeCorrection):
      Unit = performSuspending(__db, false, true) { connection ->
    __insertAdapterOfBehaviorEpisodeOutcomeCorrection.insert(connection, correction)
  }

  /**
   * COUNT(*) yields exactly one row even when nothing matches, so an unknown user gives 0 from the
   * query itself; the else branch only covers a statement that produces no row.
   */
  public override suspend fun countFacts(userId: String): Int = performSuspending(__db, true, false)
      { connection ->
    val _sql: String = "SELECT COUNT(*) FROM behavior_episode_action_facts WHERE userId=?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        // The count arrives as a Long, and toInt keeps its low 32 bits.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every fact of the user and reports no count. Each of the four per-user deletes runs in
   * its own transaction, so calling them one after another does not remove a user's data
   * atomically.
   */
  public override suspend fun deleteFactsByUser(userId: String): Unit = performSuspending(__db, false,
      true) { connection ->
    val _sql: String = "DELETE FROM behavior_episode_action_facts WHERE userId=?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      // step runs the DELETE; the number of rows it removed is not read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every outbox row of the user whatever its status, including rows held under a lease.
   */
  public override suspend fun deleteOutboxByUser(userId: String): Unit = performSuspending(__db, false,
      true) { connection ->
    val _sql: String = "DELETE FROM behavior_episode_action_outbox WHERE userId=?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every correction of the user, whether or not it is hidden by the outbox status filter
   * in the join queries.
   */
  public override suspend fun deleteOutcomeCorrectionsByUser(userId: String): Unit =
      performSuspending(__db, false, true) { connection ->
    val _sql: String = "DELETE FROM behavior_episode_outcome_corrections WHERE userId=?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes the user's stored cursor, after which getReconciliationState returns null for that
   * user.
   */
  public override suspend fun deleteReconciliationStateByUser(userId: String): Unit =
      performSuspending(__db, false, true) { connection ->
    val _sql: String =
        "DELETE FROM behavior_episode_action_reconciliation_states WHERE userId=?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts the user's outbox rows in every status, including finished and terminal ones;
   * countPending narrows the count to the three open statuses.
   */
  public override suspend fun countOutbox(userId: String): Int = performSuspending(__db, true, false)
      { connection ->
    val _sql: String = "SELECT COUNT(*) FROM behavior_episode_action_outbox WHERE userId=?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts every stored correction of the user without the outbox status filter that
   * getCorrectionsByUser applies, so this count can be larger than that list's size.
   */
  public override suspend fun countOutcomeCorrections(userId: String): Int = performSuspending(__db,
      true, false) { connection ->
    val _sql: String =
        "SELECT COUNT(*) FROM behavior_episode_outcome_corrections WHERE userId=?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Lists every outbox row for one fact, oldest createdAt first with requestId breaking ties. Rows
   * (b, 10), (a, 10) and (c, 5), given as requestId and createdAt, come back as c, a, b.
   */
  public override suspend fun getOutboxForFact(userId: String, recommendationInstanceId: String):
      List<BehaviorEpisodeActionOutbox> = performSuspending(__db, true, false)
      { connection ->
    val _sql: String =
        "SELECT * FROM behavior_episode_action_outbox WHERE userId=? AND recommendationInstanceId=? ORDER BY createdAt ASC, requestId ASC"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, recommendationInstanceId)
      val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt,
          "requestId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfRecommendationInstanceId: Int =
          getColumnIndexOrThrow(_stmt, "recommendationInstanceId")
      val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt,
          "payloadJson")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt,
          "attemptCount")
      val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt,
          "nextAttemptAt")
      val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt,
          "leaseOwner")
      val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt,
          "leaseExpiresAt")
      val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt,
          "lastHttpStatus")
      val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt,
          "lastErrorCode")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt,
          "acceptedAt")
      val _result: MutableList<BehaviorEpisodeActionOutbox> = mutableListOf()
      while (_stmt.step()) {
        val _item: BehaviorEpisodeActionOutbox
        val _tmpRequestId: String
        _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpRecommendationInstanceId: String
        _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
        val _tmpPayloadJson: String
        _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
        val _tmpStatus: String
        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
        val _tmpAttemptCount: Int
        // attemptCount is stored as an integer and narrowed to Int, keeping its low 32 bits.
        _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
        val _tmpNextAttemptAt: Long
        _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
        val _tmpLeaseOwner: String?
        if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
          _tmpLeaseOwner = null
        } else {
          _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
        }
        val _tmpLeaseExpiresAt: Long?
        if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
          _tmpLeaseExpiresAt = null
        } else {
          _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
        }
        val _tmpLastHttpStatus: Int?
        if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
          _tmpLastHttpStatus = null
        } else {
          // lastHttpStatus is optional; after the isNull check the stored integer is narrowed to
          // Int.
          _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
        }
        val _tmpLastErrorCode: String?
        if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
          _tmpLastErrorCode = null
        } else {
          _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpAcceptedAt: Long?
        if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
          _tmpAcceptedAt = null
        } else {
          _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
        }
        // Constructor arguments are positional and must follow the outbox entity's parameter
        // order, the same order the insert adapter binds.
        _item =
            BehaviorEpisodeActionOutbox(_tmpRequestId,_tmpUserId,_tmpRecommendationInstanceId,_tmpPayloadJson,_tmpStatus,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt)
        _result.add(_item)
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts the open rows of one fact, meaning status 'pending', 'retryable_failed' or 'uploading'.
   * With three rows in statuses pending, uploading and conflict, the result is 2.
   */
  public override suspend fun countPendingForFact(userId: String, recommendationInstanceId: String):
      Int = performSuspending(__db, true, false) { connection ->
    val _sql: String =
        "SELECT COUNT(*) FROM behavior_episode_action_outbox WHERE userId=? AND recommendationInstanceId=? AND status IN ('pending','retryable_failed','uploading')"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, recommendationInstanceId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fetches one outbox row by userId and requestId, or null when there is none. The row is
   * returned whatever its status or lease, so callers must check those fields themselves.
   */
  public override suspend fun getOutbox(userId: String, requestId: String):
      BehaviorEpisodeActionOutbox? = performSuspending(__db, true, false) { connection ->
    val _sql: String =
        "SELECT * FROM behavior_episode_action_outbox WHERE userId = ? AND requestId = ?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, requestId)
      val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt,
          "requestId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfRecommendationInstanceId: Int =
          getColumnIndexOrThrow(_stmt, "recommendationInstanceId")
      val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt,
          "payloadJson")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt,
          "attemptCount")
      val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt,
          "nextAttemptAt")
      val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt,
          "leaseOwner")
      val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt,
          "leaseExpiresAt")
      val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt,
          "lastHttpStatus")
      val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt,
          "lastErrorCode")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt,
          "acceptedAt")
      val _result: BehaviorEpisodeActionOutbox?
      if (_stmt.step()) {
        val _tmpRequestId: String
        _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpRecommendationInstanceId: String
        _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
        val _tmpPayloadJson: String
        _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
        val _tmpStatus: String
        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
        val _tmpAttemptCount: Int
        _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
        val _tmpNextAttemptAt: Long
        _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
        val _tmpLeaseOwner: String?
        if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
          _tmpLeaseOwner = null
        } else {
          _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
        }
        val _tmpLeaseExpiresAt: Long?
        if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
          _tmpLeaseExpiresAt = null
        } else {
          _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
        }
        val _tmpLastHttpStatus: Int?
        if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
          _tmpLastHttpStatus = null
        } else {
          _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
        }
        val _tmpLastErrorCode: String?
        if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
          _tmpLastErrorCode = null
        } else {
          _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpAcceptedAt: Long?
        if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
          _tmpAcceptedAt = null
        } else {
          _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
        }
        _result =
            BehaviorEpisodeActionOutbox(_tmpRequestId,_tmpUserId,_tmpRecommendationInstanceId,_tmpPayloadJson,_tmpStatus,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt)
      } else {
        _result = null
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Uses the same open-status set as countPendingForFact but across all of the user's facts; rows
   * in any status outside the set are not counted.
   */
  public override suspend fun countPending(userId: String): Int = performSuspending(__db, true, false)
      { connection ->
    val _sql: String =
        "SELECT COUNT(*) FROM behavior_episode_action_outbox WHERE userId=? AND status IN ('pending','retryable_failed','uploading')"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Picks the oldest due row by createdAt, or null if none qualifies. An 'uploading' row qualifies
   * again only once its lease has lapsed or was never set. With nowMillis = 1000, a lease ending at 900
   * or 1000 can be reclaimed, and one ending at 1001 cannot. Rows in any status outside the three
   * listed never qualify.
   */
  public override suspend fun findLeaseCandidate(userId: String, nowMillis: Long):
      BehaviorEpisodeActionOutbox? = performSuspending(__db, true, false) { connection ->
    val _sql: String =
        "SELECT * FROM behavior_episode_action_outbox WHERE userId = ? AND status IN ('pending','retryable_failed','uploading') AND nextAttemptAt <= ? AND (status != 'uploading' OR leaseExpiresAt IS NULL OR leaseExpiresAt <= ?) ORDER BY createdAt ASC LIMIT 1"
    // This due and lease test is the same predicate acquireLease uses in its WHERE clause. If one
    // of them changes without the other, a row could be found here that can never be claimed, or
    // be claimed without ever being found.
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      // nowMillis fills two slots, nextAttemptAt and leaseExpiresAt, so both checks use the same clock
      // value.
      _stmt.bindLong(_argIndex, nowMillis)
      _argIndex = 3
      _stmt.bindLong(_argIndex, nowMillis)
      val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt,
          "requestId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfRecommendationInstanceId: Int =
          getColumnIndexOrThrow(_stmt, "recommendationInstanceId")
      val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt,
          "payloadJson")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt,
          "attemptCount")
      val _columnIndexOfNextAttemptAt: Int = getColumnIndexOrThrow(_stmt,
          "nextAttemptAt")
      val _columnIndexOfLeaseOwner: Int = getColumnIndexOrThrow(_stmt,
          "leaseOwner")
      val _columnIndexOfLeaseExpiresAt: Int = getColumnIndexOrThrow(_stmt,
          "leaseExpiresAt")
      val _columnIndexOfLastHttpStatus: Int = getColumnIndexOrThrow(_stmt,
          "lastHttpStatus")
      val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt,
          "lastErrorCode")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt,
          "acceptedAt")
      // Only the first row is read, and LIMIT 1 in the SQL means there is no second one.
      val _result: BehaviorEpisodeActionOutbox?
      if (_stmt.step()) {
        val _tmpRequestId: String
        _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpRecommendationInstanceId: String
        _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
        val _tmpPayloadJson: String
        _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
        val _tmpStatus: String
        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
        val _tmpAttemptCount: Int
        _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
        val _tmpNextAttemptAt: Long
        _tmpNextAttemptAt = _stmt.getLong(_columnIndexOfNextAttemptAt)
        val _tmpLeaseOwner: String?
        if (_stmt.isNull(_columnIndexOfLeaseOwner)) {
          _tmpLeaseOwner = null
        } else {
          _tmpLeaseOwner = _stmt.getText(_columnIndexOfLeaseOwner)
        }
        val _tmpLeaseExpiresAt: Long?
        if (_stmt.isNull(_columnIndexOfLeaseExpiresAt)) {
          _tmpLeaseExpiresAt = null
        } else {
          _tmpLeaseExpiresAt = _stmt.getLong(_columnIndexOfLeaseExpiresAt)
        }
        val _tmpLastHttpStatus: Int?
        if (_stmt.isNull(_columnIndexOfLastHttpStatus)) {
          _tmpLastHttpStatus = null
        } else {
          _tmpLastHttpStatus = _stmt.getLong(_columnIndexOfLastHttpStatus).toInt()
        }
        val _tmpLastErrorCode: String?
        if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
          _tmpLastErrorCode = null
        } else {
          _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpAcceptedAt: Long?
        if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
          _tmpAcceptedAt = null
        } else {
          _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
        }
        _result =
            BehaviorEpisodeActionOutbox(_tmpRequestId,_tmpUserId,_tmpRecommendationInstanceId,_tmpPayloadJson,_tmpStatus,_tmpAttemptCount,_tmpNextAttemptAt,_tmpLeaseOwner,_tmpLeaseExpiresAt,_tmpLastHttpStatus,_tmpLastErrorCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpAcceptedAt)
      } else {
        _result = null
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Claims one outbox row with a conditional UPDATE and returns the number of rows changed. A
   * result of 0 means the row is missing, in a status outside the open set, not yet due, or held
   * under a lease that has not lapsed. Because the test and the write are one statement, a second
   * caller that runs after a successful claim with a lease ending later than its own now sees the
   * row as ineligible and gets 0.
   */
  public override suspend fun acquireLease(
    userId: String,
    requestId: String,
    leaseOwner: String,
    leaseExpiresAt: Long,
    now: Long,
  ): Int = performSuspending(__db, false, true) { connection ->
    val _sql: String =
        "UPDATE behavior_episode_action_outbox SET status='uploading', leaseOwner=?, leaseExpiresAt=?, attemptCount=attemptCount+1, updatedAt=? WHERE userId=? AND requestId=? AND status IN ('pending','retryable_failed','uploading') AND nextAttemptAt <= ? AND (status != 'uploading' OR leaseExpiresAt IS NULL OR leaseExpiresAt <= ?)"
    // Example: a 'retryable_failed' row with attemptCount 2 and nextAttemptAt 900, claimed with
    // now 1000 and leaseExpiresAt 61000, becomes 'uploading' with attemptCount 3, leaseExpiresAt
    // 61000 and updatedAt 1000. The same call with now 800 changes nothing because 900 is greater
    // than 800. Reclaiming a lapsed 'uploading' row also adds one to attemptCount.
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Bind order follows the placeholders: the three SET values first, then userId and
      // requestId, then now twice, for the due test and for the lease test.
      _stmt.bindText(_argIndex, leaseOwner)
      _argIndex = 2
      _stmt.bindLong(_argIndex, leaseExpiresAt)
      _argIndex = 3
      _stmt.bindLong(_argIndex, now)
      _argIndex = 4
      _stmt.bindText(_argIndex, userId)
      _argIndex = 5
      _stmt.bindText(_argIndex, requestId)
      _argIndex = 6
      _stmt.bindLong(_argIndex, now)
      _argIndex = 7
      _stmt.bindLong(_argIndex, now)
      _stmt.step()
      // getTotalChangedRows reads the change count left on this connection by the UPDATE just
      // stepped.
      return@performSuspending getTotalChangedRows(connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Releases a lease and records its outcome, but only while leaseOwner still equals the caller's
   * value. If another owner has reclaimed the row after the lease lapsed, the WHERE clause fails,
   * 0 is returned and the other owner's lease stays intact. A row whose leaseOwner is NULL never
   * matches, because NULL compared with a bound value is not true.
   */
  public override suspend fun finishLease(
    userId: String,
    requestId: String,
    leaseOwner: String,
    status: String,
    httpStatus: Int?,
    errorCode: String?,
    nextAttemptAt: Long,
    acceptedAt: Long?,
    updatedAt: Long,
  ): Int = performSuspending(__db, false, true) { connection ->
    val _sql: String =
        "UPDATE behavior_episode_action_outbox SET status=?, leaseOwner=NULL, leaseExpiresAt=NULL, lastHttpStatus=?, lastErrorCode=?, nextAttemptAt=?, acceptedAt=?, updatedAt=? WHERE userId=? AND requestId=? AND leaseOwner=?"
    // Every outcome field is overwritten: passing null for httpStatus, errorCode or acceptedAt
    // clears any value stored before. status is written as given, so it is the caller that puts
    // the row back in the open set, for example as 'retryable_failed' with a later nextAttemptAt,
    // or takes it out.
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, status)
      _argIndex = 2
      // A null httpStatus binds SQL NULL, so the row is left with no lastHttpStatus rather than
      // keeping an older one.
      if (httpStatus == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, httpStatus.toLong())
      }
      _argIndex = 3
      if (errorCode == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, errorCode)
      }
      _argIndex = 4
      _stmt.bindLong(_argIndex, nextAttemptAt)
      _argIndex = 5
      if (acceptedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, acceptedAt)
      }
      _argIndex = 6
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 7
      _stmt.bindText(_argIndex, userId)
      _argIndex = 8
      _stmt.bindText(_argIndex, requestId)
      _argIndex = 9
      _stmt.bindText(_argIndex, leaseOwner)
      _stmt.step()
      // The change count is 1 or more only when the owner check passed; callers can treat 0 as a
      // lost lease.
      return@performSuspending getTotalChangedRows(connection)
    } finally {
      _stmt.close()
    }
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun leaseNext(
    userId: String,
    leaseOwner: String,
    leaseExpiresAt: Long,
    now: Long,
  ): BehaviorEpisodeActionOutbox? = performInTransactionSuspending(__db) {
    // If the default body throws, performInTransactionSuspending rolls the transaction back and
    // rethrows, so none of the writes made inside it remain.
    super@BehaviorEpisodeActionDao_Impl.leaseNext(userId, leaseOwner, leaseExpiresAt, now)
  }

  /**
   * Returns the correction for one requestId without looking at the outbox status, unlike
   * getCorrectionsByUser and latestOutcomeCorrection, so a correction hidden by those two can
   * still be read here.
   */
  public override suspend fun getOutcomeCorrection(userId: String, requestId: String):
      BehaviorEpisodeOutcomeCorrection? = performSuspending(__db, true, false) { connection ->
    val _sql: String =
        "SELECT * FROM behavior_episode_outcome_corrections WHERE userId=? AND requestId=?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, requestId)
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
      val _columnIndexOfRecommendationInstanceId: Int =
          getColumnIndexOrThrow(_stmt, "recommendationInstanceId")
      val _columnIndexOfActionAttemptId: Int = getColumnIndexOrThrow(_stmt,
          "actionAttemptId")
      val _columnIndexOfCorrectionVersion: Int = getColumnIndexOrThrow(_stmt,
          "correctionVersion")
      val _columnIndexOfPreviousResult: Int = getColumnIndexOrThrow(_stmt,
          "previousResult")
      val _columnIndexOfImmediateResult: Int = getColumnIndexOrThrow(_stmt,
          "immediateResult")
      val _columnIndexOfCorrectedAt: Int = getColumnIndexOrThrow(_stmt,
          "correctedAt")
      val _columnIndexOfServerReceivedAt: Int = getColumnIndexOrThrow(_stmt,
          "serverReceivedAt")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _result: BehaviorEpisodeOutcomeCorrection?
      if (_stmt.step()) {
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpRequestId: String
        _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
        val _tmpRecommendationInstanceId: String
        _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
        val _tmpActionAttemptId: String
        _tmpActionAttemptId = _stmt.getText(_columnIndexOfActionAttemptId)
        val _tmpCorrectionVersion: Long
        _tmpCorrectionVersion = _stmt.getLong(_columnIndexOfCorrectionVersion)
        val _tmpPreviousResult: String
        _tmpPreviousResult = _stmt.getText(_columnIndexOfPreviousResult)
        val _tmpImmediateResult: String
        _tmpImmediateResult = _stmt.getText(_columnIndexOfImmediateResult)
        val _tmpCorrectedAt: Long
        _tmpCorrectedAt = _stmt.getLong(_columnIndexOfCorrectedAt)
        val _tmpServerReceivedAt: Long?
        if (_stmt.isNull(_columnIndexOfServerReceivedAt)) {
          _tmpServerReceivedAt = null
        } else {
          _tmpServerReceivedAt = _stmt.getLong(_columnIndexOfServerReceivedAt)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        _result =
            BehaviorEpisodeOutcomeCorrection(_tmpUserId,_tmpRequestId,_tmpRecommendationInstanceId,_tmpActionAttemptId,_tmpCorrectionVersion,_tmpPreviousResult,_tmpImmediateResult,_tmpCorrectedAt,_tmpServerReceivedAt,_tmpCreatedAt,_tmpUpdatedAt)
      } else {
        _result = null
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The LEFT JOIN keeps corrections that have no outbox row with the same userId and requestId,
   * because outbox.requestId is then NULL and passes the test. A correction whose outbox row is in
   * 'conflict' or 'rejected_terminal' is dropped, and any other outbox status keeps it. There is
   * no ORDER BY, so the list order is not defined by the SQL.
   */
  public override suspend fun getCorrectionsByUser(userId: String):
      List<BehaviorEpisodeOutcomeCorrection> = performSuspending(__db, true, false)
      { connection ->
    val _sql: String =
        "SELECT correction.* FROM behavior_episode_outcome_corrections correction LEFT JOIN behavior_episode_action_outbox outbox ON outbox.userId=correction.userId AND outbox.requestId=correction.requestId WHERE correction.userId=? AND (outbox.requestId IS NULL OR outbox.status NOT IN ('conflict','rejected_terminal'))"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      // correction.* returns only the correction table's columns, so looking up userId and
      // requestId by name finds the correction's values and not the outbox's.
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
      val _columnIndexOfRecommendationInstanceId: Int =
          getColumnIndexOrThrow(_stmt, "recommendationInstanceId")
      val _columnIndexOfActionAttemptId: Int = getColumnIndexOrThrow(_stmt,
          "actionAttemptId")
      val _columnIndexOfCorrectionVersion: Int = getColumnIndexOrThrow(_stmt,
          "correctionVersion")
      val _columnIndexOfPreviousResult: Int = getColumnIndexOrThrow(_stmt,
          "previousResult")
      val _columnIndexOfImmediateResult: Int = getColumnIndexOrThrow(_stmt,
          "immediateResult")
      val _columnIndexOfCorrectedAt: Int = getColumnIndexOrThrow(_stmt,
          "correctedAt")
      val _columnIndexOfServerReceivedAt: Int = getColumnIndexOrThrow(_stmt,
          "serverReceivedAt")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      // An empty list is returned when the user has no visible corrections.
      val _result: MutableList<BehaviorEpisodeOutcomeCorrection> = mutableListOf()
      while (_stmt.step()) {
        val _item: BehaviorEpisodeOutcomeCorrection
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpRequestId: String
        _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
        val _tmpRecommendationInstanceId: String
        _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
        val _tmpActionAttemptId: String
        _tmpActionAttemptId = _stmt.getText(_columnIndexOfActionAttemptId)
        val _tmpCorrectionVersion: Long
        _tmpCorrectionVersion = _stmt.getLong(_columnIndexOfCorrectionVersion)
        val _tmpPreviousResult: String
        _tmpPreviousResult = _stmt.getText(_columnIndexOfPreviousResult)
        val _tmpImmediateResult: String
        _tmpImmediateResult = _stmt.getText(_columnIndexOfImmediateResult)
        val _tmpCorrectedAt: Long
        _tmpCorrectedAt = _stmt.getLong(_columnIndexOfCorrectedAt)
        val _tmpServerReceivedAt: Long?
        if (_stmt.isNull(_columnIndexOfServerReceivedAt)) {
          _tmpServerReceivedAt = null
        } else {
          _tmpServerReceivedAt = _stmt.getLong(_columnIndexOfServerReceivedAt)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        _item =
            BehaviorEpisodeOutcomeCorrection(_tmpUserId,_tmpRequestId,_tmpRecommendationInstanceId,_tmpActionAttemptId,_tmpCorrectionVersion,_tmpPreviousResult,_tmpImmediateResult,_tmpCorrectedAt,_tmpServerReceivedAt,_tmpCreatedAt,_tmpUpdatedAt)
        _result.add(_item)
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the visible correction with the highest correctionVersion for one attempt, using the
   * same outbox filter as getCorrectionsByUser. With versions 1, 2 and 3 where the outbox row of
   * version 3 is in 'conflict', the result is version 2; when every version is hidden, the result
   * is null.
   */
  public override suspend fun latestOutcomeCorrection(userId: String, actionAttemptId: String):
      BehaviorEpisodeOutcomeCorrection? = performSuspending(__db, true, false) { connection ->
    val _sql: String =
        "SELECT correction.* FROM behavior_episode_outcome_corrections correction LEFT JOIN behavior_episode_action_outbox outbox ON outbox.userId=correction.userId AND outbox.requestId=correction.requestId WHERE correction.userId=? AND correction.actionAttemptId=? AND (outbox.requestId IS NULL OR outbox.status NOT IN ('conflict','rejected_terminal')) ORDER BY correction.correctionVersion DESC LIMIT 1"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, actionAttemptId)
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
      val _columnIndexOfRecommendationInstanceId: Int =
          getColumnIndexOrThrow(_stmt, "recommendationInstanceId")
      val _columnIndexOfActionAttemptId: Int = getColumnIndexOrThrow(_stmt,
          "actionAttemptId")
      val _columnIndexOfCorrectionVersion: Int = getColumnIndexOrThrow(_stmt,
          "correctionVersion")
      val _columnIndexOfPreviousResult: Int = getColumnIndexOrThrow(_stmt,
          "previousResult")
      val _columnIndexOfImmediateResult: Int = getColumnIndexOrThrow(_stmt,
          "immediateResult")
      val _columnIndexOfCorrectedAt: Int = getColumnIndexOrThrow(_stmt,
          "correctedAt")
      val _columnIndexOfServerReceivedAt: Int = getColumnIndexOrThrow(_stmt,
          "serverReceivedAt")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _result: BehaviorEpisodeOutcomeCorrection?
      if (_stmt.step()) {
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpRequestId: String
        _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
        val _tmpRecommendationInstanceId: String
        _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
        val _tmpActionAttemptId: String
        _tmpActionAttemptId = _stmt.getText(_columnIndexOfActionAttemptId)
        val _tmpCorrectionVersion: Long
        _tmpCorrectionVersion = _stmt.getLong(_columnIndexOfCorrectionVersion)
        val _tmpPreviousResult: String
        _tmpPreviousResult = _stmt.getText(_columnIndexOfPreviousResult)
        val _tmpImmediateResult: String
        _tmpImmediateResult = _stmt.getText(_columnIndexOfImmediateResult)
        val _tmpCorrectedAt: Long
        _tmpCorrectedAt = _stmt.getLong(_columnIndexOfCorrectedAt)
        val _tmpServerReceivedAt: Long?
        if (_stmt.isNull(_columnIndexOfServerReceivedAt)) {
          _tmpServerReceivedAt = null
        } else {
          _tmpServerReceivedAt = _stmt.getLong(_columnIndexOfServerReceivedAt)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        _result =
            BehaviorEpisodeOutcomeCorrection(_tmpUserId,_tmpRequestId,_tmpRecommendationInstanceId,_tmpActionAttemptId,_tmpCorrectionVersion,_tmpPreviousResult,_tmpImmediateResult,_tmpCorrectedAt,_tmpServerReceivedAt,_tmpCreatedAt,_tmpUpdatedAt)
      } else {
        _result = null
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Stamps serverReceivedAt and updatedAt on one correction and returns the change count; 0 means
   * no correction has that userId and requestId. The values are overwritten, so acknowledging
   * twice leaves the later timestamps.
   */
  public override suspend fun acknowledgeOutcomeCorrection(
    userId: String,
    requestId: String,
    serverReceivedAt: Long,
    updatedAt: Long,
  ): Int = performSuspending(__db, false, true)
      { connection ->
    val _sql: String =
        "UPDATE behavior_episode_outcome_corrections SET serverReceivedAt=?, updatedAt=? WHERE userId=? AND requestId=?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, serverReceivedAt)
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, userId)
      _argIndex = 4
      _stmt.bindText(_argIndex, requestId)
      _stmt.step()
      return@performSuspending getTotalChangedRows(connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes one correction and returns how many rows were removed, 0 when none matched, which lets
   * callers tell a missing correction from a removed one.
   */
  public override suspend fun deleteOutcomeCorrection(userId: String, requestId: String): Int =
      performSuspending(__db, false, true) { connection ->
    val _sql: String =
        "DELETE FROM behavior_episode_outcome_corrections WHERE userId=? AND requestId=?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, requestId)
      _stmt.step()
      return@performSuspending getTotalChangedRows(connection)
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column here is bound and read directly as text or integer, so no type
     * converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
