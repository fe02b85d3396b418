/*
 * Stores and reads three kinds of SQLite rows per userId through Room: a sync state row, a current
 * projection row and a list of checkpoint cache rows. Each write hands its entity to an insert
 * adapter built once in init, which binds the fields by position into an INSERT OR REPLACE. Each
 * read prepares a statement, binds userId, finds columns by name and maps rows back into entities,
 * closing the statement in a finally block. Single-table calls run through performSuspending,
 * while applySync, clearAccount and rows run the interface's own default bodies inside one
 * transaction, so the calls those bodies make into this class commit or roll back together.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.LongTermChangeCheckpointCacheEntity
import com.tortelix.bridavik.database.entities.LongTermChangeCurrentProjectionEntity
import com.tortelix.bridavik.database.entities.LongTermChangeProjectionStateEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class LongTermChangeProjectionDao_Impl(
  __db: RoomDatabase,
) : LongTermChangeProjectionDao {
  /**
   * The one database every method runs against; all adapters and queries below share it.
   */
  private val __db: RoomDatabase

  /**
   * Each adapter is created once in init and reused for every write of its entity type, so its
   * query string and bind code are not rebuilt per call.
   */
  private val __insertAdapterOfLongTermChangeProjectionStateEntity: EntityInsertAdapter<LongTermChangeProjectionStateEntity>
  private val __insertAdapterOfLongTermChangeCurrentProjectionEntity: EntityInsertAdapter<LongTermChangeCurrentProjectionEntity>
  private val __insertAdapterOfLongTermChangeCheckpointCacheEntity: EntityInsertAdapter<LongTermChangeCheckpointCacheEntity>
  init {
    this.__db = __db
    // Bind indexes 1 to 8 must follow the column order written in createQuery; reordering either
    // side alone would store values in the wrong columns.
    this.__insertAdapterOfLongTermChangeProjectionStateEntity = object : EntityInsertAdapter<LongTermChangeProjectionStateEntity>() {
      // INSERT OR REPLACE means a row that clashes with an existing one on a unique constraint
      // deletes the old row first, so saving the same key twice leaves one row holding the newest
      // values.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `long_term_change_projection_state` (`userId`,`changeCursor`,`checkpointCursor`,`checkpointHasMore`,`syncStatus`,`lastTrustedAt`,`lastAttemptAt`,`lastErrorAt`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LongTermChangeProjectionStateEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.changeCursor)
        // A null checkpointCursor is written as SQL NULL rather than text, which is what the
        // isNull check in state() relies on to give back null.
        val _tmpCheckpointCursor: String? = entity.checkpointCursor
        if (_tmpCheckpointCursor == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCheckpointCursor)
        }
        // The boolean is stored as an integer, true as 1 and false as 0; state() turns it back
        // with a nonzero test.
        val _tmp: Int = if (entity.checkpointHasMore) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindText(5, entity.syncStatus)
        statement.bindLong(6, entity.lastTrustedAt)
        statement.bindLong(7, entity.lastAttemptAt)
        // A null lastErrorAt becomes SQL NULL, which state() reads back as null rather than 0.
        val _tmpLastErrorAt: Long? = entity.lastErrorAt
        if (_tmpLastErrorAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpLastErrorAt)
        }
      }
    }
    // The current projection adapter binds six values in the order of its column list; only
    // snapshotId may be null.
    this.__insertAdapterOfLongTermChangeCurrentProjectionEntity = object : EntityInsertAdapter<LongTermChangeCurrentProjectionEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `long_term_change_current_projection` (`userId`,`snapshotId`,`revision`,`payloadJson`,`serverTime`,`updatedAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LongTermChangeCurrentProjectionEntity) {
        statement.bindText(1, entity.userId)
        val _tmpSnapshotId: String? = entity.snapshotId
        if (_tmpSnapshotId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpSnapshotId)
        }
        statement.bindLong(3, entity.revision)
        statement.bindText(4, entity.payloadJson)
        statement.bindLong(5, entity.serverTime)
        statement.bindLong(6, entity.updatedAt)
      }
    }
    this.__insertAdapterOfLongTermChangeCheckpointCacheEntity = object : EntityInsertAdapter<LongTermChangeCheckpointCacheEntity>() {
      // The checkpoint adapter binds eight values; horizonDays is an Int, widened to Long because
      // SQLiteStatement binds integers only as Long.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `long_term_change_checkpoint_cache` (`userId`,`checkpointId`,`revision`,`revisionState`,`horizonDays`,`windowEndDate`,`payloadJson`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LongTermChangeCheckpointCacheEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.checkpointId)
        statement.bindLong(3, entity.revision)
        statement.bindText(4, entity.revisionState)
        statement.bindLong(5, entity.horizonDays.toLong())
        statement.bindText(6, entity.windowEndDate)
        statement.bindText(7, entity.payloadJson)
        statement.bindLong(8, entity.updatedAt)
      }
    }
  }

  /**
   * The false and true arguments ask performSuspending for a writable connection with the work
   * wrapped in a transaction.
   */
  public override suspend fun upsertState(entity: LongTermChangeProjectionStateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLongTermChangeProjectionStateEntity.insert(_connection, entity)
  }

  public override suspend fun upsertCurrent(entity: LongTermChangeCurrentProjectionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLongTermChangeCurrentProjectionEntity.insert(_connection, entity)
  }

  /**
   * The whole list is inserted in one transaction, so either every entity is stored or, if one
   * insert fails, none is; an empty list writes nothing.
   */
  public override suspend fun upsertCheckpoints(entities: List<LongTermChangeCheckpointCacheEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLongTermChangeCheckpointCacheEntity.insert(_connection, entities)
  }

  /**
   * The body is the interface's default applySync; running it inside
   * performInTransactionSuspending makes its steps one unit, so a failure part way leaves the
   * tables as they were before the call.
   */
  public override suspend fun applySync(
    state: LongTermChangeProjectionStateEntity,
    current: LongTermChangeCurrentProjectionEntity?,
    replaceCurrent: Boolean,
    checkpointsToUpsert: List<LongTermChangeCheckpointCacheEntity>,
    checkpointIdsToDelete: List<String>,
    replaceCheckpoints: Boolean,
  ): Unit = performInTransactionSuspending(__db) {
            super@LongTermChangeProjectionDao_Impl.applySync(state, current, replaceCurrent, checkpointsToUpsert, checkpointIdsToDelete, replaceCheckpoints)
        }

  /**
   * The interface's default clearAccount runs inside one transaction, so its deletes across the
   * tables either all happen or none do.
   */
  public override suspend fun clearAccount(userId: String): Unit = performInTransactionSuspending(__db) {
            super@LongTermChangeProjectionDao_Impl.clearAccount(userId)
        }

  /**
   * Reads on a read-only connection without a transaction (the true and false arguments) and
   * returns the first matching row, or null when userId has no row.
   */
  public override suspend fun current(userId: String): LongTermChangeCurrentProjectionEntity? {
    val _sql: String = "SELECT * FROM long_term_change_current_projection WHERE userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Columns are found by name in the SELECT * result; a missing column throws here rather
        // than giving a wrong value later.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSnapshotId: Int = getColumnIndexOrThrow(_stmt, "snapshotId")
        val _columnIndexOfRevision: Int = getColumnIndexOrThrow(_stmt, "revision")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfServerTime: Int = getColumnIndexOrThrow(_stmt, "serverTime")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: LongTermChangeCurrentProjectionEntity?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpSnapshotId: String?
          if (_stmt.isNull(_columnIndexOfSnapshotId)) {
            _tmpSnapshotId = null
          } else {
            _tmpSnapshotId = _stmt.getText(_columnIndexOfSnapshotId)
          }
          val _tmpRevision: Long
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpServerTime: Long
          _tmpServerTime = _stmt.getLong(_columnIndexOfServerTime)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // The constructor arguments are positional and must stay in the entity's parameter
          // order.
          _result = LongTermChangeCurrentProjectionEntity(_tmpUserId,_tmpSnapshotId,_tmpRevision,_tmpPayloadJson,_tmpServerTime,_tmpUpdatedAt)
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
   * Deletes the current projection row for userId; if none exists the statement just affects no
   * rows and nothing is thrown.
   */
  public override suspend fun deleteCurrent(userId: String) {
    val _sql: String = "DELETE FROM long_term_change_current_projection WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the sync state row for userId, or null when there is none; the nullable columns
   * checkpointCursor and lastErrorAt are tested for SQL NULL first.
   */
  public override suspend fun state(userId: String): LongTermChangeProjectionStateEntity? {
    val _sql: String = "SELECT * FROM long_term_change_projection_state WHERE userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfChangeCursor: Int = getColumnIndexOrThrow(_stmt, "changeCursor")
        val _columnIndexOfCheckpointCursor: Int = getColumnIndexOrThrow(_stmt, "checkpointCursor")
        val _columnIndexOfCheckpointHasMore: Int = getColumnIndexOrThrow(_stmt, "checkpointHasMore")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "syncStatus")
        val _columnIndexOfLastTrustedAt: Int = getColumnIndexOrThrow(_stmt, "lastTrustedAt")
        val _columnIndexOfLastAttemptAt: Int = getColumnIndexOrThrow(_stmt, "lastAttemptAt")
        val _columnIndexOfLastErrorAt: Int = getColumnIndexOrThrow(_stmt, "lastErrorAt")
        val _result: LongTermChangeProjectionStateEntity?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpChangeCursor: String
          _tmpChangeCursor = _stmt.getText(_columnIndexOfChangeCursor)
          val _tmpCheckpointCursor: String?
          if (_stmt.isNull(_columnIndexOfCheckpointCursor)) {
            _tmpCheckpointCursor = null
          } else {
            _tmpCheckpointCursor = _stmt.getText(_columnIndexOfCheckpointCursor)
          }
          val _tmpCheckpointHasMore: Boolean
          val _tmp: Int
          // The stored integer is turned back into a boolean by a nonzero test: 1 gives true, 0
          // gives false, and any other nonzero value such as 2 also gives true.
          _tmp = _stmt.getLong(_columnIndexOfCheckpointHasMore).toInt()
          _tmpCheckpointHasMore = _tmp != 0
          val _tmpSyncStatus: String
          _tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
          val _tmpLastTrustedAt: Long
          _tmpLastTrustedAt = _stmt.getLong(_columnIndexOfLastTrustedAt)
          val _tmpLastAttemptAt: Long
          _tmpLastAttemptAt = _stmt.getLong(_columnIndexOfLastAttemptAt)
          val _tmpLastErrorAt: Long?
          if (_stmt.isNull(_columnIndexOfLastErrorAt)) {
            _tmpLastErrorAt = null
          } else {
            _tmpLastErrorAt = _stmt.getLong(_columnIndexOfLastErrorAt)
          }
          _result = LongTermChangeProjectionStateEntity(_tmpUserId,_tmpChangeCursor,_tmpCheckpointCursor,_tmpCheckpointHasMore,_tmpSyncStatus,_tmpLastTrustedAt,_tmpLastAttemptAt,_tmpLastErrorAt)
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
   * Removes the state row for userId and does nothing when there is none.
   */
  public override suspend fun deleteState(userId: String) {
    val _sql: String = "DELETE FROM long_term_change_projection_state WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every checkpoint row for userId, newest window first; for example, two rows with the
   * same windowEndDate come back with horizonDays 90 before 30, and ties on both fall to
   * checkpointId, then revision, each descending.
   */
  public override suspend fun checkpoints(userId: String): List<LongTermChangeCheckpointCacheEntity> {
    // trimMargin strips the leading margin bars, leaving only whitespace around the SQL, which
    // SQLite ignores.
    val _sql: String = """
        |
        |        SELECT * FROM long_term_change_checkpoint_cache
        |        WHERE userId = ?
        |        ORDER BY windowEndDate DESC, horizonDays DESC, checkpointId DESC, revision DESC
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfCheckpointId: Int = getColumnIndexOrThrow(_stmt, "checkpointId")
        val _columnIndexOfRevision: Int = getColumnIndexOrThrow(_stmt, "revision")
        val _columnIndexOfRevisionState: Int = getColumnIndexOrThrow(_stmt, "revisionState")
        val _columnIndexOfHorizonDays: Int = getColumnIndexOrThrow(_stmt, "horizonDays")
        val _columnIndexOfWindowEndDate: Int = getColumnIndexOrThrow(_stmt, "windowEndDate")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<LongTermChangeCheckpointCacheEntity> = mutableListOf()
        // Each step moves to the next row until the result is used up; with no matching rows the
        // loop never runs and an empty list, not null, is returned.
        while (_stmt.step()) {
          val _item: LongTermChangeCheckpointCacheEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpCheckpointId: String
          _tmpCheckpointId = _stmt.getText(_columnIndexOfCheckpointId)
          val _tmpRevision: Long
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision)
          val _tmpRevisionState: String
          _tmpRevisionState = _stmt.getText(_columnIndexOfRevisionState)
          val _tmpHorizonDays: Int
          // horizonDays is read as a Long and narrowed to Int to match the entity field.
          _tmpHorizonDays = _stmt.getLong(_columnIndexOfHorizonDays).toInt()
          val _tmpWindowEndDate: String
          _tmpWindowEndDate = _stmt.getText(_columnIndexOfWindowEndDate)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = LongTermChangeCheckpointCacheEntity(_tmpUserId,_tmpCheckpointId,_tmpRevision,_tmpRevisionState,_tmpHorizonDays,_tmpWindowEndDate,_tmpPayloadJson,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The interface's default rows body runs inside a transaction, so the several reads it makes all
   * see the same committed state and no write can land between them.
   */
  public override suspend fun rows(userId: String): LongTermChangeProjectionRows? = performInTransactionSuspending(__db) {
            super@LongTermChangeProjectionDao_Impl.rows(userId)
        }

  /**
   * Both conditions must match, so a row with the same checkpointId under another userId is left
   * alone.
   */
  public override suspend fun deleteCheckpoint(userId: String, checkpointId: String) {
    val _sql: String = "DELETE FROM long_term_change_checkpoint_cache WHERE userId = ? AND checkpointId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // The second placeholder takes checkpointId; the index order follows the two ? marks in
        // the WHERE clause.
        _argIndex = 2
        _stmt.bindText(_argIndex, checkpointId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears every checkpoint row for userId at once, unlike deleteCheckpoint, which removes one.
   */
  public override suspend fun deleteCheckpoints(userId: String) {
    val _sql: String = "DELETE FROM long_term_change_checkpoint_cache WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column is bound and read directly as text or an integer,
     * with no custom type conversion.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
