/*
 * Persists and reads BehaviorRelapseState rows in the behavior_relapse_states table through Room's
 * SQLiteConnection API. Each public DAO method hands a private companion function to
 * performSuspending or createFlow; that call supplies a connection, read-only for lookups and
 * writable inside a transaction for writes, and the function prepares one statement, binds it,
 * steps it and closes it. Rows link into chains through supersedesSubmissionId (pointing back) and
 * supersededBySubmissionId (pointing forward); two recursive queries walk a chain up to its root
 * or down to its deepest member. A row counts as active when serverStatus is 'active' and
 * deletionRequestId is NULL, and markSuperseded and markPendingDeletion are the two ways a row
 * leaves that set.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorRelapseState
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements BehaviorRelapseStateDao over one RoomDatabase and keeps no cached rows, so every call
 * reads or writes the database directly.
 */
public class BehaviorRelapseStateDao_Impl(
  __db: RoomDatabase,
) : BehaviorRelapseStateDao {
  /**
   * Database handed to every performSuspending, performInTransactionSuspending and createFlow
   * call; it decides which connection and transaction each statement runs on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert; its bind order must match the column list in
   * its SQL.
   */
  private val __insertAdapterOfBehaviorRelapseState: EntityInsertAdapter<BehaviorRelapseState>

  /**
   * Built once in init and reused for every full-row update; the extra 21st placeholder carries
   * the key for the WHERE clause.
   */
  private val __updateAdapterOfBehaviorRelapseState: EntityDeleteOrUpdateAdapter<BehaviorRelapseState>
  init {
    this.__db = __db
    // The adapter pairs a fixed SQL string with a bind step, so the column list and the bind
    // indexes below must change together or values land in the wrong columns.
    this.__insertAdapterOfBehaviorRelapseState = object :
        EntityInsertAdapter<BehaviorRelapseState>() {
      // OR ABORT means a row that breaks a table constraint makes the statement fail and the
      // insert call throw; nothing is replaced. The 20 placeholders match the 20 bind calls in
      // order.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `behavior_relapse_states` (`submissionId`,`userId`,`requestId`,`submissionKind`,`localDate`,`timezone`,`clientCompletedAt`,`occurredAt`,`occurredAtPrecision`,`activityCatalogVersion`,`activityMode`,`selectedActivitiesJson`,`sourceDeviceId`,`supersedesSubmissionId`,`supersededBySubmissionId`,`serverStatus`,`deletionRequestId`,`questionnaireDetailsAvailable`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Index N binds the Nth column named in the INSERT list, for example index 7 is
      // clientCompletedAt and index 16 is serverStatus.
      protected override fun bind(statement: SQLiteStatement, entity: BehaviorRelapseState) {
        statement.bindText(1, entity.submissionId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.requestId)
        statement.bindText(4, entity.submissionKind)
        statement.bindText(5, entity.localDate)
        statement.bindText(6, entity.timezone)
        statement.bindLong(7, entity.clientCompletedAt)
        statement.bindLong(8, entity.occurredAt)
        statement.bindText(9, entity.occurredAtPrecision)
        // The Int is widened to Long because SQLite stores integers as 64-bit; reads narrow it
        // back with toInt().
        statement.bindLong(10, entity.activityCatalogVersion.toLong())
        statement.bindText(11, entity.activityMode)
        statement.bindText(12, entity.selectedActivitiesJson)
        statement.bindText(13, entity.sourceDeviceId)
        // The three nullable columns (14, 15 and 17) need an explicit bindNull, since bindText
        // takes a non-null String.
        val _tmpSupersedesSubmissionId: String? = entity.supersedesSubmissionId
        if (_tmpSupersedesSubmissionId == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpSupersedesSubmissionId)
        }
        val _tmpSupersededBySubmissionId: String? = entity.supersededBySubmissionId
        if (_tmpSupersededBySubmissionId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpSupersededBySubmissionId)
        }
        statement.bindText(16, entity.serverStatus)
        val _tmpDeletionRequestId: String? = entity.deletionRequestId
        if (_tmpDeletionRequestId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpDeletionRequestId)
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readers turn any
        // non-zero value back into true.
        val _tmp: Int = if (entity.questionnaireDetailsAvailable) 1 else 0
        statement.bindLong(18, _tmp.toLong())
        statement.bindLong(19, entity.createdAt)
        statement.bindLong(20, entity.updatedAt)
      }
    }
    // Writes every column of an existing row, found by its submissionId.
    this.__updateAdapterOfBehaviorRelapseState = object :
        EntityDeleteOrUpdateAdapter<BehaviorRelapseState>() {
      // The row is matched by submissionId alone, not by userId; if no row has that submissionId,
      // nothing changes and the call returns 0.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `behavior_relapse_states` SET `submissionId` = ?,`userId` = ?,`requestId` = ?,`submissionKind` = ?,`localDate` = ?,`timezone` = ?,`clientCompletedAt` = ?,`occurredAt` = ?,`occurredAtPrecision` = ?,`activityCatalogVersion` = ?,`activityMode` = ?,`selectedActivitiesJson` = ?,`sourceDeviceId` = ?,`supersedesSubmissionId` = ?,`supersededBySubmissionId` = ?,`serverStatus` = ?,`deletionRequestId` = ?,`questionnaireDetailsAvailable` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `submissionId` = ?"

      // Indexes 1 to 20 follow the SET list in the same order as the insert adapter; only index 21
      // is new.
      protected override fun bind(statement: SQLiteStatement, entity: BehaviorRelapseState) {
        statement.bindText(1, entity.submissionId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.requestId)
        statement.bindText(4, entity.submissionKind)
        statement.bindText(5, entity.localDate)
        statement.bindText(6, entity.timezone)
        statement.bindLong(7, entity.clientCompletedAt)
        statement.bindLong(8, entity.occurredAt)
        statement.bindText(9, entity.occurredAtPrecision)
        statement.bindLong(10, entity.activityCatalogVersion.toLong())
        statement.bindText(11, entity.activityMode)
        statement.bindText(12, entity.selectedActivitiesJson)
        statement.bindText(13, entity.sourceDeviceId)
        val _tmpSupersedesSubmissionId: String? = entity.supersedesSubmissionId
        if (_tmpSupersedesSubmissionId == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpSupersedesSubmissionId)
        }
        val _tmpSupersededBySubmissionId: String? = entity.supersededBySubmissionId
        if (_tmpSupersededBySubmissionId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpSupersededBySubmissionId)
        }
        statement.bindText(16, entity.serverStatus)
        val _tmpDeletionRequestId: String? = entity.deletionRequestId
        if (_tmpDeletionRequestId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpDeletionRequestId)
        }
        val _tmp: Int = if (entity.questionnaireDetailsAvailable) 1 else 0
        statement.bindLong(18, _tmp.toLong())
        statement.bindLong(19, entity.createdAt)
        statement.bindLong(20, entity.updatedAt)
        // Binds the WHERE key; because the same value is also written at index 1, the update keeps
        // the row's submissionId as it was.
        statement.bindText(21, entity.submissionId)
      }
    }
  }

  /**
   * Arguments false and true give a writable connection inside a transaction; a constraint failure
   * rolls it back and the exception reaches the caller.
   */
  public override suspend fun insert(state: BehaviorRelapseState): Unit = performSuspending(__db, false, true) { _connection -> insertWithConnection(this, state, _connection) }

  /**
   * Returns the number of rows the UPDATE changed: 1 when a row with the entity's submissionId
   * exists, 0 otherwise.
   */
  public override suspend fun update(state: BehaviorRelapseState): Int = performSuspending(__db, false, true) { _connection -> updateWithConnection(this, state, _connection) }

  /**
   * Any DAO calls the default body makes reuse this transaction, so if one of them throws, all of
   * its writes are rolled back together.
   */
  public override suspend fun upsert(state: BehaviorRelapseState): Unit {
      // Runs the interface's own upsert inside a single transaction
      performInTransactionSuspending(__db, {
        super@BehaviorRelapseStateDao_Impl.upsert(state)
      })

  }

  /**
   * Arguments true and false mean a read-only connection with no transaction, the pattern all
   * single-shot lookups here follow.
   */
  public override suspend fun get(userId: String, submissionId: String): BehaviorRelapseState? = performSuspending(__db, true, false) { _connection -> queryByKey(userId, submissionId, _connection) }

  /**
   * Returns every row of the user whatever its serverStatus or deletionRequestId, in no fixed
   * order since the SQL has no ORDER BY.
   */
  public override suspend fun getAllByUser(userId: String): List<BehaviorRelapseState> = performSuspending(__db, true, false) { _connection -> queryAllByUser(userId, _connection) }

  /**
   * Returns null unless submissionId names the root of a chain; see queryChainHead for the walk.
   */
  public override suspend fun getChainHead(userId: String, submissionId: String):
      BehaviorRelapseState? = performSuspending(__db, true, false) { _connection -> queryChainHead(userId, submissionId, _connection) }

  /**
   * Walks from any member of a chain back to its root and returns only the root's id, or null.
   */
  public override suspend fun getChainRootSubmissionId(userId: String, submissionId: String):
      String? = performSuspending(__db, true, false) { _connection -> queryChainRootSubmissionId(userId, submissionId, _connection) }

  /**
   * The Flow runs queryActiveRows at first collection and again whenever Room reports a write to
   * behavior_relapse_states, including writes to other users' rows, so collectors can get the same
   * list more than once.
   */
  public override fun observeActiveRows(userId: String): Flow<List<BehaviorRelapseState>> =
      createFlow(__db, false, arrayOf("behavior_relapse_states"), { _connection -> queryActiveRows(userId, _connection) })

  /**
   * Re-emits the latest active occurredAt each time the table changes; emits null while the user
   * has no active row.
   */
  public override fun observeLatestActiveOccurredAt(userId: String): Flow<Long?> =
      createFlow(__db, false, arrayOf("behavior_relapse_states"), { _connection -> queryLatestActiveOccurredAtValue(userId, _connection) })

  /**
   * One-shot form of observeLatestActiveOccurredAt with the same SQL and the same null rule.
   */
  public override suspend fun getLatestActiveOccurredAt(userId: String): Long? = performSuspending(__db, true, false) { _connection -> queryLatestActiveOccurredAt(userId, _connection) }

  /**
   * The DAO's argument order differs from the SQL's bind order, so the lambda puts
   * successorSubmissionId first to match the first placeholder. Returns 1 when the row flipped and
   * 0 when it didn't qualify.
   */
  public override suspend fun markSuperseded(
    userId: String,
    submissionId: String,
    successorSubmissionId: String,
    updatedAtEpochMillis: Long,
  ): Int = performSuspending(__db, false, true) { _connection -> markSupersededRow(successorSubmissionId, updatedAtEpochMillis, userId, submissionId, _connection) }

  /**
   * Returns 1 when the deletion id was recorded and 0 when the row is missing or already has a
   * deletion request.
   */
  public override suspend fun markPendingDeletion(
    userId: String,
    submissionId: String,
    deletionId: String,
    updatedAtEpochMillis: Long,
  ): Int = performSuspending(__db, false, true) { _connection -> markPendingDeletionRow(deletionId, updatedAtEpochMillis, userId, submissionId, _connection) }

  /**
   * Runs in a write transaction and reports no count, so callers cannot tell whether any rows
   * existed.
   */
  public override suspend fun deleteAllByUser(userId: String): Unit = performSuspending(__db, false, true) { _connection -> deleteAllRowsByUser(userId, _connection) }

  /**
   * Follows the chain one step forward by looking for the row whose supersedesSubmissionId equals
   * the given id.
   */
  public override suspend fun getSuccessor(userId: String, submissionId: String):
      BehaviorRelapseState? = performSuspending(__db, true, false) { _connection -> querySuccessor(userId, submissionId, _connection) }

  /**
   * Companion functions hold no state; each one receives the connection from its caller, so it
   * runs inside whatever connection and transaction the public method set up.
   */
  public companion object {
    /**
     * Reports that no type converter classes are needed, since every column maps to String, Long,
     * Int or Boolean directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Loads one row by the user and submission pair, or null when no such row exists.
     */
    private fun queryByKey(
      userId: String,
      submissionId: String,
      __connection: SQLiteConnection,
    ): BehaviorRelapseState? {
      // Filters by userId as well as submissionId, so a submissionId belonging to another user
      // yields null.
      val _sql: String = "SELECT * FROM behavior_relapse_states WHERE userId = ? AND submissionId = ?"
      // The statement is released in the finally block even when binding or reading throws.
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, submissionId)
        // Columns are located by name, so the physical column order of SELECT * does not matter;
        // each index is looked up once before any row is read.
        val _columnIndexOfSubmissionId: Int = getColumnIndex(_stmt, "submissionId")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfRequestId: Int = getColumnIndex(_stmt, "requestId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndex(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndex(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndex(_stmt, "timezone")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndex(_stmt, "clientCompletedAt")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfOccurredAtPrecision: Int = getColumnIndex(_stmt, "occurredAtPrecision")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndex(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndex(_stmt, "activityMode")
        val _columnIndexOfSelectedActivitiesJson: Int = getColumnIndex(_stmt, "selectedActivitiesJson")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndex(_stmt, "sourceDeviceId")
        val _columnIndexOfSupersedesSubmissionId: Int = getColumnIndex(_stmt, "supersedesSubmissionId")
        val _columnIndexOfSupersededBySubmissionId: Int = getColumnIndex(_stmt, "supersededBySubmissionId")
        val _columnIndexOfServerStatus: Int = getColumnIndex(_stmt, "serverStatus")
        val _columnIndexOfDeletionRequestId: Int = getColumnIndex(_stmt, "deletionRequestId")
        val _columnIndexOfQuestionnaireDetailsAvailable: Int = getColumnIndex(_stmt, "questionnaireDetailsAvailable")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _result: BehaviorRelapseState?
        if (_stmt.step()) {
          val _tmpSubmissionId: String
          _tmpSubmissionId = _stmt.getText(_columnIndexOfSubmissionId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpOccurredAtPrecision: String
          _tmpOccurredAtPrecision = _stmt.getText(_columnIndexOfOccurredAtPrecision)
          val _tmpActivityCatalogVersion: Int
          // Narrows the stored Long back to Int; any value written through the adapters came from
          // an Int and fits.
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivitiesJson: String
          _tmpSelectedActivitiesJson = _stmt.getText(_columnIndexOfSelectedActivitiesJson)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          // Nullable columns are checked with isNull first; non-null fields read with getText
          // directly.
          val _tmpSupersedesSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfSupersedesSubmissionId)) {
            _tmpSupersedesSubmissionId = null
          } else {
            _tmpSupersedesSubmissionId = _stmt.getText(_columnIndexOfSupersedesSubmissionId)
          }
          val _tmpSupersededBySubmissionId: String?
          if (_stmt.isNull(_columnIndexOfSupersededBySubmissionId)) {
            _tmpSupersededBySubmissionId = null
          } else {
            _tmpSupersededBySubmissionId = _stmt.getText(_columnIndexOfSupersededBySubmissionId)
          }
          val _tmpServerStatus: String
          _tmpServerStatus = _stmt.getText(_columnIndexOfServerStatus)
          val _tmpDeletionRequestId: String?
          if (_stmt.isNull(_columnIndexOfDeletionRequestId)) {
            _tmpDeletionRequestId = null
          } else {
            _tmpDeletionRequestId = _stmt.getText(_columnIndexOfDeletionRequestId)
          }
          // Any non-zero integer becomes true, for example a stored 2 reads as true.
          val _tmpQuestionnaireDetailsAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfQuestionnaireDetailsAvailable).toInt()
          _tmpQuestionnaireDetailsAvailable = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // Constructor arguments are positional, so their order must follow the
          // BehaviorRelapseState constructor.
          _result =
              BehaviorRelapseState(_tmpSubmissionId,_tmpUserId,_tmpRequestId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpClientCompletedAt,_tmpOccurredAt,_tmpOccurredAtPrecision,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivitiesJson,_tmpSourceDeviceId,_tmpSupersedesSubmissionId,_tmpSupersededBySubmissionId,_tmpServerStatus,_tmpDeletionRequestId,_tmpQuestionnaireDetailsAvailable,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          // No matching row yields null rather than an exception.
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads every row for one user into a list; the same per-row mapping as queryByKey is repeated
     * inside the loop.
     */
    private fun queryAllByUser(userId: String, __connection: SQLiteConnection):
        List<BehaviorRelapseState> {
      val _sql: String = "SELECT * FROM behavior_relapse_states WHERE userId = ?"
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        _stmt.bindText(1, userId)
        val _columnIndexOfSubmissionId: Int = getColumnIndex(_stmt, "submissionId")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfRequestId: Int = getColumnIndex(_stmt, "requestId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndex(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndex(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndex(_stmt, "timezone")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndex(_stmt, "clientCompletedAt")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfOccurredAtPrecision: Int = getColumnIndex(_stmt, "occurredAtPrecision")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndex(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndex(_stmt, "activityMode")
        val _columnIndexOfSelectedActivitiesJson: Int = getColumnIndex(_stmt, "selectedActivitiesJson")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndex(_stmt, "sourceDeviceId")
        val _columnIndexOfSupersedesSubmissionId: Int = getColumnIndex(_stmt, "supersedesSubmissionId")
        val _columnIndexOfSupersededBySubmissionId: Int = getColumnIndex(_stmt, "supersededBySubmissionId")
        val _columnIndexOfServerStatus: Int = getColumnIndex(_stmt, "serverStatus")
        val _columnIndexOfDeletionRequestId: Int = getColumnIndex(_stmt, "deletionRequestId")
        val _columnIndexOfQuestionnaireDetailsAvailable: Int = getColumnIndex(_stmt, "questionnaireDetailsAvailable")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        // Stays empty when the user has no rows, so callers get an empty list, never null.
        val _result: MutableList<BehaviorRelapseState> = mutableListOf()
        // Each step moves to the next matching row until step returns false.
        while (_stmt.step()) {
          val _item: BehaviorRelapseState
          val _tmpSubmissionId: String
          _tmpSubmissionId = _stmt.getText(_columnIndexOfSubmissionId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpOccurredAtPrecision: String
          _tmpOccurredAtPrecision = _stmt.getText(_columnIndexOfOccurredAtPrecision)
          val _tmpActivityCatalogVersion: Int
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivitiesJson: String
          _tmpSelectedActivitiesJson = _stmt.getText(_columnIndexOfSelectedActivitiesJson)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpSupersedesSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfSupersedesSubmissionId)) {
            _tmpSupersedesSubmissionId = null
          } else {
            _tmpSupersedesSubmissionId = _stmt.getText(_columnIndexOfSupersedesSubmissionId)
          }
          val _tmpSupersededBySubmissionId: String?
          if (_stmt.isNull(_columnIndexOfSupersededBySubmissionId)) {
            _tmpSupersededBySubmissionId = null
          } else {
            _tmpSupersededBySubmissionId = _stmt.getText(_columnIndexOfSupersededBySubmissionId)
          }
          val _tmpServerStatus: String
          _tmpServerStatus = _stmt.getText(_columnIndexOfServerStatus)
          val _tmpDeletionRequestId: String?
          if (_stmt.isNull(_columnIndexOfDeletionRequestId)) {
            _tmpDeletionRequestId = null
          } else {
            _tmpDeletionRequestId = _stmt.getText(_columnIndexOfDeletionRequestId)
          }
          val _tmpQuestionnaireDetailsAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfQuestionnaireDetailsAvailable).toInt()
          _tmpQuestionnaireDetailsAvailable = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item =
              BehaviorRelapseState(_tmpSubmissionId,_tmpUserId,_tmpRequestId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpClientCompletedAt,_tmpOccurredAt,_tmpOccurredAtPrecision,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivitiesJson,_tmpSourceDeviceId,_tmpSupersedesSubmissionId,_tmpSupersededBySubmissionId,_tmpServerStatus,_tmpDeletionRequestId,_tmpQuestionnaireDetailsAvailable,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Backs observeActiveRows and is re-run on every table change by the Flow created there.
     */
    private fun queryActiveRows(userId: String, __connection: SQLiteConnection):
        List<BehaviorRelapseState> {
      // Active means both conditions: a row with serverStatus 'active' but a deletionRequestId
      // set, as left by markPendingDeletionRow, is excluded.
      val _sql: String = "SELECT * FROM behavior_relapse_states WHERE userId = ? AND serverStatus = 'active' AND deletionRequestId IS NULL"
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        _stmt.bindText(1, userId)
        val _columnIndexOfSubmissionId: Int = getColumnIndex(_stmt, "submissionId")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfRequestId: Int = getColumnIndex(_stmt, "requestId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndex(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndex(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndex(_stmt, "timezone")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndex(_stmt, "clientCompletedAt")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfOccurredAtPrecision: Int = getColumnIndex(_stmt, "occurredAtPrecision")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndex(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndex(_stmt, "activityMode")
        val _columnIndexOfSelectedActivitiesJson: Int = getColumnIndex(_stmt, "selectedActivitiesJson")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndex(_stmt, "sourceDeviceId")
        val _columnIndexOfSupersedesSubmissionId: Int = getColumnIndex(_stmt, "supersedesSubmissionId")
        val _columnIndexOfSupersededBySubmissionId: Int = getColumnIndex(_stmt, "supersededBySubmissionId")
        val _columnIndexOfServerStatus: Int = getColumnIndex(_stmt, "serverStatus")
        val _columnIndexOfDeletionRequestId: Int = getColumnIndex(_stmt, "deletionRequestId")
        val _columnIndexOfQuestionnaireDetailsAvailable: Int = getColumnIndex(_stmt, "questionnaireDetailsAvailable")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        // Result order is whatever SQLite returns, because the SQL has no ORDER BY.
        val _result: MutableList<BehaviorRelapseState> = mutableListOf()
        while (_stmt.step()) {
          val _item: BehaviorRelapseState
          val _tmpSubmissionId: String
          _tmpSubmissionId = _stmt.getText(_columnIndexOfSubmissionId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpOccurredAtPrecision: String
          _tmpOccurredAtPrecision = _stmt.getText(_columnIndexOfOccurredAtPrecision)
          val _tmpActivityCatalogVersion: Int
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivitiesJson: String
          _tmpSelectedActivitiesJson = _stmt.getText(_columnIndexOfSelectedActivitiesJson)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpSupersedesSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfSupersedesSubmissionId)) {
            _tmpSupersedesSubmissionId = null
          } else {
            _tmpSupersedesSubmissionId = _stmt.getText(_columnIndexOfSupersedesSubmissionId)
          }
          val _tmpSupersededBySubmissionId: String?
          if (_stmt.isNull(_columnIndexOfSupersededBySubmissionId)) {
            _tmpSupersededBySubmissionId = null
          } else {
            _tmpSupersededBySubmissionId = _stmt.getText(_columnIndexOfSupersededBySubmissionId)
          }
          val _tmpServerStatus: String
          _tmpServerStatus = _stmt.getText(_columnIndexOfServerStatus)
          val _tmpDeletionRequestId: String?
          if (_stmt.isNull(_columnIndexOfDeletionRequestId)) {
            _tmpDeletionRequestId = null
          } else {
            _tmpDeletionRequestId = _stmt.getText(_columnIndexOfDeletionRequestId)
          }
          val _tmpQuestionnaireDetailsAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfQuestionnaireDetailsAvailable).toInt()
          _tmpQuestionnaireDetailsAvailable = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item =
              BehaviorRelapseState(_tmpSubmissionId,_tmpUserId,_tmpRequestId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpClientCompletedAt,_tmpOccurredAt,_tmpOccurredAtPrecision,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivitiesJson,_tmpSourceDeviceId,_tmpSupersedesSubmissionId,_tmpSupersededBySubmissionId,_tmpServerStatus,_tmpDeletionRequestId,_tmpQuestionnaireDetailsAvailable,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Returns the largest occurredAt among the user's active rows.
     */
    private fun queryLatestActiveOccurredAt(userId: String, __connection: SQLiteConnection):
        Long? {
      // MAX over no rows still returns one row whose value is NULL; for example a user with two
      // active rows at 100 and 250 gets 250, and a user with none gets null.
      val _sql: String = "SELECT MAX(occurredAt) FROM behavior_relapse_states WHERE userId = ? AND serverStatus = 'active' AND deletionRequestId IS NULL"
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        _stmt.bindText(1, userId)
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
          // Treated the same as a NULL maximum, so callers see one null case.
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same SQL and null handling as queryLatestActiveOccurredAt; this one is the block behind
     * observeLatestActiveOccurredAt.
     */
    private fun queryLatestActiveOccurredAtValue(userId: String, __connection: SQLiteConnection):
        Long? {
      val _sql: String = "SELECT MAX(occurredAt) FROM behavior_relapse_states WHERE userId = ? AND serverStatus = 'active' AND deletionRequestId IS NULL"
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        _stmt.bindText(1, userId)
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
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Finds the row that names submissionId as the one it supersedes, restricted to the same user.
     */
    private fun querySuccessor(
      userId: String,
      submissionId: String,
      __connection: SQLiteConnection,
    ): BehaviorRelapseState? {
      // Without ORDER BY, if two rows supersede the same submission, SQLite returns either one.
      val _sql: String = "SELECT * FROM behavior_relapse_states WHERE userId = ? AND supersedesSubmissionId = ? LIMIT 1"
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, submissionId)
        val _columnIndexOfSubmissionId: Int = getColumnIndex(_stmt, "submissionId")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfRequestId: Int = getColumnIndex(_stmt, "requestId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndex(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndex(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndex(_stmt, "timezone")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndex(_stmt, "clientCompletedAt")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfOccurredAtPrecision: Int = getColumnIndex(_stmt, "occurredAtPrecision")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndex(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndex(_stmt, "activityMode")
        val _columnIndexOfSelectedActivitiesJson: Int = getColumnIndex(_stmt, "selectedActivitiesJson")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndex(_stmt, "sourceDeviceId")
        val _columnIndexOfSupersedesSubmissionId: Int = getColumnIndex(_stmt, "supersedesSubmissionId")
        val _columnIndexOfSupersededBySubmissionId: Int = getColumnIndex(_stmt, "supersededBySubmissionId")
        val _columnIndexOfServerStatus: Int = getColumnIndex(_stmt, "serverStatus")
        val _columnIndexOfDeletionRequestId: Int = getColumnIndex(_stmt, "deletionRequestId")
        val _columnIndexOfQuestionnaireDetailsAvailable: Int = getColumnIndex(_stmt, "questionnaireDetailsAvailable")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _result: BehaviorRelapseState?
        if (_stmt.step()) {
          val _tmpSubmissionId: String
          _tmpSubmissionId = _stmt.getText(_columnIndexOfSubmissionId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpOccurredAtPrecision: String
          _tmpOccurredAtPrecision = _stmt.getText(_columnIndexOfOccurredAtPrecision)
          val _tmpActivityCatalogVersion: Int
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivitiesJson: String
          _tmpSelectedActivitiesJson = _stmt.getText(_columnIndexOfSelectedActivitiesJson)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpSupersedesSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfSupersedesSubmissionId)) {
            _tmpSupersedesSubmissionId = null
          } else {
            _tmpSupersedesSubmissionId = _stmt.getText(_columnIndexOfSupersedesSubmissionId)
          }
          val _tmpSupersededBySubmissionId: String?
          if (_stmt.isNull(_columnIndexOfSupersededBySubmissionId)) {
            _tmpSupersededBySubmissionId = null
          } else {
            _tmpSupersededBySubmissionId = _stmt.getText(_columnIndexOfSupersededBySubmissionId)
          }
          val _tmpServerStatus: String
          _tmpServerStatus = _stmt.getText(_columnIndexOfServerStatus)
          val _tmpDeletionRequestId: String?
          if (_stmt.isNull(_columnIndexOfDeletionRequestId)) {
            _tmpDeletionRequestId = null
          } else {
            _tmpDeletionRequestId = _stmt.getText(_columnIndexOfDeletionRequestId)
          }
          val _tmpQuestionnaireDetailsAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfQuestionnaireDetailsAvailable).toInt()
          _tmpQuestionnaireDetailsAvailable = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result =
              BehaviorRelapseState(_tmpSubmissionId,_tmpUserId,_tmpRequestId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpClientCompletedAt,_tmpOccurredAt,_tmpOccurredAtPrecision,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivitiesJson,_tmpSourceDeviceId,_tmpSupersedesSubmissionId,_tmpSupersededBySubmissionId,_tmpServerStatus,_tmpDeletionRequestId,_tmpQuestionnaireDetailsAvailable,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          // Null when nothing supersedes the given submission, which is the case for a chain's
          // newest row.
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Walks backward through supersedesSubmissionId links and returns the id of the first row that
     * supersedes nothing.
     */
    private fun queryChainRootSubmissionId(
      userId: String,
      submissionId: String,
      __connection: SQLiteConnection,
    ): String? {
      // The seed is the given row; each recursive step adds the parent whose submissionId equals
      // the child's supersedesSubmissionId. Example: C supersedes B, B supersedes A, A supersedes
      // nothing; starting at C the CTE holds (C,B), (B,A), (A,NULL) and the query returns A. A
      // missing start row, or a link to a row not in the table, leaves no NULL row and gives null.
      val _sql: String = "WITH RECURSIVE ancestors(submissionId, supersedesSubmissionId) AS (SELECT submissionId, supersedesSubmissionId FROM behavior_relapse_states WHERE userId=? AND submissionId=? UNION ALL SELECT parent.submissionId, parent.supersedesSubmissionId FROM behavior_relapse_states parent JOIN ancestors child ON child.supersedesSubmissionId=parent.submissionId WHERE parent.userId=?) SELECT submissionId FROM ancestors WHERE supersedesSubmissionId IS NULL LIMIT 1"
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        // userId is bound twice, at 1 for the seed and at 3 for the recursive step, so the walk
        // never crosses into another user's rows.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, submissionId)
        _argIndex = 3
        _stmt.bindText(_argIndex, userId)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          // No root found, see the SQL note above for when that happens.
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Walks forward from a chain root and returns the deepest descendant's full row.
     */
    private fun queryChainHead(
      userId: String,
      submissionId: String,
      __connection: SQLiteConnection,
    ): BehaviorRelapseState? {
      // The seed only matches when the given row supersedes nothing, so passing a mid-chain id
      // such as B returns null. Each step adds the children of the rows found so far with depth
      // plus one; with A at 0, B at 1 and C at 2 the outer query returns C. If two rows supersede
      // the same parent they share a depth and either may be chosen.
      val _sql: String = "WITH RECURSIVE family(submissionId, depth) AS (SELECT submissionId, 0 FROM behavior_relapse_states WHERE userId=? AND submissionId=? AND supersedesSubmissionId IS NULL UNION ALL SELECT child.submissionId, family.depth + 1 FROM behavior_relapse_states child JOIN family ON child.supersedesSubmissionId=family.submissionId WHERE child.userId=?) SELECT state.* FROM behavior_relapse_states state JOIN family ON state.submissionId=family.submissionId WHERE state.userId=? ORDER BY family.depth DESC LIMIT 1"
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        // userId fills three placeholders, the seed, the recursive step and the outer join,
        // keeping every part of the query inside one user.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, submissionId)
        _argIndex = 3
        _stmt.bindText(_argIndex, userId)
        _argIndex = 4
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfSubmissionId: Int = getColumnIndex(_stmt, "submissionId")
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
        val _columnIndexOfRequestId: Int = getColumnIndex(_stmt, "requestId")
        val _columnIndexOfSubmissionKind: Int = getColumnIndex(_stmt, "submissionKind")
        val _columnIndexOfLocalDate: Int = getColumnIndex(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndex(_stmt, "timezone")
        val _columnIndexOfClientCompletedAt: Int = getColumnIndex(_stmt, "clientCompletedAt")
        val _columnIndexOfOccurredAt: Int = getColumnIndex(_stmt, "occurredAt")
        val _columnIndexOfOccurredAtPrecision: Int = getColumnIndex(_stmt, "occurredAtPrecision")
        val _columnIndexOfActivityCatalogVersion: Int = getColumnIndex(_stmt, "activityCatalogVersion")
        val _columnIndexOfActivityMode: Int = getColumnIndex(_stmt, "activityMode")
        val _columnIndexOfSelectedActivitiesJson: Int = getColumnIndex(_stmt, "selectedActivitiesJson")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndex(_stmt, "sourceDeviceId")
        val _columnIndexOfSupersedesSubmissionId: Int = getColumnIndex(_stmt, "supersedesSubmissionId")
        val _columnIndexOfSupersededBySubmissionId: Int = getColumnIndex(_stmt, "supersededBySubmissionId")
        val _columnIndexOfServerStatus: Int = getColumnIndex(_stmt, "serverStatus")
        val _columnIndexOfDeletionRequestId: Int = getColumnIndex(_stmt, "deletionRequestId")
        val _columnIndexOfQuestionnaireDetailsAvailable: Int = getColumnIndex(_stmt, "questionnaireDetailsAvailable")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
        val _result: BehaviorRelapseState?
        if (_stmt.step()) {
          val _tmpSubmissionId: String
          _tmpSubmissionId = _stmt.getText(_columnIndexOfSubmissionId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpSubmissionKind: String
          _tmpSubmissionKind = _stmt.getText(_columnIndexOfSubmissionKind)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpClientCompletedAt: Long
          _tmpClientCompletedAt = _stmt.getLong(_columnIndexOfClientCompletedAt)
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpOccurredAtPrecision: String
          _tmpOccurredAtPrecision = _stmt.getText(_columnIndexOfOccurredAtPrecision)
          val _tmpActivityCatalogVersion: Int
          _tmpActivityCatalogVersion = _stmt.getLong(_columnIndexOfActivityCatalogVersion).toInt()
          val _tmpActivityMode: String
          _tmpActivityMode = _stmt.getText(_columnIndexOfActivityMode)
          val _tmpSelectedActivitiesJson: String
          _tmpSelectedActivitiesJson = _stmt.getText(_columnIndexOfSelectedActivitiesJson)
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpSupersedesSubmissionId: String?
          if (_stmt.isNull(_columnIndexOfSupersedesSubmissionId)) {
            _tmpSupersedesSubmissionId = null
          } else {
            _tmpSupersedesSubmissionId = _stmt.getText(_columnIndexOfSupersedesSubmissionId)
          }
          val _tmpSupersededBySubmissionId: String?
          if (_stmt.isNull(_columnIndexOfSupersededBySubmissionId)) {
            _tmpSupersededBySubmissionId = null
          } else {
            _tmpSupersededBySubmissionId = _stmt.getText(_columnIndexOfSupersededBySubmissionId)
          }
          val _tmpServerStatus: String
          _tmpServerStatus = _stmt.getText(_columnIndexOfServerStatus)
          val _tmpDeletionRequestId: String?
          if (_stmt.isNull(_columnIndexOfDeletionRequestId)) {
            _tmpDeletionRequestId = null
          } else {
            _tmpDeletionRequestId = _stmt.getText(_columnIndexOfDeletionRequestId)
          }
          val _tmpQuestionnaireDetailsAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfQuestionnaireDetailsAvailable).toInt()
          _tmpQuestionnaireDetailsAvailable = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result =
              BehaviorRelapseState(_tmpSubmissionId,_tmpUserId,_tmpRequestId,_tmpSubmissionKind,_tmpLocalDate,_tmpTimezone,_tmpClientCompletedAt,_tmpOccurredAt,_tmpOccurredAtPrecision,_tmpActivityCatalogVersion,_tmpActivityMode,_tmpSelectedActivitiesJson,_tmpSourceDeviceId,_tmpSupersedesSubmissionId,_tmpSupersededBySubmissionId,_tmpServerStatus,_tmpDeletionRequestId,_tmpQuestionnaireDetailsAvailable,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          // Null when the root does not exist for this user or is not a root.
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Takes the DAO instance because the adapters are instance fields while this function lives in
     * the companion.
     */
    private fun insertWithConnection(
      __impl: BehaviorRelapseStateDao_Impl,
      state: BehaviorRelapseState,
      __connection: SQLiteConnection,
    ) {
        // Uses the insert adapter's OR ABORT statement, so a constraint violation throws out of
        // performSuspending and rolls back its transaction.
        __impl.__insertAdapterOfBehaviorRelapseState.insert(__connection, state)
    }

    /**
     * Passes the adapter's changed-row count straight back to update.
     */
    private fun updateWithConnection(
      __impl: BehaviorRelapseStateDao_Impl,
      state: BehaviorRelapseState,
      __connection: SQLiteConnection,
    ): Int {
      // The adapter binds all 21 values and reports how many rows the statement changed.
      val _result: Int = __impl.__updateAdapterOfBehaviorRelapseState.handle(__connection, state)
      return _result
    }

    /**
     * Moves one active row to 'superseded' and records which submission replaced it.
     */
    private fun markSupersededRow(
      supersededBySubmissionId: String,
      updatedAt: Long,
      userId: String,
      submissionId: String,
      __connection: SQLiteConnection,
    ): Int {
      // The guards make the change happen at most once: a row already superseded, or with any
      // other serverStatus, is left as it is. For example a second call with a new successor id
      // changes nothing and returns 0, so the first successor stays recorded.
      val _sql: String = "UPDATE behavior_relapse_states SET serverStatus = 'superseded', supersededBySubmissionId = ?, updatedAt = ? WHERE userId = ? AND submissionId = ? AND serverStatus = 'active' AND supersededBySubmissionId IS NULL"
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, supersededBySubmissionId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindText(_argIndex, userId)
        _argIndex = 4
        _stmt.bindText(_argIndex, submissionId)
        // An UPDATE yields no result rows, so stepping once runs it to completion.
        _stmt.step()
        // Reads how many rows the UPDATE just changed on this connection; with the key filter that
        // is 0 or 1.
        return getTotalChangedRows(__connection)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Records a deletion request on one row without touching serverStatus; the row then drops out
     * of the active queries because they require deletionRequestId IS NULL.
     */
    private fun markPendingDeletionRow(
      deletionRequestId: String,
      updatedAt: Long,
      userId: String,
      submissionId: String,
      __connection: SQLiteConnection,
    ): Int {
      // The IS NULL guard keeps the first deletion request id: a later call with another id
      // matches no row and returns 0.
      val _sql: String = "UPDATE behavior_relapse_states SET deletionRequestId = ?, updatedAt = ? WHERE userId = ? AND submissionId = ? AND deletionRequestId IS NULL"
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deletionRequestId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindText(_argIndex, userId)
        _argIndex = 4
        _stmt.bindText(_argIndex, submissionId)
        _stmt.step()
        // 1 when the request was recorded, 0 when the row is missing or already pending deletion.
        return getTotalChangedRows(__connection)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Removes the user's rows in every state, superseded and pending deletion included.
     */
    private fun deleteAllRowsByUser(userId: String, __connection: SQLiteConnection): Unit {
      // Filters on userId only, so other users' rows are untouched.
      val _sql: String = "DELETE FROM behavior_relapse_states WHERE userId = ?"
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        _stmt.bindText(1, userId)
        // One step runs the DELETE; no changed-row count is read, which is why deleteAllByUser
        // returns Unit.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
