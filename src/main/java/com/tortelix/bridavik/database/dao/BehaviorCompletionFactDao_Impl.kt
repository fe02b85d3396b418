/*
 * Stores and reads behavior completion facts in the behavior_completion_facts table of a Room
 * database. Two statement adapters are built once in init and write whole entities: the insert
 * adapter adds a row, and the update adapter rewrites the row that matches the entity's userId and
 * factId. Every public method does its work inside performSuspending, with writes marked
 * non-read-only and transactional and reads marked read-only. The read methods map each result row
 * to a BehaviorCompletionFactEntity by column name. markServerReceived stamps the server receipt
 * time only on the revision that was sent.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorCompletionFactEntity
import kotlin.reflect.KClass

@Suppress("ConvertCallableReferenceToLambda", "ConvertLambdaToReference", "ConvertSecondaryConstructorToPrimary", "ConvertToStringTemplate", "CyclomaticComplexMethod", "LocalVariableName", "LocalVariableNaming", "LongLine", "LongMethod", "LongParameterList", "RedundantSuppression", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "RemoveSingleExpressionStringTemplate", "ReturnUnit", "SimilarFunctionBody", "SimilarFunctionSignature", "SpellCheckingInspection", "TrailingComma", "UNCHECKED_CAST", "unused")
class BehaviorCompletionFactDao_Impl(
  __db: RoomDatabase,
) : BehaviorCompletionFactDao {
  /**
   * Database whose connections every method borrows through performSuspending; it is set once in
   * init from the constructor argument.
   */
  private val __db: RoomDatabase

  /**
   * Used by insert; with INSERT OR ABORT, a row that breaks a key or uniqueness constraint makes
   * the statement fail and throw, rather than replacing or skipping the existing row.
   */
  private val __insertAdapterOfBehaviorCompletionFactEntity: EntityInsertAdapter<BehaviorCompletionFactEntity>

  /**
   * Used by update; it rewrites all eleven columns of the row whose userId and factId match the
   * entity.
   */
  private val __updateAdapterOfBehaviorCompletionFactEntity: EntityDeleteOrUpdateAdapter<BehaviorCompletionFactEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfBehaviorCompletionFactEntity = object : EntityInsertAdapter<BehaviorCompletionFactEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `behavior_completion_facts` (`factId`,`userId`,`completionType`,`sourceId`,`localDate`,`timezone`,`completedAt`,`revision`,`sourceRevisionAt`,`deletedAt`,`serverReceivedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BehaviorCompletionFactEntity) {
        // Positions 1 to 11 follow the column list in the SQL above in order, so adding or
        // reordering a column means changing both together.
        statement.bindText(1, entity.factId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.completionType)
        statement.bindText(4, entity.sourceId)
        statement.bindText(5, entity.localDate)
        statement.bindText(6, entity.timezone)
        statement.bindLong(7, entity.completedAt)
        statement.bindLong(8, entity.revision)
        statement.bindLong(9, entity.sourceRevisionAt)
        // deletedAt and serverReceivedAt are nullable, so a null is written as SQL NULL and any
        // other value is bound as an integer.
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDeletedAt)
        }
        val _tmpServerReceivedAt: Long? = entity.serverReceivedAt
        if (_tmpServerReceivedAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpServerReceivedAt)
        }
      }
    }
    this.__updateAdapterOfBehaviorCompletionFactEntity = object : EntityDeleteOrUpdateAdapter<BehaviorCompletionFactEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `behavior_completion_facts` SET `factId` = ?,`userId` = ?,`completionType` = ?,`sourceId` = ?,`localDate` = ?,`timezone` = ?,`completedAt` = ?,`revision` = ?,`sourceRevisionAt` = ?,`deletedAt` = ?,`serverReceivedAt` = ? WHERE `userId` = ? AND `factId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BehaviorCompletionFactEntity) {
        statement.bindText(1, entity.factId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.completionType)
        statement.bindText(4, entity.sourceId)
        statement.bindText(5, entity.localDate)
        statement.bindText(6, entity.timezone)
        statement.bindLong(7, entity.completedAt)
        statement.bindLong(8, entity.revision)
        statement.bindLong(9, entity.sourceRevisionAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDeletedAt)
        }
        val _tmpServerReceivedAt: Long? = entity.serverReceivedAt
        if (_tmpServerReceivedAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpServerReceivedAt)
        }
        // Positions 12 and 13 fill the WHERE clause from the same entity, so the SET part writes
        // the keys back unchanged. An entity carrying a different factId updates that other row
        // instead of renaming this one.
        statement.bindText(12, entity.userId)
        statement.bindText(13, entity.factId)
      }
    }
  }

  /**
   * Runs with isReadOnly false and inTransaction true; a conflicting row makes the insert throw
   * out of this call.
   */
  public override suspend fun insert(fact: BehaviorCompletionFactEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBehaviorCompletionFactEntity.insert(_connection, fact)
  }

  /**
   * The changed-row count that handle returns is dropped here. A fact with no matching userId and
   * factId therefore updates nothing, and the caller gets no sign of it.
   */
  public override suspend fun update(fact: BehaviorCompletionFactEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfBehaviorCompletionFactEntity.handle(_connection, fact)
  }

  public override suspend fun getBySource(
    userId: String,
    completionType: String,
    sourceId: String,
  ): BehaviorCompletionFactEntity? {
    // There is no ORDER BY, so when several rows share userId, completionType and sourceId, this
    // query does not fix which one LIMIT 1 returns.
    val _sql: String = "SELECT * FROM behavior_completion_facts WHERE userId = ? AND completionType = ? AND sourceId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, completionType)
        _argIndex = 3
        _stmt.bindText(_argIndex, sourceId)
        // Columns are looked up by name after binding; a result that lacks any of them throws
        // instead of reading a wrong position.
        val _columnIndexOfFactId: Int = getColumnIndexOrThrow(_stmt, "factId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfCompletionType: Int = getColumnIndexOrThrow(_stmt, "completionType")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfRevision: Int = getColumnIndexOrThrow(_stmt, "revision")
        val _columnIndexOfSourceRevisionAt: Int = getColumnIndexOrThrow(_stmt, "sourceRevisionAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfServerReceivedAt: Int = getColumnIndexOrThrow(_stmt, "serverReceivedAt")
        val _result: BehaviorCompletionFactEntity?
        if (_stmt.step()) {
          val _tmpFactId: String
          _tmpFactId = _stmt.getText(_columnIndexOfFactId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpCompletionType: String
          _tmpCompletionType = _stmt.getText(_columnIndexOfCompletionType)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpCompletedAt: Long
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          val _tmpRevision: Long
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision)
          val _tmpSourceRevisionAt: Long
          _tmpSourceRevisionAt = _stmt.getLong(_columnIndexOfSourceRevisionAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpServerReceivedAt: Long?
          if (_stmt.isNull(_columnIndexOfServerReceivedAt)) {
            _tmpServerReceivedAt = null
          } else {
            _tmpServerReceivedAt = _stmt.getLong(_columnIndexOfServerReceivedAt)
          }
          _result = BehaviorCompletionFactEntity(_tmpFactId,_tmpUserId,_tmpCompletionType,_tmpSourceId,_tmpLocalDate,_tmpTimezone,_tmpCompletedAt,_tmpRevision,_tmpSourceRevisionAt,_tmpDeletedAt,_tmpServerReceivedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllByUser(userId: String): List<BehaviorCompletionFactEntity> {
    // Rows come back ordered by completedAt, and facts with the same completedAt are ordered by
    // factId, so the order is fixed. Soft-deleted rows, those with deletedAt set, are included. A
    // user with no rows gets an empty list.
    val _sql: String = "SELECT * FROM behavior_completion_facts WHERE userId = ? ORDER BY completedAt, factId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfFactId: Int = getColumnIndexOrThrow(_stmt, "factId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfCompletionType: Int = getColumnIndexOrThrow(_stmt, "completionType")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "localDate")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfRevision: Int = getColumnIndexOrThrow(_stmt, "revision")
        val _columnIndexOfSourceRevisionAt: Int = getColumnIndexOrThrow(_stmt, "sourceRevisionAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfServerReceivedAt: Int = getColumnIndexOrThrow(_stmt, "serverReceivedAt")
        val _result: MutableList<BehaviorCompletionFactEntity> = mutableListOf<BehaviorCompletionFactEntity>()
        // Each step moves to the next row, and the loop ends when step returns false.
        while (_stmt.step()) {
          val _item: BehaviorCompletionFactEntity
          val _tmpFactId: String
          _tmpFactId = _stmt.getText(_columnIndexOfFactId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpCompletionType: String
          _tmpCompletionType = _stmt.getText(_columnIndexOfCompletionType)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpLocalDate: String
          _tmpLocalDate = _stmt.getText(_columnIndexOfLocalDate)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpCompletedAt: Long
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          val _tmpRevision: Long
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision)
          val _tmpSourceRevisionAt: Long
          _tmpSourceRevisionAt = _stmt.getLong(_columnIndexOfSourceRevisionAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpServerReceivedAt: Long?
          if (_stmt.isNull(_columnIndexOfServerReceivedAt)) {
            _tmpServerReceivedAt = null
          } else {
            _tmpServerReceivedAt = _stmt.getLong(_columnIndexOfServerReceivedAt)
          }
          _item = BehaviorCompletionFactEntity(_tmpFactId,_tmpUserId,_tmpCompletionType,_tmpSourceId,_tmpLocalDate,_tmpTimezone,_tmpCompletedAt,_tmpRevision,_tmpSourceRevisionAt,_tmpDeletedAt,_tmpServerReceivedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun markServerReceived(
    userId: String,
    factId: String,
    revision: Long,
    serverReceivedAt: Long,
  ): Int {
    // The revision condition ties the acknowledgment to the revision that was sent. If the local
    // row is at revision 3 and an acknowledgment for revision 2 arrives, no row matches,
    // serverReceivedAt keeps its old value and 0 is returned.
    val _sql: String = "UPDATE behavior_completion_facts SET serverReceivedAt = ? WHERE userId = ? AND factId = ? AND revision = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, serverReceivedAt)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _argIndex = 3
        _stmt.bindText(_argIndex, factId)
        _argIndex = 4
        _stmt.bindLong(_argIndex, revision)
        _stmt.step()
        // Returns the number of rows changed by the UPDATE just stepped on this connection: 1 when
        // the userId, factId and revision match, 0 otherwise.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllByUser(userId: String) {
    // Removes every fact of the user, soft-deleted ones included; a user with no rows simply
    // changes nothing.
    val _sql: String = "DELETE FROM behavior_completion_facts WHERE userId = ?"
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
     * Empty because every entity field is bound and read as plain text or integer, so no type
     * converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
