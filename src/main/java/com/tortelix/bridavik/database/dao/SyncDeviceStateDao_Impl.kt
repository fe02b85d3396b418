package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.ExperimentalRoomApi
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.tortelix.bridavik.database.entities.SyncDeviceState
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("ANNOTATION_TARGETS_NON_EXISTENT_ACCESSOR")
@Generated(value = ["androidx.room.RoomProcessor"])
@OptIn(markerClass = [ExperimentalRoomApi::class])
class SyncDeviceStateDao_Impl(
    __db: RoomDatabase,
) : SyncDeviceStateDao {
  private val db: RoomDatabase

  private val __insertAdapterOfSyncDeviceState: EntityInsertAdapter<SyncDeviceState>
  init {
    this.db = __db
    this.__insertAdapterOfSyncDeviceState = SyncDeviceStateInsertAdapter()
  }

  public override suspend fun insert(state: SyncDeviceState): Unit = performSuspending(db, false,
      true) { _connection ->
    SyncDeviceStateDao_Impl.insertOnConnection(this, state, _connection)
  }

  public override suspend fun getDeviceState(): SyncDeviceState? = performSuspending(db, true,
      false) { _connection ->
    getDeviceStateOnConnection(_connection)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    @JvmStatic
    private fun insertOnConnection(
      _this: SyncDeviceStateDao_Impl,
      state: SyncDeviceState,
      _connection: SQLiteConnection,
    ): Unit {
      _this.__insertAdapterOfSyncDeviceState.insert(_connection, state)
    }

    @JvmStatic
    private fun getDeviceStateOnConnection(_connection: SQLiteConnection): SyncDeviceState? {
      val _sql: String = "SELECT * FROM sync_device_state WHERE id = 'default' LIMIT 1"
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: SyncDeviceState?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = SyncDeviceState(id = _tmpId, deviceId = _tmpDeviceId, createdAt = _tmpCreatedAt)
        } else {
          _result = null
        }
        return _result
      }
    }
  }
}
