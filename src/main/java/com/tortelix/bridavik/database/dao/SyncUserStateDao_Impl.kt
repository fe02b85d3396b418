/*
 * Stores and reads one sync-status row per userId in the sync_user_state table, behind the
 * SyncUserStateDao interface on a Room database. A whole row is written through the insert adapter
 * built in init, while single-purpose UPDATE and DELETE statements change only a few columns of
 * the row matching a userId. Reads turn each column back into a SyncUserState, either as a Flow
 * that re-runs whenever the table changes or as a one-time suspend call. Apart from upsert, each
 * method prepares its own statement on the connection that Room hands to its block and closes that
 * statement in a finally block. The UPDATE methods change nothing when no row has that userId, so
 * a row must be upserted before they have any effect.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.SyncUserState
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The constructor parameter and the field share the name __db, and the suppressions cover that
 * shadowing and the unchecked casts.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName")
class SyncUserStateDao_Impl(
  __db: RoomDatabase,
) : SyncUserStateDao {
  /**
   * Every statement runs on a connection from this database, and createFlow also uses it to learn
   * when sync_user_state has been written.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by every upsert call, so the INSERT text and binding logic are not
   * rebuilt for each write.
   */
  private val __insertAdapterOfSyncUserState: EntityInsertAdapter<SyncUserState>

  init {
    this.__db = __db
    this.__insertAdapterOfSyncUserState = object : EntityInsertAdapter<SyncUserState>() {
      // With OR REPLACE, a row that conflicts on a unique key is deleted and replaced by the new
      // one. Every column is bound, so the stored row becomes exactly the given entity, including
      // any fields that are null.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `sync_user_state` (`userId`,`localDataInitialized`,`firstFullPushCompletedAt`,`restoreCompletedAt`,`lastPushSuccessAt`,`lastSnapshotSuccessAt`,`latestServerReceivedAt`,`restoreCursor`,`lastErrorStage`,`lastErrorMessage`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indexes start at 1 and must follow the column order in createQuery. For
      // example, index 3 is firstFullPushCompletedAt, so reordering either list without the other
      // would write values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: SyncUserState) {
        statement.bindText(1, entity.userId)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read paths turn
        // any non-zero value back into true.
        val _tmp: Int = if (entity.localDataInitialized) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        // A null timestamp is bound as SQL NULL rather than as a number, so the reads can tell it
        // apart from 0 through isNull.
        val _tmpFirstFullPushCompletedAt: Long? = entity.firstFullPushCompletedAt
        if (_tmpFirstFullPushCompletedAt == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpFirstFullPushCompletedAt)
        }
        val _tmpRestoreCompletedAt: Long? = entity.restoreCompletedAt
        if (_tmpRestoreCompletedAt == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpRestoreCompletedAt)
        }
        val _tmpLastPushSuccessAt: Long? = entity.lastPushSuccessAt
        if (_tmpLastPushSuccessAt == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpLastPushSuccessAt)
        }
        val _tmpLastSnapshotSuccessAt: Long? = entity.lastSnapshotSuccessAt
        if (_tmpLastSnapshotSuccessAt == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpLastSnapshotSuccessAt)
        }
        val _tmpLatestServerReceivedAt: Long? = entity.latestServerReceivedAt
        if (_tmpLatestServerReceivedAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpLatestServerReceivedAt)
        }
        // The three text fields follow the same rule: null becomes SQL NULL, and any other value,
        // including an empty string, is stored as text.
        val _tmpRestoreCursor: String? = entity.restoreCursor
        if (_tmpRestoreCursor == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpRestoreCursor)
        }
        val _tmpLastErrorStage: String? = entity.lastErrorStage
        if (_tmpLastErrorStage == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpLastErrorStage)
        }
        val _tmpLastErrorMessage: String? = entity.lastErrorMessage
        if (_tmpLastErrorMessage == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLastErrorMessage)
        }
      }
    }
  }

  /**
   * Returns a Flow that runs the query when collected and again each time sync_user_state is
   * invalidated by a write. It emits null while the user has no row. The false argument means the
   * query is not wrapped in a transaction.
   */
  public override fun getUserState(userId: String): Flow<SyncUserState?> {
    val _sql: String = "SELECT * FROM sync_user_state WHERE userId = ?"
    return createFlow(__db, false, arrayOf("sync_user_state")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Columns are found by name because SELECT * does not fix their order in the query text. A
        // missing column, such as one from an older schema, makes getColumnIndexOrThrow throw
        // instead of reading the wrong data.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfLocalDataInitialized: Int = getColumnIndexOrThrow(_stmt,
            "localDataInitialized")
        val _columnIndexOfFirstFullPushCompletedAt: Int = getColumnIndexOrThrow(_stmt,
            "firstFullPushCompletedAt")
        val _columnIndexOfRestoreCompletedAt: Int = getColumnIndexOrThrow(_stmt,
            "restoreCompletedAt")
        val _columnIndexOfLastPushSuccessAt: Int = getColumnIndexOrThrow(_stmt,
            "lastPushSuccessAt")
        val _columnIndexOfLastSnapshotSuccessAt: Int = getColumnIndexOrThrow(_stmt,
            "lastSnapshotSuccessAt")
        val _columnIndexOfLatestServerReceivedAt: Int = getColumnIndexOrThrow(_stmt,
            "latestServerReceivedAt")
        val _columnIndexOfRestoreCursor: Int = getColumnIndexOrThrow(_stmt, "restoreCursor")
        val _columnIndexOfLastErrorStage: Int = getColumnIndexOrThrow(_stmt, "lastErrorStage")
        val _columnIndexOfLastErrorMessage: Int = getColumnIndexOrThrow(_stmt,
            "lastErrorMessage")
        val _result: SyncUserState?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpLocalDataInitialized: Boolean
          val _tmp: Int
          // The stored integer is read as a Long and checked against zero, so 1 gives true and 0
          // gives false.
          _tmp = _stmt.getLong(_columnIndexOfLocalDataInitialized).toInt()
          _tmpLocalDataInitialized = _tmp != 0
          val _tmpFirstFullPushCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfFirstFullPushCompletedAt)) {
            _tmpFirstFullPushCompletedAt = null
          } else {
            _tmpFirstFullPushCompletedAt = _stmt.getLong(_columnIndexOfFirstFullPushCompletedAt)
          }
          val _tmpRestoreCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfRestoreCompletedAt)) {
            _tmpRestoreCompletedAt = null
          } else {
            _tmpRestoreCompletedAt = _stmt.getLong(_columnIndexOfRestoreCompletedAt)
          }
          val _tmpLastPushSuccessAt: Long?
          if (_stmt.isNull(_columnIndexOfLastPushSuccessAt)) {
            _tmpLastPushSuccessAt = null
          } else {
            _tmpLastPushSuccessAt = _stmt.getLong(_columnIndexOfLastPushSuccessAt)
          }
          val _tmpLastSnapshotSuccessAt: Long?
          if (_stmt.isNull(_columnIndexOfLastSnapshotSuccessAt)) {
            _tmpLastSnapshotSuccessAt = null
          } else {
            _tmpLastSnapshotSuccessAt = _stmt.getLong(_columnIndexOfLastSnapshotSuccessAt)
          }
          val _tmpLatestServerReceivedAt: Long?
          if (_stmt.isNull(_columnIndexOfLatestServerReceivedAt)) {
            _tmpLatestServerReceivedAt = null
          } else {
            _tmpLatestServerReceivedAt = _stmt.getLong(_columnIndexOfLatestServerReceivedAt)
          }
          // Text columns get the same null check, so a NULL restoreCursor stays null rather than
          // being read as text.
          val _tmpRestoreCursor: String?
          if (_stmt.isNull(_columnIndexOfRestoreCursor)) {
            _tmpRestoreCursor = null
          } else {
            _tmpRestoreCursor = _stmt.getText(_columnIndexOfRestoreCursor)
          }
          val _tmpLastErrorStage: String?
          if (_stmt.isNull(_columnIndexOfLastErrorStage)) {
            _tmpLastErrorStage = null
          } else {
            _tmpLastErrorStage = _stmt.getText(_columnIndexOfLastErrorStage)
          }
          val _tmpLastErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfLastErrorMessage)) {
            _tmpLastErrorMessage = null
          } else {
            _tmpLastErrorMessage = _stmt.getText(_columnIndexOfLastErrorMessage)
          }
          // Arguments are passed by position, so their order must match the SyncUserState
          // constructor. Swapping two Long? timestamps here would still compile.
          _result = SyncUserState(_tmpUserId, _tmpLocalDataInitialized,
              _tmpFirstFullPushCompletedAt, _tmpRestoreCompletedAt, _tmpLastPushSuccessAt,
              _tmpLastSnapshotSuccessAt, _tmpLatestServerReceivedAt, _tmpRestoreCursor,
              _tmpLastErrorStage, _tmpLastErrorMessage)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws
        // inside the try.
        _stmt.close()
      }
    }
  }

  /**
   * Replaces or creates the user's whole row. The arguments false and true ask for a writable
   * connection and a transaction, so the insert either applies fully or not at all.
   */
  public override suspend fun upsert(state: SyncUserState): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfSyncUserState.insert(_connection, state)
  }

  /**
   * Sets only localDataInitialized, storing true as 1 and false as 0. If the user has no row,
   * nothing is written and no error is raised.
   */
  public override suspend fun updateLocalDataInitialized(userId: String, initialized: Boolean):
      Unit {
    val _sql: String = "UPDATE sync_user_state SET localDataInitialized = ? WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (initialized) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        // The step result and the number of changed rows are not returned, so callers cannot tell
        // whether a row matched.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A null argument writes SQL NULL, which clears the stored value instead of leaving it as it
   * was.
   */
  public override suspend fun updateLatestServerReceivedAt(userId: String,
      latestServerReceivedAt: Long?): Unit {
    val _sql: String = "UPDATE sync_user_state SET latestServerReceivedAt = ? WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (latestServerReceivedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, latestServerReceivedAt)
        }
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes both columns in one statement so they change together. A null latestServerReceivedAt
   * clears that column: with pushedAt = 500 and null, the row ends up with lastPushSuccessAt 500
   * and latestServerReceivedAt NULL.
   */
  public override suspend fun updateLastPushSuccess(
    userId: String,
    pushedAt: Long,
    latestServerReceivedAt: Long?,
  ): Unit {
    val _sql: String =
        "UPDATE sync_user_state SET lastPushSuccessAt = ?, latestServerReceivedAt = ? WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, pushedAt)
        _argIndex = 2
        if (latestServerReceivedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, latestServerReceivedAt)
        }
        _argIndex = 3
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the three-argument overload, this one leaves latestServerReceivedAt as stored and
   * changes only lastPushSuccessAt.
   */
  public override suspend fun updateLastPushSuccess(userId: String, pushedAt: Long): Unit {
    val _sql: String = "UPDATE sync_user_state SET lastPushSuccessAt = ? WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, pushedAt)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Along with the snapshot time, this also sets lastErrorStage and lastErrorMessage to NULL, so
   * any earlier error is gone after a successful snapshot.
   */
  public override suspend fun updateSnapshotSuccess(userId: String, snapshottedAt: Long): Unit {
    val _sql: String =
        "UPDATE sync_user_state SET lastSnapshotSuccessAt = ?, lastErrorStage = NULL, lastErrorMessage = NULL WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, snapshottedAt)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Also sets localDataInitialized to 1. It leaves restoreCursor and both error columns as they
   * were, which is how it differs from updateRestoreCompletedAndClearState.
   */
  public override suspend fun updateRestoreCompleted(userId: String, restoredAt: Long): Unit {
    val _sql: String =
        "UPDATE sync_user_state SET restoreCompletedAt = ?, localDataInitialized = 1 WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, restoredAt)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Does all that updateRestoreCompleted does, and in the same statement also sets restoreCursor
   * and both error columns to NULL, so no partial update can be seen between them.
   */
  public override suspend fun updateRestoreCompletedAndClearState(userId: String,
      restoredAt: Long): Unit {
    val _sql: String =
        "UPDATE sync_user_state SET restoreCompletedAt = ?, localDataInitialized = 1, restoreCursor = NULL, lastErrorStage = NULL, lastErrorMessage = NULL WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, restoredAt)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each argument is bound on its own, so a null stage or message writes NULL to that column only.
   * Passing null for both has the same effect as clearLastError.
   */
  public override suspend fun updateLastError(
    userId: String,
    stage: String?,
    message: String?,
  ): Unit {
    val _sql: String =
        "UPDATE sync_user_state SET lastErrorStage = ?, lastErrorMessage = ? WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (stage == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, stage)
        }
        _argIndex = 2
        if (message == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, message)
        }
        _argIndex = 3
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears both error columns and leaves every timestamp, the cursor and the initialized flag as
   * they were.
   */
  public override suspend fun clearLastError(userId: String): Unit {
    val _sql: String =
        "UPDATE sync_user_state SET lastErrorStage = NULL, lastErrorMessage = NULL WHERE userId = ?"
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
   * Removes the user's row entirely. Afterward, getUserState emits null and the UPDATE methods
   * change nothing until a new upsert recreates the row.
   */
  public override suspend fun clearForUser(userId: String): Unit {
    val _sql: String = "DELETE FROM sync_user_state WHERE userId = ?"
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
   * A one-time read with the same column mapping as getUserState, but nothing is observed. The
   * arguments true and false ask for a read-only connection without a transaction, and LIMIT 1
   * stops the query after the first match.
   */
  public override suspend fun getUserStateOnce(userId: String): SyncUserState? {
    val _sql: String = "SELECT * FROM sync_user_state WHERE userId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfLocalDataInitialized: Int = getColumnIndexOrThrow(_stmt,
            "localDataInitialized")
        val _columnIndexOfFirstFullPushCompletedAt: Int = getColumnIndexOrThrow(_stmt,
            "firstFullPushCompletedAt")
        val _columnIndexOfRestoreCompletedAt: Int = getColumnIndexOrThrow(_stmt,
            "restoreCompletedAt")
        val _columnIndexOfLastPushSuccessAt: Int = getColumnIndexOrThrow(_stmt, "lastPushSuccessAt")
        val _columnIndexOfLastSnapshotSuccessAt: Int = getColumnIndexOrThrow(_stmt,
            "lastSnapshotSuccessAt")
        val _columnIndexOfLatestServerReceivedAt: Int = getColumnIndexOrThrow(_stmt,
            "latestServerReceivedAt")
        val _columnIndexOfRestoreCursor: Int = getColumnIndexOrThrow(_stmt, "restoreCursor")
        val _columnIndexOfLastErrorStage: Int = getColumnIndexOrThrow(_stmt, "lastErrorStage")
        val _columnIndexOfLastErrorMessage: Int = getColumnIndexOrThrow(_stmt, "lastErrorMessage")
        val _result: SyncUserState?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpLocalDataInitialized: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfLocalDataInitialized).toInt()
          _tmpLocalDataInitialized = _tmp != 0
          val _tmpFirstFullPushCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfFirstFullPushCompletedAt)) {
            _tmpFirstFullPushCompletedAt = null
          } else {
            _tmpFirstFullPushCompletedAt = _stmt.getLong(_columnIndexOfFirstFullPushCompletedAt)
          }
          val _tmpRestoreCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfRestoreCompletedAt)) {
            _tmpRestoreCompletedAt = null
          } else {
            _tmpRestoreCompletedAt = _stmt.getLong(_columnIndexOfRestoreCompletedAt)
          }
          val _tmpLastPushSuccessAt: Long?
          if (_stmt.isNull(_columnIndexOfLastPushSuccessAt)) {
            _tmpLastPushSuccessAt = null
          } else {
            _tmpLastPushSuccessAt = _stmt.getLong(_columnIndexOfLastPushSuccessAt)
          }
          val _tmpLastSnapshotSuccessAt: Long?
          if (_stmt.isNull(_columnIndexOfLastSnapshotSuccessAt)) {
            _tmpLastSnapshotSuccessAt = null
          } else {
            _tmpLastSnapshotSuccessAt = _stmt.getLong(_columnIndexOfLastSnapshotSuccessAt)
          }
          val _tmpLatestServerReceivedAt: Long?
          if (_stmt.isNull(_columnIndexOfLatestServerReceivedAt)) {
            _tmpLatestServerReceivedAt = null
          } else {
            _tmpLatestServerReceivedAt = _stmt.getLong(_columnIndexOfLatestServerReceivedAt)
          }
          val _tmpRestoreCursor: String?
          if (_stmt.isNull(_columnIndexOfRestoreCursor)) {
            _tmpRestoreCursor = null
          } else {
            _tmpRestoreCursor = _stmt.getText(_columnIndexOfRestoreCursor)
          }
          val _tmpLastErrorStage: String?
          if (_stmt.isNull(_columnIndexOfLastErrorStage)) {
            _tmpLastErrorStage = null
          } else {
            _tmpLastErrorStage = _stmt.getText(_columnIndexOfLastErrorStage)
          }
          val _tmpLastErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfLastErrorMessage)) {
            _tmpLastErrorMessage = null
          } else {
            _tmpLastErrorMessage = _stmt.getText(_columnIndexOfLastErrorMessage)
          }
          _result = SyncUserState(_tmpUserId, _tmpLocalDataInitialized,
              _tmpFirstFullPushCompletedAt, _tmpRestoreCompletedAt, _tmpLastPushSuccessAt,
              _tmpLastSnapshotSuccessAt, _tmpLatestServerReceivedAt, _tmpRestoreCursor,
              _tmpLastErrorStage, _tmpLastErrorMessage)
        } else {
          _result = null
        }
        // The labeled return hands the mapped row, or null, back from the performSuspending block
        // as the value of this method.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets only restoreCursor to NULL and keeps restoreCompletedAt and the error columns.
   */
  public override suspend fun clearRestoreCursor(userId: String): Unit {
    val _sql: String = "UPDATE sync_user_state SET restoreCursor = NULL WHERE userId = ?"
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
   * Reports no type converters because every column maps directly to a String, Long or Boolean,
   * the last of which is stored as an integer.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
