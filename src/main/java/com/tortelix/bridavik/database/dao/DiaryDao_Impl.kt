/*
 * Stores and reads diary entries in the diary_entries table of a RoomDatabase, turning rows into
 * DiaryEntry objects and back. Writes go through three entity adapters (insert-or-replace, delete
 * by id, update by id) or through prepared UPDATE/DELETE statements, and each write runs inside
 * performSuspending as a non-read-only call in a transaction. Reads bind their arguments in SQL
 * order, resolve column indexes by name, then step through the rows, with the shared Converters
 * turning DiaryType to and from text. Two reads return a Flow from createFlow that re-runs when
 * diary_entries changes; the others suspend and return once. Six of the eight reads hide rows
 * whose deletedAt is set, while getByServerId and getByServerIds also return soft-deleted rows.
 */
package com.tortelix.bridavik.database.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.tortelix.bridavik.database.Converters
import com.tortelix.bridavik.database.entities.DiaryEntry
import com.tortelix.bridavik.database.entities.DiaryType
import androidx.room.util.performSuspending
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class DiaryDao_Impl(
  private val __db: RoomDatabase,
) : DiaryDao {
  /**
   * One Converters instance serves every adapter and row reader. fromDiaryType writes the type
   * column and toDiaryType reads it back, so the two must stay inverse for entries to round-trip.
   */
  private val __converters: Converters = Converters()

  /**
   * Adapter used by insertDiary. Its bind writes ten values whose positions must line up with the
   * column list in createQuery.
   */
  private val __insertAdapterOfDiaryEntry: EntityInsertAdapter<DiaryEntry> = object :
      EntityInsertAdapter<DiaryEntry>() {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh key when id is an integer
    // primary key. Any other id is written as given, and OR REPLACE then overwrites a row that
    // already holds that key. For example, id 0 inserts a new row, while id 7 replaces row 7 if it
    // exists.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `diary_entries` (`id`,`userId`,`title`,`content`,`type`,`hasRevisited`,`createdAt`,`updatedAt`,`serverId`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DiaryEntry) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.userId)
      statement.bindText(3, entity.title)
      statement.bindText(4, entity.content)
      statement.bindText(5, __converters.fromDiaryType(entity.type))
      // The Boolean is stored as 1 or 0. The readers below treat any non-zero value as true.
      val _tmp: Int = if (entity.hasRevisited) 1 else 0
      statement.bindLong(6, _tmp.toLong())
      statement.bindLong(7, entity.createdAt)
      statement.bindLong(8, entity.updatedAt)
      statement.bindText(9, entity.serverId)
      // Copying the property into a local val lets the compiler smart-cast it to Long after the
      // null check. A null deletedAt is written as SQL NULL, which keeps the row visible to the
      // deletedAt IS NULL filters.
      val _tmpDeletedAt: Long? = entity.deletedAt
      if (_tmpDeletedAt == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpDeletedAt)
      }
    }
  }

  /**
   * Matches on the primary key alone, so the other fields of the passed entity play no part in
   * which row is deleted.
   */
  private val __deleteAdapterOfDiaryEntry: EntityDeleteOrUpdateAdapter<DiaryEntry> = object :
      EntityDeleteOrUpdateAdapter<DiaryEntry>() {
    protected override fun createQuery(): String = "DELETE FROM `diary_entries` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DiaryEntry) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * Rewrites every column of the row whose id matches. OR ABORT makes a constraint violation fail
   * the statement instead of replacing rows. An entity whose id matches no row changes nothing.
   */
  private val __updateAdapterOfDiaryEntry: EntityDeleteOrUpdateAdapter<DiaryEntry> = object :
      EntityDeleteOrUpdateAdapter<DiaryEntry>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `diary_entries` SET `id` = ?,`userId` = ?,`title` = ?,`content` = ?,`type` = ?,`hasRevisited` = ?,`createdAt` = ?,`updatedAt` = ?,`serverId` = ?,`deletedAt` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DiaryEntry) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.userId)
      statement.bindText(3, entity.title)
      statement.bindText(4, entity.content)
      statement.bindText(5, __converters.fromDiaryType(entity.type))
      val _tmp: Int = if (entity.hasRevisited) 1 else 0
      statement.bindLong(6, _tmp.toLong())
      statement.bindLong(7, entity.createdAt)
      statement.bindLong(8, entity.updatedAt)
      statement.bindText(9, entity.serverId)
      val _tmpDeletedAt: Long? = entity.deletedAt
      if (_tmpDeletedAt == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpDeletedAt)
      }
      // The eleventh parameter is the WHERE id. It is the same value as parameter 1, so the key of
      // the row never changes through this update.
      statement.bindLong(11, entity.id)
    }
  }

  /**
   * Returns the row id produced by the insert. For an entry with id 0 this is the newly assigned
   * key, and callers need it because the passed entry still holds 0.
   */
  public override suspend fun insertDiary(entry: DiaryEntry): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDiaryEntry.insertAndReturnId(_connection, entry)
    _result
  }

  /**
   * The affected-row count from handle is dropped. Deleting an entry that is already gone does
   * nothing and raises no error.
   */
  public override suspend fun deleteDiary(entry: DiaryEntry): Unit = performSuspending(__db, false, true) {
      _connection ->
    __deleteAdapterOfDiaryEntry.handle(_connection, entry)
  }

  /**
   * As with delete, the count of updated rows is discarded, so a caller cannot tell whether any
   * row matched.
   */
  public override suspend fun updateDiary(entry: DiaryEntry): Unit = performSuspending(__db, false, true) {
      _connection ->
    __updateAdapterOfDiaryEntry.handle(_connection, entry)
  }

  /**
   * This is a hard delete of every row for the user, soft-deleted ones included. It does not set
   * deletedAt.
   */
  public override suspend fun deleteAllDiariesByUserId(userId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM diary_entries WHERE userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      // step executes the statement once. Its return value is not needed for a DELETE.
      _stmt.step()
    }
  }

  /**
   * The query runs when the Flow is collected and runs again each time diary_entries is
   * invalidated by a write through this database. Every emission is a new list, newest createdAt
   * first, without soft-deleted rows.
   */
  public override fun getAllDiaries(userId: String): Flow<List<DiaryEntry>> {
    val _sql: String = "SELECT * FROM diary_entries WHERE userId = ? AND deletedAt IS NULL ORDER BY createdAt DESC"
    val flow_result: Flow<List<DiaryEntry>> = createFlow(__db, false, arrayOf("diary_entries")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Column positions are looked up by name on each run, so the column order of SELECT * does
        // not matter. A column missing from the table makes getColumnIndexOrThrow throw.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHasRevisited: Int = getColumnIndexOrThrow(_stmt, "hasRevisited")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<DiaryEntry> = mutableListOf()
        // step returns true while a row is available. A user with no entries therefore yields an
        // empty list, never null.
        while (_stmt.step()) {
          val _item: DiaryEntry
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpType: DiaryType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          // Turns the stored text back into DiaryType by the inverse of the mapping used on insert
          // and update.
          _tmpType = __converters.toDiaryType(_tmp)
          val _tmpHasRevisited: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasRevisited).toInt()
          // Any non-zero stored value counts as revisited. For example, 1 gives true and 0 gives
          // false.
          _tmpHasRevisited = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          // The arguments are positional, so their order must match the DiaryEntry constructor.
          _item = DiaryEntry(_tmpId,_tmpUserId,_tmpTitle,_tmpContent,_tmpType,_tmpHasRevisited,_tmpCreatedAt,_tmpUpdatedAt,_tmpServerId,_tmpDeletedAt)
          _result.add(_item)
        }
        _result
      }
    }
    return flow_result
  }

  /**
   * Same SQL and mapping as getAllDiaries but read once. performSuspending runs it as a read-only
   * call outside a transaction.
   */
  public override suspend fun getAllDiariesOnce(userId: String): List<DiaryEntry> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM diary_entries WHERE userId = ? AND deletedAt IS NULL ORDER BY createdAt DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfHasRevisited: Int = getColumnIndexOrThrow(_stmt, "hasRevisited")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
      val _result: MutableList<DiaryEntry> = mutableListOf()
      while (_stmt.step()) {
        val _item: DiaryEntry
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpType: DiaryType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfType)
        _tmpType = __converters.toDiaryType(_tmp)
        val _tmpHasRevisited: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfHasRevisited).toInt()
        _tmpHasRevisited = _tmp_1 != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpServerId: String
        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item = DiaryEntry(_tmpId,_tmpUserId,_tmpTitle,_tmpContent,_tmpType,_tmpHasRevisited,_tmpCreatedAt,_tmpUpdatedAt,_tmpServerId,_tmpDeletedAt)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Matches userId plus a substring of title or content. searchQuery is not escaped, so a % or _
   * inside it works as a LIKE wildcard. An empty query turns into '%%', which matches every
   * non-null title, so the result equals getAllDiaries.
   */
  public override fun searchDiaries(userId: String, searchQuery: String): Flow<List<DiaryEntry>> {
    val _sql: String = "SELECT * FROM diary_entries WHERE userId = ? AND deletedAt IS NULL AND (title LIKE '%' || ? || '%' OR content LIKE '%' || ? || '%') ORDER BY createdAt DESC"
    val flow_result: Flow<List<DiaryEntry>> = createFlow(__db, false, arrayOf("diary_entries")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // searchQuery is bound twice, once for each LIKE, because the SQL has a separate
        // placeholder for each.
        _argIndex = 2
        _stmt.bindText(_argIndex, searchQuery)
        _argIndex = 3
        _stmt.bindText(_argIndex, searchQuery)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHasRevisited: Int = getColumnIndexOrThrow(_stmt, "hasRevisited")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<DiaryEntry> = mutableListOf()
        while (_stmt.step()) {
          val _item: DiaryEntry
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpType: DiaryType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toDiaryType(_tmp)
          val _tmpHasRevisited: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasRevisited).toInt()
          _tmpHasRevisited = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _item = DiaryEntry(_tmpId,_tmpUserId,_tmpTitle,_tmpContent,_tmpType,_tmpHasRevisited,_tmpCreatedAt,_tmpUpdatedAt,_tmpServerId,_tmpDeletedAt)
          _result.add(_item)
        }
        _result
      }
    }
    return flow_result
  }

  /**
   * Returns null when the id does not exist, belongs to another user, or has been soft-deleted.
   */
  public override suspend fun getDiaryById(userId: String, id: Long): DiaryEntry? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM diary_entries WHERE userId = ? AND id = ? AND deletedAt IS NULL"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfHasRevisited: Int = getColumnIndexOrThrow(_stmt, "hasRevisited")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
      val _result: DiaryEntry?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpType: DiaryType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfType)
        _tmpType = __converters.toDiaryType(_tmp)
        val _tmpHasRevisited: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfHasRevisited).toInt()
        _tmpHasRevisited = _tmp_1 != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpServerId: String
        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _result = DiaryEntry(_tmpId,_tmpUserId,_tmpTitle,_tmpContent,_tmpType,_tmpHasRevisited,_tmpCreatedAt,_tmpUpdatedAt,_tmpServerId,_tmpDeletedAt)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Has no deletedAt filter, so a soft-deleted entry is still found by its serverId. If several
   * rows share the serverId, LIMIT 1 returns one of them, in no specified order.
   */
  public override suspend fun getByServerId(userId: String, serverId: String): DiaryEntry? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM diary_entries WHERE userId = ? AND serverId = ? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, serverId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfHasRevisited: Int = getColumnIndexOrThrow(_stmt, "hasRevisited")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
      val _result: DiaryEntry?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpType: DiaryType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfType)
        _tmpType = __converters.toDiaryType(_tmp)
        val _tmpHasRevisited: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfHasRevisited).toInt()
        _tmpHasRevisited = _tmp_1 != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpServerId: String
        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _result = DiaryEntry(_tmpId,_tmpUserId,_tmpTitle,_tmpContent,_tmpType,_tmpHasRevisited,_tmpCreatedAt,_tmpUpdatedAt,_tmpServerId,_tmpDeletedAt)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * The SQL is built before performSuspending because the number of placeholders depends on the
   * list. For example, three serverIds give "IN (?,?,?)", with userId bound at 1 and the ids at 2,
   * 3 and 4. Rows come back in no specified order and include soft-deleted ones.
   */
  public override suspend fun getByServerIds(userId: String, serverIds: List<String>): List<DiaryEntry> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM diary_entries WHERE userId = ? AND serverId IN (")
    val _inputSize: Int = serverIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // Binding starts at 2 because position 1 already holds userId, and it runs in list order
        // to match the placeholders appended above.
        for (_item: String in serverIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHasRevisited: Int = getColumnIndexOrThrow(_stmt, "hasRevisited")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _result: MutableList<DiaryEntry> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: DiaryEntry
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpType: DiaryType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toDiaryType(_tmp)
          val _tmpHasRevisited: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasRevisited).toInt()
          _tmpHasRevisited = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpServerId: String
          _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _item_1 = DiaryEntry(_tmpId,_tmpUserId,_tmpTitle,_tmpContent,_tmpType,_tmpHasRevisited,_tmpCreatedAt,_tmpUpdatedAt,_tmpServerId,_tmpDeletedAt)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * COUNT(*) always yields one row, so the else branch returning 0 only guards an empty result.
   * The count is read from column 0 and narrowed to Int.
   */
  public override suspend fun getDiaryCount(userId: String): Int =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM diary_entries WHERE userId = ? AND deletedAt IS NULL"
    _connection.prepare(_sql).use { _stmt ->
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
    }
  }

  /**
   * Only deletedAt is set; updatedAt stays as it was. The WHERE clause matches id alone, with no
   * userId check. The row then drops out of every query that filters deletedAt IS NULL, but
   * getByServerId and getByServerIds still return it.
   */
  public override suspend fun softDelete(id: Long, deletedAt: Long): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "UPDATE diary_entries SET deletedAt = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Parameter order follows the SQL: deletedAt first, then id. The Kotlin parameters come the
      // other way round, id first, as the DAO declares them and its callers pass them.
      _stmt.bindLong(_argIndex, deletedAt)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Sets hasRevisited to 1 and stamps updatedAt with the passed value. An id owned by another user
   * matches nothing, and a soft-deleted row is still updated because deletedAt is not checked.
   */
  public override suspend fun markDiaryAsRevisited(
    userId: String,
    id: Long,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE diary_entries SET hasRevisited = 1, updatedAt = ? WHERE userId = ? AND id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 2
      _stmt.bindText(_argIndex, userId)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * A hard delete scoped to the user, unlike softDelete, which keeps the row and marks it.
   */
  public override suspend fun deleteDiaryById(userId: String, id: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM diary_entries WHERE userId = ? AND id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Runs the same SQL with the same 0 fallback as getDiaryCount, so both return the same number
   * for a given user.
   */
  public override suspend fun countByUser(userId: String): Int = performSuspending(__db, true, false) {
      _connection ->
    val _sql: String = "SELECT COUNT(*) FROM diary_entries WHERE userId = ? AND deletedAt IS NULL"
    _connection.prepare(_sql).use { _stmt ->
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
    }
  }

  public companion object {
    /**
     * Returns an empty list because this class creates its own Converters instead of having one
     * supplied.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
