/*
 * Stores and reads rows of the long_term_goal_outbox table, where each row is addressed by the
 * pair userId and requestKey, through Room's SQLite connection API. A command row is written once
 * by insert, read back singly by command or as an ordered queue by pending, has its attemptCount
 * raised by recordAttempt, and is removed by delete. deleteAccount and deleteAccountQuarantine
 * remove all of a user's rows from this table and from long_term_goal_outbox_quarantine. Writes
 * run through performSuspending as non-read-only work inside a transaction, and reads run as
 * read-only work without one. Each method prepares its own statement and closes it in a finally
 * block, so no statement outlives the call.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.LongTermGoalOutboxEntity
import kotlin.reflect.KClass

/**
 * Holds only the database and one insert adapter, both assigned in init, and keeps no state
 * between method calls.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LongTermGoalOutboxDao_Impl(
  __db: RoomDatabase,
) : LongTermGoalOutboxDao {
  /**
   * Every method passes this database to performSuspending; the constructor parameter of the same
   * name is copied into it in init.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert; its column list and its bind indexes must change
   * together whenever LongTermGoalOutboxEntity changes.
   */
  private val __insertAdapterOfLongTermGoalOutboxEntity:
      EntityInsertAdapter<LongTermGoalOutboxEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLongTermGoalOutboxEntity = object :
        EntityInsertAdapter<LongTermGoalOutboxEntity>() {
      // OR ABORT makes a constraint violation, such as a duplicate of a unique key, fail the
      // statement with an exception instead of overwriting the existing row; the 14 placeholders
      // map by position to the 14 listed columns.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `long_term_goal_outbox` (`userId`,`requestKey`,`requestId`,`commandType`,`goalId`,`expectedRevision`,`action`,`category`,`periodDays`,`yearReasonId`,`timezone`,`attemptCount`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds in the exact column order of createQuery, counting from 1: index 5 is goalId, 9 is
      // periodDays and 14 is updatedAt.
      protected override fun bind(statement: SQLiteStatement, entity: LongTermGoalOutboxEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.requestKey)
        statement.bindText(3, entity.requestId)
        statement.bindText(4, entity.commandType)
        // Each nullable field (goalId, action, category, periodDays, yearReasonId) binds SQL NULL
        // when absent, so a null field reads back as null in command and pending.
        val _tmpGoalId: String? = entity.goalId
        if (_tmpGoalId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpGoalId)
        }
        statement.bindLong(6, entity.expectedRevision)
        val _tmpAction: String? = entity.action
        if (_tmpAction == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAction)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCategory)
        }
        // periodDays is widened to a 64-bit integer for SQLite, and command and pending narrow it
        // back with toInt.
        val _tmpPeriodDays: Int? = entity.periodDays
        if (_tmpPeriodDays == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpPeriodDays.toLong())
        }
        val _tmpYearReasonId: String? = entity.yearReasonId
        if (_tmpYearReasonId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpYearReasonId)
        }
        statement.bindText(11, entity.timezone)
        // attemptCount is stored as an integer column, which recordAttempt later increments
        // directly in SQL.
        statement.bindLong(12, entity.attemptCount.toLong())
        statement.bindLong(13, entity.createdAt)
        statement.bindLong(14, entity.updatedAt)
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so a failed insert leaves the table unchanged; the
   * adapter prepares, binds and steps the statement on the supplied connection.
   */
  public override suspend fun insert(command: LongTermGoalOutboxEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLongTermGoalOutboxEntity.insert(_connection, command)
  }

  /**
   * Returns the row for this user and request key, or null when none matches; LIMIT 1 stops after
   * the first row should several share the pair.
   */
  public override suspend fun command(userId: String, requestKey: String): LongTermGoalOutboxEntity? {
    val _sql: String = "SELECT * FROM long_term_goal_outbox WHERE userId=? AND requestKey=? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, requestKey)
        // Columns are found by name rather than by position, so SELECT * works whatever the
        // physical column order; a missing column throws.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRequestKey: Int = getColumnIndexOrThrow(_stmt, "requestKey")
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfCommandType: Int = getColumnIndexOrThrow(_stmt, "commandType")
        val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goalId")
        val _columnIndexOfExpectedRevision: Int = getColumnIndexOrThrow(_stmt, "expectedRevision")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfPeriodDays: Int = getColumnIndexOrThrow(_stmt, "periodDays")
        val _columnIndexOfYearReasonId: Int = getColumnIndexOrThrow(_stmt, "yearReasonId")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: LongTermGoalOutboxEntity?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestKey: String
          _tmpRequestKey = _stmt.getText(_columnIndexOfRequestKey)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpCommandType: String
          _tmpCommandType = _stmt.getText(_columnIndexOfCommandType)
          val _tmpGoalId: String?
          if (_stmt.isNull(_columnIndexOfGoalId)) {
            _tmpGoalId = null
          } else {
            _tmpGoalId = _stmt.getText(_columnIndexOfGoalId)
          }
          val _tmpExpectedRevision: Long
          _tmpExpectedRevision = _stmt.getLong(_columnIndexOfExpectedRevision)
          val _tmpAction: String?
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpPeriodDays: Int?
          if (_stmt.isNull(_columnIndexOfPeriodDays)) {
            _tmpPeriodDays = null
          } else {
            _tmpPeriodDays = _stmt.getLong(_columnIndexOfPeriodDays).toInt()
          }
          val _tmpYearReasonId: String?
          if (_stmt.isNull(_columnIndexOfYearReasonId)) {
            _tmpYearReasonId = null
          } else {
            _tmpYearReasonId = _stmt.getText(_columnIndexOfYearReasonId)
          }
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // The constructor arguments are positional, so they must follow the entity's parameter
          // order, which here matches the insert's column order.
          _result = LongTermGoalOutboxEntity(_tmpUserId,_tmpRequestKey,_tmpRequestId,_tmpCommandType,_tmpGoalId,_tmpExpectedRevision,_tmpAction,_tmpCategory,_tmpPeriodDays,_tmpYearReasonId,_tmpTimezone,_tmpAttemptCount,_tmpCreatedAt,_tmpUpdatedAt)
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
   * Returns all outbox rows for the user as a queue, oldest createdAt first, with requestId
   * breaking ties; rows (createdAt 50), (100, requestId a) and (100, requestId b) come back in
   * that order. No rows gives an empty list, not null.
   */
  public override suspend fun pending(userId: String): List<LongTermGoalOutboxEntity> {
    val _sql: String = "SELECT * FROM long_term_goal_outbox WHERE userId=? ORDER BY createdAt, requestId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRequestKey: Int = getColumnIndexOrThrow(_stmt, "requestKey")
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfCommandType: Int = getColumnIndexOrThrow(_stmt, "commandType")
        val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goalId")
        val _columnIndexOfExpectedRevision: Int = getColumnIndexOrThrow(_stmt, "expectedRevision")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfPeriodDays: Int = getColumnIndexOrThrow(_stmt, "periodDays")
        val _columnIndexOfYearReasonId: Int = getColumnIndexOrThrow(_stmt, "yearReasonId")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<LongTermGoalOutboxEntity> = mutableListOf()
        // Steps until the result is used up, mapping each row the same way command does.
        while (_stmt.step()) {
          val _item: LongTermGoalOutboxEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRequestKey: String
          _tmpRequestKey = _stmt.getText(_columnIndexOfRequestKey)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpCommandType: String
          _tmpCommandType = _stmt.getText(_columnIndexOfCommandType)
          val _tmpGoalId: String?
          if (_stmt.isNull(_columnIndexOfGoalId)) {
            _tmpGoalId = null
          } else {
            _tmpGoalId = _stmt.getText(_columnIndexOfGoalId)
          }
          val _tmpExpectedRevision: Long
          _tmpExpectedRevision = _stmt.getLong(_columnIndexOfExpectedRevision)
          val _tmpAction: String?
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpPeriodDays: Int?
          if (_stmt.isNull(_columnIndexOfPeriodDays)) {
            _tmpPeriodDays = null
          } else {
            _tmpPeriodDays = _stmt.getLong(_columnIndexOfPeriodDays).toInt()
          }
          val _tmpYearReasonId: String?
          if (_stmt.isNull(_columnIndexOfYearReasonId)) {
            _tmpYearReasonId = null
          } else {
            _tmpYearReasonId = _stmt.getText(_columnIndexOfYearReasonId)
          }
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = LongTermGoalOutboxEntity(_tmpUserId,_tmpRequestKey,_tmpRequestId,_tmpCommandType,_tmpGoalId,_tmpExpectedRevision,_tmpAction,_tmpCategory,_tmpPeriodDays,_tmpYearReasonId,_tmpTimezone,_tmpAttemptCount,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes one command by user and request key and returns how many rows were deleted, 0 when
   * nothing matched, so a caller can tell whether the row was still there.
   */
  public override suspend fun delete(userId: String, requestKey: String): Int {
    val _sql: String = "DELETE FROM long_term_goal_outbox WHERE userId=? AND requestKey=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, requestKey)
        _stmt.step()
        // Reads SQLite's change count for the last statement run on this same connection, which is
        // why it comes right after step and before any other write.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Raises attemptCount by one and sets updatedAt in a single UPDATE, without reading the old
   * count into Kotlin first; a row with attemptCount 2 becomes 3. Returns the number of rows
   * changed, which is 0 if the command no longer exists.
   */
  public override suspend fun recordAttempt(
    userId: String,
    requestKey: String,
    updatedAt: Long,
  ): Int {
    val _sql: String = "UPDATE long_term_goal_outbox SET attemptCount=attemptCount+1, updatedAt=? WHERE userId=? AND requestKey=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binds values in placeholder order: updatedAt first, then the two WHERE keys.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _argIndex = 3
        _stmt.bindText(_argIndex, requestKey)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all outbox rows for the user; unlike delete it returns no count, and a user with no
   * rows is not an error.
   */
  public override suspend fun deleteAccount(userId: String) {
    val _sql: String = "DELETE FROM long_term_goal_outbox WHERE userId=?"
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
   * Targets the separate long_term_goal_outbox_quarantine table rather than the outbox;
   * deleteAccount and this method each run their own transaction, so calling both clears the user
   * from the two tables in two steps.
   */
  public override suspend fun deleteAccountQuarantine(userId: String) {
    val _sql: String = "DELETE FROM long_term_goal_outbox_quarantine WHERE userId=?"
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
     * Empty because every column maps to a String, Int or Long with no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
