/*
 * Reads and writes rows of the audio_collection_history table through a RoomDatabase and maps each
 * row to an AudioCollectionHistory. Whole-entity writes go through four adapter objects that init
 * builds once and every call reuses. Every write runs in performSuspending with isReadOnly false
 * and inTransaction true. Every suspend read runs read-only without a transaction. Each query
 * prepares its SQL, binds arguments in placeholder order, looks up column positions by name, then
 * steps rows into entities. Rows are found either by id or by the userId, activity_collection_ID
 * and type columns.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import com.tortelix.bridavik.database.entities.AudioCollectionHistory
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class AudioCollectionHistoryDao_Impl(
  __db: RoomDatabase,
) : AudioCollectionHistoryDao {
  /**
   * Every method passes this database to performSuspending or createFlow, which supply the
   * connection the block works on.
   */
  private val __db: RoomDatabase

  /**
   * Used by insertIgnore: its statement skips rows that hit a constraint conflict.
   */
  private val __insertAdapterOfAudioCollectionHistory:
      EntityInsertAdapter<AudioCollectionHistory>

  /**
   * Used by upsert: its statement replaces conflicting rows instead of skipping them.
   */
  private val __upsertAdapterOfAudioCollectionHistory:
      EntityInsertAdapter<AudioCollectionHistory>

  /**
   * Used by delete: its statement matches on id alone.
   */
  private val __deleteAdapterOfAudioCollectionHistory:
      EntityDeleteOrUpdateAdapter<AudioCollectionHistory>

  /**
   * Used by update: its statement matches on id alone and overwrites every column.
   */
  private val __updateAdapterOfAudioCollectionHistory:
      EntityDeleteOrUpdateAdapter<AudioCollectionHistory>

  init {
    this.__db = __db
    this.__insertAdapterOfAudioCollectionHistory = AudioCollectionHistoryInsertAdapter()
    this.__upsertAdapterOfAudioCollectionHistory = AudioCollectionHistoryUpsertAdapter()
    this.__deleteAdapterOfAudioCollectionHistory = AudioCollectionHistoryDeleteAdapter()
    this.__updateAdapterOfAudioCollectionHistory = AudioCollectionHistoryUpdateAdapter()
  }

  /**
   * Returns the id from insertAndReturnId, which is -1 when the conflict clause skipped the row,
   * not the id of the row already there.
   */
  public override suspend fun insertIgnore(history: AudioCollectionHistory): Long =
      performSuspending(__db, false, true) { connection ->
    __insertAdapterOfAudioCollectionHistory.insertAndReturnId(connection, history)
  }

  /**
   * Returns the id of the row just inserted. For an entity whose id is 0, the upsert adapter
   * writes NULL in the id column.
   */
  public override suspend fun upsert(history: AudioCollectionHistory): Long =
      performSuspending(__db, false, true) { connection ->
    __upsertAdapterOfAudioCollectionHistory.insertAndReturnId(connection, history)
  }

  /**
   * Removes the row whose id equals history.id. If no row has that id, nothing changes and no
   * error is raised.
   */
  public override suspend fun delete(history: AudioCollectionHistory): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfAudioCollectionHistory.handle(_connection, history)
  }

  /**
   * Rows are matched on history.id. If no row matches, nothing is written. A constraint violation
   * aborts the statement with an exception.
   */
  public override suspend fun update(history: AudioCollectionHistory): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAudioCollectionHistory.handle(_connection, history)
  }

  /**
   * Changes only collection_progress and updatedAt, on rows matching all three keys. createdAt and
   * id are left as they were. If no row matches, nothing is written.
   */
  public override suspend fun updateProgress(
    userId: String,
    collectionId: String,
    type: String,
    progress: Int,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE audio_collection_history SET collection_progress = ?, updatedAt = ? WHERE userId = ? AND activity_collection_ID = ? AND type = ?"
    // Binding is by position, so progress, updatedAt, userId, collectionId and type must stay in
    // the order of the placeholders in _sql.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, progress.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, userId)
      _argIndex = 4
      _stmt.bindText(_argIndex, collectionId)
      _argIndex = 5
      _stmt.bindText(_argIndex, type)
      // Runs the UPDATE once. The number of changed rows is not read, so the caller cannot tell a
      // miss from a hit.
      _stmt.step()
    }
  }

  /**
   * Returns null when no row has this id.
   */
  public override suspend fun getById(id: Long): AudioCollectionHistory? {
    val _sql: String = "SELECT * FROM audio_collection_history WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Each column is resolved by name in the result set, so a renamed or missing column throws
        // here rather than reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfActivityCollectionId: Int = getColumnIndexOrThrow(_stmt,
            "activity_collection_ID")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCollectionProgress: Int = getColumnIndexOrThrow(_stmt,
            "collection_progress")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: AudioCollectionHistory?
        if (_stmt.step()) {
          // collection_progress is read as a Long and narrowed with toInt, keeping the low 32
          // bits. For example, 4294967301 (2^32 + 5) becomes 5.
          _result = AudioCollectionHistory(
            id = _stmt.getLong(_columnIndexOfId),
            userId = _stmt.getText(_columnIndexOfUserId),
            activityCollectionId = _stmt.getText(_columnIndexOfActivityCollectionId),
            type = _stmt.getText(_columnIndexOfType),
            collectionProgress = _stmt.getLong(_columnIndexOfCollectionProgress).toInt(),
            createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
            updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
          )
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * If several rows share the three keys, only the first one stepped is returned. If none do, the
   * result is null.
   */
  public override suspend fun getByUserAndCollectionAndType(
    userId: String,
    collectionId: String,
    type: String,
  ): AudioCollectionHistory? {
    val _sql: String =
        "SELECT * FROM audio_collection_history WHERE userId = ? AND activity_collection_ID = ? AND type = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, collectionId)
        _argIndex = 3
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfActivityCollectionId: Int = getColumnIndexOrThrow(_stmt,
            "activity_collection_ID")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCollectionProgress: Int = getColumnIndexOrThrow(_stmt,
            "collection_progress")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: AudioCollectionHistory?
        if (_stmt.step()) {
          _result = AudioCollectionHistory(
            id = _stmt.getLong(_columnIndexOfId),
            userId = _stmt.getText(_columnIndexOfUserId),
            activityCollectionId = _stmt.getText(_columnIndexOfActivityCollectionId),
            type = _stmt.getText(_columnIndexOfType),
            collectionProgress = _stmt.getLong(_columnIndexOfCollectionProgress).toInt(),
            createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
            updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
          )
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Returns rows of every type for one user and collection. With no ORDER BY, the list follows
   * SQLite's row order. An empty list means no match.
   */
  public override suspend fun getByUserAndCollection(userId: String,
      collectionId: String): List<AudioCollectionHistory> {
    val _sql: String =
        "SELECT * FROM audio_collection_history WHERE userId = ? AND activity_collection_ID = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, collectionId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfActivityCollectionId: Int = getColumnIndexOrThrow(_stmt,
            "activity_collection_ID")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCollectionProgress: Int = getColumnIndexOrThrow(_stmt,
            "collection_progress")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<AudioCollectionHistory> = mutableListOf()
        while (_stmt.step()) {
          val _item: AudioCollectionHistory
          _item = AudioCollectionHistory(
            id = _stmt.getLong(_columnIndexOfId),
            userId = _stmt.getText(_columnIndexOfUserId),
            activityCollectionId = _stmt.getText(_columnIndexOfActivityCollectionId),
            type = _stmt.getText(_columnIndexOfType),
            collectionProgress = _stmt.getLong(_columnIndexOfCollectionProgress).toInt(),
            createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
            updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
          )
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns all rows of one user, mapped the same way. The order is again unspecified.
   */
  public override suspend fun getByUserId(userId: String): List<AudioCollectionHistory> {
    val _sql: String = "SELECT * FROM audio_collection_history WHERE userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfActivityCollectionId: Int = getColumnIndexOrThrow(_stmt,
            "activity_collection_ID")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCollectionProgress: Int = getColumnIndexOrThrow(_stmt,
            "collection_progress")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<AudioCollectionHistory> = mutableListOf()
        while (_stmt.step()) {
          val _item: AudioCollectionHistory
          _item = AudioCollectionHistory(
            id = _stmt.getLong(_columnIndexOfId),
            userId = _stmt.getText(_columnIndexOfUserId),
            activityCollectionId = _stmt.getText(_columnIndexOfActivityCollectionId),
            type = _stmt.getText(_columnIndexOfType),
            collectionProgress = _stmt.getLong(_columnIndexOfCollectionProgress).toInt(),
            createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
            updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
          )
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * The method is not suspend. It returns a Flow that runs the query when collected and again
   * whenever Room sees a write to audio_collection_history. Each run emits the whole list, newest
   * updatedAt first.
   */
  public override fun getByUserIdFlow(userId: String): Flow<List<AudioCollectionHistory>> {
    val _sql: String = "SELECT * FROM audio_collection_history WHERE userId = ? ORDER BY updatedAt DESC"
    // The false argument means the query is not wrapped in a transaction. The array names the
    // table whose changes trigger a new emission.
    return createFlow(__db, false, arrayOf("audio_collection_history")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfActivityCollectionId: Int = getColumnIndexOrThrow(_stmt,
            "activity_collection_ID")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCollectionProgress: Int = getColumnIndexOrThrow(_stmt,
            "collection_progress")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<AudioCollectionHistory> = mutableListOf()
        while (_stmt.step()) {
          val _item: AudioCollectionHistory
          _item = AudioCollectionHistory(
            id = _stmt.getLong(_columnIndexOfId),
            userId = _stmt.getText(_columnIndexOfUserId),
            activityCollectionId = _stmt.getText(_columnIndexOfActivityCollectionId),
            type = _stmt.getText(_columnIndexOfType),
            collectionProgress = _stmt.getLong(_columnIndexOfCollectionProgress).toInt(),
            createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
            updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
          )
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns null both when no row matches and when the matching row holds NULL in
   * collection_progress, so callers cannot tell these cases apart.
   */
  public override suspend fun getProgress(
    userId: String,
    collectionId: String,
    type: String,
  ): Int? {
    val _sql: String =
        "SELECT collection_progress FROM audio_collection_history WHERE userId = ? AND activity_collection_ID = ? AND type = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, collectionId)
        _argIndex = 3
        _stmt.bindText(_argIndex, type)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // A stored value is narrowed the same way as in the entity mappers.
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Returns the number of rows deleted. getTotalChangedRows reads the count left by the statement
   * just stepped on this connection, so it must follow step directly.
   */
  public override suspend fun deleteByUserAndCollection(userId: String, collectionId: String):
      Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE FROM audio_collection_history WHERE userId = ? AND activity_collection_ID = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, collectionId)
      _stmt.step()
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Deletes a user's rows across all collections and types. Returns the count deleted, which is 0
   * if the user had none.
   */
  public override suspend fun deleteByUserId(userId: String): Int = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM audio_collection_history WHERE userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Returns the matching row count rather than a Boolean. 0 means absent, and a value above 1
   * means several rows share the three keys.
   */
  public override suspend fun exists(
    userId: String,
    collectionId: String,
    type: String,
  ): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM audio_collection_history WHERE userId = ? AND activity_collection_ID = ? AND type = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, collectionId)
        _argIndex = 3
        _stmt.bindText(_argIndex, type)
        val _result: Int
        if (_stmt.step()) {
          // The count comes from column 0, narrowed to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      }
    }
  }

  /**
   * The list is empty, so no type converters are needed to map these columns.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
