/*
 * Room-generated data access for the sync_pref_entries table, scoped per user: one insert adapter
 * writes whole entities, while each query method prepares its own SQL, binds arguments by position
 * and maps rows back into SyncPrefEntry by column name. Writes run through performSuspending as
 * non-read-only calls inside a transaction, and reads run as read-only calls without one. Deletion
 * is either soft, which stamps deletedAt so that active-only queries skip the row, or hard, which
 * removes all of a user's rows. The observing query builds a Flow that re-runs whenever Room sees
 * sync_pref_entries change, so any write made here gives open observers a fresh list.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.SyncPrefEntry
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL_OF_VOLATILE_MODIFIER", "DEPRECATION")
public class SyncPrefEntryDao_Impl(
  __db: RoomDatabase,
) : SyncPrefEntryDao {
  /**
   * Shared database handle. Every method hands it to performSuspending or createFlow, which supply
   * the connection each block runs on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by upsertByKey. It holds the insert SQL and the mapping from
   * entity fields to its seven positional parameters.
   */
  private val __insertAdapterOfSyncPrefEntry: EntityInsertAdapter<SyncPrefEntry>
  init {
    this.__db = __db
    this.__insertAdapterOfSyncPrefEntry = object : EntityInsertAdapter<SyncPrefEntry>() {
      // The REPLACE clause deletes and reinserts a row that collides with a unique constraint
      // instead of failing. nullif stores an id of 0 as NULL, and any other id is written as
      // given.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sync_pref_entries` (`id`,`userId`,`key`,`serverId`,`valueJson`,`updatedAt`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      // Binding order must follow the column list in createQuery, with index 1 for id and index 7
      // for deletedAt. A shift would silently store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: SyncPrefEntry) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.key)
        statement.bindText(4, entity.serverId)
        statement.bindText(5, entity.valueJson)
        statement.bindLong(6, entity.updatedAt)
        // A null deletedAt becomes SQL NULL, which is exactly what the active-only queries test
        // for, so a row written this way counts as active.
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpDeletedAt)
        }
      }
    }
  }

  /**
   * Runs as a write in its own transaction. The whole entity is written as given, including id and
   * deletedAt.
   */
  public override suspend fun upsertByKey(entry: SyncPrefEntry): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSyncPrefEntry.insert(_connection, entry)
  }

  /**
   * Marks rows rather than removing them. getAll and getByServerId still return them, while
   * getByKey, getAllActive and observeByKeyOrPrefix leave them out. If no row has this userId and
   * key, the update changes nothing and raises no error. An already deleted row gets its timestamp
   * overwritten.
   */
  public override suspend fun softDelete(
    userId: String,
    key: String,
    deletedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE sync_pref_entries SET deletedAt = ? WHERE userId = ? AND key = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Parameter indexes follow the order of the ? marks in the SQL, not the order of the
      // method's arguments, so deletedAt is bound first.
      _stmt.bindLong(_argIndex, deletedAt)
      _argIndex = 2
      _stmt.bindText(_argIndex, userId)
      _argIndex = 3
      _stmt.bindText(_argIndex, key)
      // A single step runs the UPDATE; it yields no rows to read.
      _stmt.step()
    }
  }

  /**
   * Hard delete of every row for the user, soft-deleted or not, in one write transaction. Other
   * users' rows are untouched.
   */
  public override suspend fun clearForUser(userId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sync_pref_entries WHERE userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
    }
  }

  /**
   * Returns the first active row for userId and key, or null when none exists or the only match is
   * soft-deleted. There is no ORDER BY, so LIMIT 1 picks an unspecified row if several match.
   */
  public override suspend fun getByKey(userId: String, key: String): SyncPrefEntry? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sync_pref_entries WHERE userId = ? AND key = ? AND deletedAt IS NULL LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, key)
      // Indexes are looked up by name because the query uses SELECT *. A missing column throws
      // here, before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
      val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
      val _columnIndexOfValueJson: Int = getColumnIndexOrThrow(_stmt, "valueJson")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
      // step returns true only when a row is available, so an empty result leaves this null.
      val _result: SyncPrefEntry?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfKey)
        val _tmpServerId: String
        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
        val _tmpValueJson: String
        _tmpValueJson = _stmt.getText(_columnIndexOfValueJson)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        // deletedAt is checked with isNull first because getLong would turn NULL into a number.
        // Every other column is read directly.
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _result = SyncPrefEntry(_tmpId,_tmpUserId,_tmpKey,_tmpServerId,_tmpValueJson,_tmpUpdatedAt,_tmpDeletedAt)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Unlike getByKey, no deletedAt filter applies here. A soft-deleted row with this serverId is
   * returned with deletedAt set, so callers must check that field themselves.
   */
  public override suspend fun getByServerId(userId: String, serverId: String): SyncPrefEntry? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sync_pref_entries WHERE userId = ? AND serverId = ? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, serverId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
      val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
      val _columnIndexOfValueJson: Int = getColumnIndexOrThrow(_stmt, "valueJson")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
      val _result: SyncPrefEntry?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfKey)
        val _tmpServerId: String
        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
        val _tmpValueJson: String
        _tmpValueJson = _stmt.getText(_columnIndexOfValueJson)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _result = SyncPrefEntry(_tmpId,_tmpUserId,_tmpKey,_tmpServerId,_tmpValueJson,_tmpUpdatedAt,_tmpDeletedAt)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Builds the IN list at run time with one placeholder per serverId, so the SQL differs from call
   * to call. No deletedAt filter or ORDER BY applies, and a serverId listed twice still matches
   * each row only once.
   */
  public override suspend fun getByServerIds(userId: String, serverIds: List<String>): List<SyncPrefEntry> = performSuspending(__db, true, false) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM sync_pref_entries WHERE userId = ? AND serverId IN (")
    val _inputSize: Int = serverIds.size
    // For three ids this appends ?,?,? and gives IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      // userId takes index 1, so the ids start at 2. With three ids they fill indexes 2, 3 and 4,
      // matching the placeholders appended above.
      _argIndex = 2
      for (_item: String in serverIds) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
      val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
      val _columnIndexOfValueJson: Int = getColumnIndexOrThrow(_stmt, "valueJson")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
      val _result: MutableList<SyncPrefEntry> = mutableListOf()
      // Collects every matching row. An empty result gives an empty list, never null.
      while (_stmt.step()) {
        val _item_1: SyncPrefEntry
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfKey)
        val _tmpServerId: String
        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
        val _tmpValueJson: String
        _tmpValueJson = _stmt.getText(_columnIndexOfValueJson)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item_1 = SyncPrefEntry(_tmpId,_tmpUserId,_tmpKey,_tmpServerId,_tmpValueJson,_tmpUpdatedAt,_tmpDeletedAt)
        _result.add(_item_1)
      }
      _result
    }
  }

  /**
   * Includes soft-deleted rows, in no guaranteed order; compare getAllActive.
   */
  public override suspend fun getAll(userId: String): List<SyncPrefEntry> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sync_pref_entries WHERE userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
      val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
      val _columnIndexOfValueJson: Int = getColumnIndexOrThrow(_stmt, "valueJson")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
      val _result: MutableList<SyncPrefEntry> = mutableListOf()
      while (_stmt.step()) {
        val _item: SyncPrefEntry
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfKey)
        val _tmpServerId: String
        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
        val _tmpValueJson: String
        _tmpValueJson = _stmt.getText(_columnIndexOfValueJson)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item = SyncPrefEntry(_tmpId,_tmpUserId,_tmpKey,_tmpServerId,_tmpValueJson,_tmpUpdatedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Same as getAll, but returns only rows whose deletedAt is NULL.
   */
  public override suspend fun getAllActive(userId: String): List<SyncPrefEntry> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sync_pref_entries WHERE userId = ? AND deletedAt IS NULL"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
      val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
      val _columnIndexOfValueJson: Int = getColumnIndexOrThrow(_stmt, "valueJson")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
      val _result: MutableList<SyncPrefEntry> = mutableListOf()
      while (_stmt.step()) {
        val _item: SyncPrefEntry
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfKey)
        val _tmpServerId: String
        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
        val _tmpValueJson: String
        _tmpValueJson = _stmt.getText(_columnIndexOfValueJson)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item = SyncPrefEntry(_tmpId,_tmpUserId,_tmpKey,_tmpServerId,_tmpValueJson,_tmpUpdatedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Not suspending: the query runs when the returned Flow is collected and again after each change
   * Room reports for sync_pref_entries. Each run emits the full sorted list.
   */
  public override fun observeByKeyOrPrefix(
    userId: String,
    key: String,
    prefix: String,
  ): Flow<List<SyncPrefEntry>> {
    // Matches the exact key or any key that starts with prefix. substr compares characters
    // literally, so % or _ in the prefix has no wildcard meaning as it would in LIKE. With the
    // prefix ui. (length 3), the key ui.theme gives the substring ui. and matches, while u.theme
    // does not.
    val _sql: String = """
        |
        |        SELECT * FROM sync_pref_entries
        |        WHERE userId = ? AND deletedAt IS NULL
        |            AND (key = ? OR substr(key, 1, length(?)) = ?)
        |        ORDER BY key
        |    
        """.trimMargin()
    // The table list tells Room which invalidations re-run the block. The false argument means the
    // query is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("sync_pref_entries")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, key)
        _argIndex = 3
        _stmt.bindText(_argIndex, prefix)
        // prefix is bound twice because the SQL uses it both in length(?) and in the comparison,
        // so indexes 3 and 4 must both carry it.
        _argIndex = 4
        _stmt.bindText(_argIndex, prefix)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfValueJson: Int = getColumnIndexOrThrow(_stmt, "valueJson")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<SyncPrefEntry> = mutableListOf()
        while (_stmt.step()) {
          val _item: SyncPrefEntry
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfKey)
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpValueJson: String
          _tmpValueJson = _stmt.getText(_columnIndexOfValueJson)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _item = SyncPrefEntry(_tmpId,_tmpUserId,_tmpKey,_tmpServerId,_tmpValueJson,_tmpUpdatedAt,_tmpDeletedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is prepared without use, so this close is what releases it. It runs on
        // both normal return and exceptions, once per emission.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps to a Long or String, which need no TypeConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
