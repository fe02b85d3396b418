/*
 * Stores, reads and deletes per-user, per-operation sync state rows in the sync_operation_states
 * table through Room's suspending connection helper. Writes go through one insert adapter whose
 * INSERT OR REPLACE makes upsert overwrite any existing row it conflicts with instead of failing.
 * Reads map the first matching row back into the entity by column name, and turn SQL NULL into
 * null for the two nullable fields. Each hand-written statement is prepared, bound by position and
 * closed in a finally block inside the connection lambda.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.SyncOperationStateEntity
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class SyncOperationStateDao_Impl(
  __db: RoomDatabase,
) : SyncOperationStateDao {
  private val db: RoomDatabase

  /**
   * Holds the single INSERT OR REPLACE statement used by upsert; its eight placeholders must stay
   * in the same order as the bind indices 1 to 8 below.
   */
  private val __insertAdapterOfSyncOperationStateEntity: EntityInsertAdapter<SyncOperationStateEntity>
  init {
    this.db = __db
    this.__insertAdapterOfSyncOperationStateEntity = object :
        EntityInsertAdapter<SyncOperationStateEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sync_operation_states` (`userId`,`operation`,`inputFingerprint`,`errorCode`,`disposition`,`message`,`httpStatus`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)"

      // Binds fields to placeholders in column-list order, so position 3 is inputFingerprint and
      // position 7 is httpStatus, the only two that may be bound as NULL.
      protected override fun bind(statement: SQLiteStatement, entity: SyncOperationStateEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.operation)
        val _tmpInputFingerprint: String? = entity.inputFingerprint
        if (_tmpInputFingerprint == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpInputFingerprint)
        }
        statement.bindText(4, entity.errorCode)
        statement.bindText(5, entity.disposition)
        statement.bindText(6, entity.message)
        val _tmpHttpStatus: Int? = entity.httpStatus
        if (_tmpHttpStatus == null) {
          statement.bindNull(7)
        } else {
          // SQLite integers are bound as Long, so the Int status is widened here and narrowed
          // again with toInt when read.
          statement.bindLong(7, _tmpHttpStatus.toLong())
        }
        statement.bindLong(8, entity.updatedAt)
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction, so the replace happens as one
   * atomic write.
   */
  public override suspend fun upsert(state: SyncOperationStateEntity): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfSyncOperationStateEntity.insert(_connection, state)
  }

  public override suspend fun get(userId: String, operation: String): SyncOperationStateEntity? {
    val _sql: String = "SELECT * FROM sync_operation_states WHERE userId = ? AND operation = ? LIMIT 1"
    // The flags ask for a read-only connection with no transaction, since this only runs one
    // SELECT.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, operation)
        // Columns are resolved by name, so the mapping does not depend on the column order that
        // SELECT * returns; a missing column throws instead of reading the wrong field.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfInputFingerprint: Int = getColumnIndexOrThrow(_stmt, "inputFingerprint")
        val _columnIndexOfErrorCode: Int = getColumnIndexOrThrow(_stmt, "errorCode")
        val _columnIndexOfDisposition: Int = getColumnIndexOrThrow(_stmt, "disposition")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfHttpStatus: Int = getColumnIndexOrThrow(_stmt, "httpStatus")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: SyncOperationStateEntity?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpInputFingerprint: String?
          if (_stmt.isNull(_columnIndexOfInputFingerprint)) {
            _tmpInputFingerprint = null
          } else {
            _tmpInputFingerprint = _stmt.getText(_columnIndexOfInputFingerprint)
          }
          val _tmpErrorCode: String
          _tmpErrorCode = _stmt.getText(_columnIndexOfErrorCode)
          val _tmpDisposition: String
          _tmpDisposition = _stmt.getText(_columnIndexOfDisposition)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpHttpStatus: Int?
          if (_stmt.isNull(_columnIndexOfHttpStatus)) {
            _tmpHttpStatus = null
          } else {
            // A value stored from an Int in bind fits in Int, so toInt returns the same number.
            _tmpHttpStatus = _stmt.getLong(_columnIndexOfHttpStatus).toInt()
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = SyncOperationStateEntity(_tmpUserId, _tmpOperation, _tmpInputFingerprint,
              _tmpErrorCode, _tmpDisposition, _tmpMessage, _tmpHttpStatus, _tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clear(userId: String, operation: String): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sync_operation_states WHERE userId = ? AND operation = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, operation)
      // A single step runs the DELETE; if no row matches the pair, nothing changes and no error is
      // raised.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Unlike clear, this matches only on userId, so every operation's state for that user is
   * removed.
   */
  public override suspend fun clearForUser(userId: String): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sync_operation_states WHERE userId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The entity has only text and integer fields that map directly to SQLite types, so no type
     * converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
