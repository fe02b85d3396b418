/*
 * Implements DopamineActivityConfigDao for the activity_configs table using Room's SQLite
 * connection API. Four entity adapters, built once in init, hold the SQL for the entity-based
 * writes. insert, insertIgnore, update and delete pass the entity to one of these adapters inside
 * a Room write transaction. The other methods prepare their own statement, always bind userId, and
 * map each result row into a DopamineActivityConfig by column name. Six of the eight reads skip
 * rows whose deletedAt is set, which is how softDelete hides a row without removing it. getConfigs
 * returns a Flow that runs its query again whenever activity_configs changes; the other reads are
 * one-shot suspend calls.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "REMOVAL_OF_VAL_FROM_OBJECT", "DEPRECATION", "FunctionName")
class DopamineActivityConfigDao_Impl(
  __db: RoomDatabase,
) : DopamineActivityConfigDao {
  /**
   * Connection source for every method: each call borrows a connection through performSuspending
   * or createFlow and closes its statements before returning, so no statement outlives the call
   * that prepared it.
   */
  private val __db: RoomDatabase

  /**
   * Used by insert. Its INSERT OR REPLACE removes any row that collides on a unique or primary key
   * and writes the new row in full. A row that was soft-deleted comes back live if the new
   * entity's deletedAt is null.
   */
  private val __insertAdapterOfDopamineActivityConfig: EntityInsertAdapter<DopamineActivityConfig>
  /**
   * Used by insertIgnore. It has the same columns and binding as the replace adapter, but on a
   * conflict the existing row is kept and the new one is dropped without an error.
   */
  private val __insertIgnoreAdapterOfDopamineActivityConfig: EntityInsertAdapter<DopamineActivityConfig>
  /**
   * Deletes by the (userId, id) pair read from the entity, so the other fields of the passed
   * object do not affect which row is removed.
   */
  private val __deleteAdapterOfDopamineActivityConfig: EntityDeleteOrUpdateAdapter<DopamineActivityConfig>
  /**
   * Rewrites all eleven columns of the row matched by the entity's own userId and id.
   */
  private val __updateAdapterOfDopamineActivityConfig: EntityDeleteOrUpdateAdapter<DopamineActivityConfig>
  /**
   * Assigns the constructor's database and builds the four adapters. The fields are val, so these
   * statements stay fixed for the life of the object.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDopamineActivityConfig = object : EntityInsertAdapter<DopamineActivityConfig>() {
      // The column list and the eleven placeholders must stay in the same order as the bind
      // indices below. The order column is backticked because ORDER is an SQL keyword.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `activity_configs` (`id`,`userId`,`activityName`,`description`,`activityType`,`icon`,`creater`,`order`,`serverId`,`syncUpdatedAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DopamineActivityConfig) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.activityName)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.activityType)
        statement.bindText(6, entity.icon)
        statement.bindText(7, entity.creater)
        // The Int order widens to a Long for binding; every read narrows it back with toInt.
        statement.bindLong(8, entity.order.toLong())
        statement.bindText(9, entity.serverId)
        statement.bindLong(10, entity.syncUpdatedAt)
        // deletedAt is the only nullable column written. A null is bound as SQL NULL, and the read
        // queries test for that with IS NULL to treat a row as live.
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDeletedAt)
        }
      }
    }
    this.__insertIgnoreAdapterOfDopamineActivityConfig = object : EntityInsertAdapter<DopamineActivityConfig>() {
      // This statement differs from the replace adapter's only in its OR IGNORE conflict clause.
      // When a column changes, keep the two column lists and bind bodies in step.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `activity_configs` (`id`,`userId`,`activityName`,`description`,`activityType`,`icon`,`creater`,`order`,`serverId`,`syncUpdatedAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DopamineActivityConfig) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.activityName)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.activityType)
        statement.bindText(6, entity.icon)
        statement.bindText(7, entity.creater)
        statement.bindLong(8, entity.order.toLong())
        statement.bindText(9, entity.serverId)
        statement.bindLong(10, entity.syncUpdatedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDeletedAt)
        }
      }
    }
    this.__deleteAdapterOfDopamineActivityConfig = object : EntityDeleteOrUpdateAdapter<DopamineActivityConfig>() {
      protected override fun createQuery(): String = "DELETE FROM `activity_configs` WHERE `userId` = ? AND `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DopamineActivityConfig) {
        // Parameter 1 is userId and parameter 2 is id, following the WHERE order rather than the
        // column order the insert adapters use.
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.id)
      }
    }
    this.__updateAdapterOfDopamineActivityConfig = object : EntityDeleteOrUpdateAdapter<DopamineActivityConfig>() {
      // Both key columns appear in SET and in WHERE, and both come from the same entity, so the
      // key is written back unchanged. A key that does not exist matches no row. OR ABORT ends the
      // statement with an error on a constraint failure.
      protected override fun createQuery(): String = "UPDATE OR ABORT `activity_configs` SET `id` = ?,`userId` = ?,`activityName` = ?,`description` = ?,`activityType` = ?,`icon` = ?,`creater` = ?,`order` = ?,`serverId` = ?,`syncUpdatedAt` = ?,`deletedAt` = ? WHERE `userId` = ? AND `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DopamineActivityConfig) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.activityName)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.activityType)
        statement.bindText(6, entity.icon)
        statement.bindText(7, entity.creater)
        statement.bindLong(8, entity.order.toLong())
        statement.bindText(9, entity.serverId)
        statement.bindLong(10, entity.syncUpdatedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDeletedAt)
        }
        // Parameters 12 and 13 fill the WHERE clause. For an entity with userId u and id a, the
        // statement ends with WHERE userId = 'u' AND id = 'a'.
        statement.bindText(12, entity.userId)
        statement.bindText(13, entity.id)
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside a transaction (true). The returned Long is whatever
   * insertAndReturnId reports for the attempted row.
   */
  public override suspend fun insertIgnore(config: DopamineActivityConfig): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertIgnoreAdapterOfDopamineActivityConfig.insertAndReturnId(_connection, config)
    _result
  }

  /**
   * Follows the same path as insertIgnore but through the replace adapter, so an existing row with
   * the same key is overwritten instead of kept.
   */
  public override suspend fun insert(config: DopamineActivityConfig): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDopamineActivityConfig.insertAndReturnId(_connection, config)
    _result
  }

  /**
   * The changed-row count from handle is not returned, so a caller cannot tell from the Unit
   * result whether any row matched.
   */
  public override suspend fun update(config: DopamineActivityConfig): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDopamineActivityConfig.handle(_connection, config)
  }

  /**
   * Removes the row outright, unlike softDelete, which only stamps deletedAt. As in update, the
   * count from handle is not returned.
   */
  public override suspend fun delete(config: DopamineActivityConfig): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDopamineActivityConfig.handle(_connection, config)
  }

  /**
   * The returned Flow runs the query when collected and again each time Room reports a change to
   * activity_configs. Each run emits a new list of the user's live rows, sorted by activityName.
   */
  public override fun getConfigs(userId: String): Flow<List<DopamineActivityConfig>> {
    val _sql: String = "SELECT * FROM activity_configs WHERE userId = ? AND deletedAt IS NULL ORDER BY activityName ASC"
    // The false argument runs the block without a transaction. The table array lists the tables
    // Room watches to decide when to run the query again.
    return createFlow(__db, false, arrayOf("activity_configs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement on every exit, including when a column
      // lookup or a read throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Column positions are looked up by name once per run, so the mapping does not depend on
        // the column order of SELECT *. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfActivityType: Int = getColumnIndexOrThrow(_stmt, "activityType")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfCreater: Int = getColumnIndexOrThrow(_stmt, "creater")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<DopamineActivityConfig> = mutableListOf()
        // step moves to the next row and returns false after the last one, so a user with no rows
        // gets an empty list rather than null.
        while (_stmt.step()) {
          val _item: DopamineActivityConfig
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityName: String
          _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(_columnIndexOfActivityType)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpCreater: String
          _tmpCreater = _stmt.getText(_columnIndexOfCreater)
          val _tmpOrder: Int
          // order is stored as an integer and narrowed to Int. A stored value outside the Int
          // range keeps only its low 32 bits; for example, 4294967297 reads back as 1.
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          // For this query the value is always null, because the WHERE clause keeps only rows
          // whose deletedAt IS NULL.
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          // Arguments are positional and must follow the entity constructor's parameter order,
          // which is also the order of the insert column list.
          _item = DopamineActivityConfig(_tmpId,_tmpUserId,_tmpActivityName,_tmpDescription,_tmpActivityType,_tmpIcon,_tmpCreater,_tmpOrder,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot version of the getConfigs query, run read-only and outside a transaction. There is
   * no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
   */
  public override suspend fun getAllOnce(userId: String): List<DopamineActivityConfig> {
    val _sql: String = "SELECT * FROM activity_configs WHERE userId = ? AND deletedAt IS NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfActivityType: Int = getColumnIndexOrThrow(_stmt, "activityType")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfCreater: Int = getColumnIndexOrThrow(_stmt, "creater")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<DopamineActivityConfig> = mutableListOf()
        while (_stmt.step()) {
          val _item: DopamineActivityConfig
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityName: String
          _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(_columnIndexOfActivityType)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpCreater: String
          _tmpCreater = _stmt.getText(_columnIndexOfCreater)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _item = DopamineActivityConfig(_tmpId,_tmpUserId,_tmpActivityName,_tmpDescription,_tmpActivityType,_tmpIcon,_tmpCreater,_tmpOrder,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one live row by its (userId, id) pair. It returns null both when no row exists and
   * when the row has been soft-deleted.
   */
  public override suspend fun getById(userId: String, id: String): DopamineActivityConfig? {
    // LIMIT 1 stops after the first match, and the single step below reads at most that one row.
    val _sql: String = "SELECT * FROM activity_configs WHERE userId = ? AND id = ? AND deletedAt IS NULL LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfActivityType: Int = getColumnIndexOrThrow(_stmt, "activityType")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfCreater: Int = getColumnIndexOrThrow(_stmt, "creater")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: DopamineActivityConfig?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityName: String
          _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(_columnIndexOfActivityType)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpCreater: String
          _tmpCreater = _stmt.getText(_columnIndexOfCreater)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _result = DopamineActivityConfig(_tmpId,_tmpUserId,_tmpActivityName,_tmpDescription,_tmpActivityType,_tmpIcon,_tmpCreater,_tmpOrder,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
        } else {
          // When no row matches, the result is null; a missing or hidden id raises no error.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hides a row from the live-only queries by setting deletedAt to the caller's value. The row
   * stays in the table, so getByServerId, getByServerIds and both update methods still reach it,
   * and deleteAllByUserId still removes it.
   */
  public override suspend fun softDelete(
    userId: String,
    id: String,
    deletedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE activity_configs SET deletedAt = ? WHERE userId = ? AND id = ?"
    // use closes the statement when the block ends, even if step throws. step runs the UPDATE once
    // and its result is not read, so an unknown (userId, id) pair changes nothing and reports
    // nothing.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, deletedAt)
      _argIndex = 2
      _stmt.bindText(_argIndex, userId)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Deletes every row for the user, live and soft-deleted alike, in one statement inside a write
   * transaction.
   */
  public override suspend fun deleteAllByUserId(userId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM activity_configs WHERE userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
    }
  }

  /**
   * If several live rows share the name, LIMIT 1 returns one of them. The query has no ORDER BY,
   * so which one is not defined.
   */
  public override suspend fun getByName(userId: String, activityName: String): DopamineActivityConfig? {
    val _sql: String = "SELECT * FROM activity_configs WHERE userId = ? AND activityName = ? AND deletedAt IS NULL LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, activityName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfActivityType: Int = getColumnIndexOrThrow(_stmt, "activityType")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfCreater: Int = getColumnIndexOrThrow(_stmt, "creater")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: DopamineActivityConfig?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityName: String
          _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(_columnIndexOfActivityType)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpCreater: String
          _tmpCreater = _stmt.getText(_columnIndexOfCreater)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _result = DopamineActivityConfig(_tmpId,_tmpUserId,_tmpActivityName,_tmpDescription,_tmpActivityType,_tmpIcon,_tmpCreater,_tmpOrder,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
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
   * Unlike the id and name lookups, this query has no deletedAt filter, so a soft-deleted row is
   * returned with its deletedAt set.
   */
  public override suspend fun getByServerId(userId: String, serverId: String): DopamineActivityConfig? {
    val _sql: String = "SELECT * FROM activity_configs WHERE userId = ? AND serverId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, serverId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfActivityType: Int = getColumnIndexOrThrow(_stmt, "activityType")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfCreater: Int = getColumnIndexOrThrow(_stmt, "creater")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: DopamineActivityConfig?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityName: String
          _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(_columnIndexOfActivityType)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpCreater: String
          _tmpCreater = _stmt.getText(_columnIndexOfCreater)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          // isNull is checked before getLong so that a NULL column becomes null rather than being
          // read as a number. Here deletedAt can be non-null, because this query does not exclude
          // soft-deleted rows.
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _result = DopamineActivityConfig(_tmpId,_tmpUserId,_tmpActivityName,_tmpDescription,_tmpActivityType,_tmpIcon,_tmpCreater,_tmpOrder,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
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
   * Returns the user's rows whose serverId is in the given list, soft-deleted rows included. The
   * SQL text is built on each call because the number of placeholders follows the list size.
   */
  public override suspend fun getByServerIds(userId: String, serverIds: List<String>): List<DopamineActivityConfig> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM activity_configs WHERE userId = ? AND serverId IN (")
    val _inputSize: Int = serverIds.size
    // Appends one ? per list element, separated by commas. For 3 ids the clause becomes IN
    // (?,?,?). An empty list gives IN (), which SQLite accepts and which matches nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // userId takes index 1, so the ids start at index 2; with ids [a, b, c] they bind to 2, 3
        // and 4, matching the placeholders appended above. A list long enough to exceed SQLite's
        // limit on bound parameters fails when the statement is prepared.
        _argIndex = 2
        for (_item: String in serverIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfActivityType: Int = getColumnIndexOrThrow(_stmt, "activityType")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfCreater: Int = getColumnIndexOrThrow(_stmt, "creater")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "syncUpdatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<DopamineActivityConfig> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: DopamineActivityConfig
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpActivityName: String
          _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(_columnIndexOfActivityType)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpCreater: String
          _tmpCreater = _stmt.getText(_columnIndexOfCreater)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = _stmt.getLong(_columnIndexOfSyncUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _item_1 = DopamineActivityConfig(_tmpId,_tmpUserId,_tmpActivityName,_tmpDescription,_tmpActivityType,_tmpIcon,_tmpCreater,_tmpOrder,_tmpServerId,_tmpSyncUpdatedAt,_tmpDeletedAt)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the user's live rows. The COUNT(*) value is read from column 0 of the result row and
   * narrowed to Int.
   */
  public override suspend fun countByUser(userId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM activity_configs WHERE userId = ? AND deletedAt IS NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Int
        // COUNT(*) without GROUP BY yields one row even when nothing matches, and that row holds
        // 0. The else branch also gives 0 if step finds no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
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
   * Counts live rows whose creater is neither 'admin' nor 'server_catalog'; each row with any
   * other creater value adds one to the count.
   */
  public override suspend fun countPersonalByUser(userId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM activity_configs WHERE userId = ? AND deletedAt IS NULL AND creater NOT IN ('admin', 'server_catalog')"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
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
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rewrites five fields on every row of the user whose activityName matches, and returns how many
   * rows changed. deletedAt is not in the WHERE clause, so soft-deleted rows with that name are
   * updated too. id, serverId and syncUpdatedAt keep their values.
   */
  public override suspend fun updateByName(
    userId: String,
    activityName: String,
    description: String,
    activityType: String,
    icon: String,
    creater: String,
    order: Int,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE activity_configs SET description = ?, activityType = ?, icon = ?, creater = ?, `order` = ? WHERE userId = ? AND activityName = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, description)
      _argIndex = 2
      _stmt.bindText(_argIndex, activityType)
      _argIndex = 3
      _stmt.bindText(_argIndex, icon)
      _argIndex = 4
      _stmt.bindText(_argIndex, creater)
      _argIndex = 5
      _stmt.bindLong(_argIndex, order.toLong())
      _argIndex = 6
      _stmt.bindText(_argIndex, userId)
      _argIndex = 7
      _stmt.bindText(_argIndex, activityName)
      _stmt.step()
      // Reads the changed-row count from the connection right after step, before another statement
      // runs on it. For example, two rows with the same name for the user give 2, and no match
      // gives 0.
      val _result: Int = getTotalChangedRows(_connection)
      _result
    }
  }

  /**
   * Works like updateByName but is keyed by (userId, id), so activityName can change as well. It
   * returns the changed-row count, which is 0 when the pair does not exist; a soft-deleted row is
   * still updated.
   */
  public override suspend fun updateById(
    userId: String,
    id: String,
    activityName: String,
    description: String,
    activityType: String,
    icon: String,
    creater: String,
    order: Int,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE activity_configs SET activityName = ?, description = ?, activityType = ?, icon = ?, creater = ?, `order` = ? WHERE userId = ? AND id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, activityName)
      _argIndex = 2
      _stmt.bindText(_argIndex, description)
      _argIndex = 3
      _stmt.bindText(_argIndex, activityType)
      _argIndex = 4
      _stmt.bindText(_argIndex, icon)
      _argIndex = 5
      _stmt.bindText(_argIndex, creater)
      _argIndex = 6
      _stmt.bindLong(_argIndex, order.toLong())
      _argIndex = 7
      _stmt.bindText(_argIndex, userId)
      _argIndex = 8
      _stmt.bindText(_argIndex, id)
      _stmt.step()
      val _result: Int = getTotalChangedRows(_connection)
      _result
    }
  }

  public companion object {
    /**
     * Lists the type converter classes this DAO needs. The list is empty because every column is
     * bound and read directly as text or an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
