package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.ExperimentalRoomApi
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.tortelix.bridavik.database.entities.RecoveryProgressSnapshot
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("ANNOTATION_TARGETS_NON_EXISTENT_ACCESSOR")
@Generated(value = ["androidx.room.RoomProcessor"])
@OptIn(markerClass = [ExperimentalRoomApi::class])
class RecoveryProgressSnapshotDao_Impl(
    __db: RoomDatabase,
) : RecoveryProgressSnapshotDao {
  private val db: RoomDatabase

  private val __insertAdapterOfRecoveryProgressSnapshot:
      EntityInsertAdapter<RecoveryProgressSnapshot>
  init {
    this.db = __db
    this.__insertAdapterOfRecoveryProgressSnapshot =
        RecoveryProgressSnapshotInsertAdapter()
  }

  public override suspend fun upsert(snapshot: RecoveryProgressSnapshot): Unit = performSuspending(db, false, true) { _connection ->
    RecoveryProgressSnapshotDao_Impl.upsertOnConnection(this,
      snapshot, _connection)
  }

  public override suspend fun deleteByUser(userId: String): Unit = performSuspending(db, false, true) { _connection ->
    deleteByUserOnConnection(userId, _connection)
  }

  public override suspend fun getByUser(userId: String): RecoveryProgressSnapshot? = performSuspending(db, true, false) { _connection ->
    getByUserOnConnection(userId, _connection)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    @JvmStatic
    private fun upsertOnConnection(
      _this: RecoveryProgressSnapshotDao_Impl,
      snapshot: RecoveryProgressSnapshot,
      _connection: SQLiteConnection,
    ): Unit {
      _this.__insertAdapterOfRecoveryProgressSnapshot.insert(_connection, snapshot)
    }

    @JvmStatic
    private fun deleteByUserOnConnection(userId: String, _connection: SQLiteConnection): Unit {
      val _sql: String = "DELETE FROM recovery_progress_snapshot WHERE userId = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      }
    }

    @JvmStatic
    private fun getByUserOnConnection(userId: String, _connection: SQLiteConnection):
        RecoveryProgressSnapshot? {
      val _sql: String = "SELECT * FROM recovery_progress_snapshot WHERE userId = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfJourneyDaysHighWater: Int = getColumnIndexOrThrow(_stmt,
            "journeyDaysHighWater")
        val _columnIndexOfRelapseDaysHighWater: Int = getColumnIndexOrThrow(_stmt,
            "relapseDaysHighWater")
        val _columnIndexOfTotalCheckinsHighWater: Int = getColumnIndexOrThrow(_stmt,
            "totalCheckinsHighWater")
        val _columnIndexOfTotalNaturalDaysHighWater: Int = getColumnIndexOrThrow(_stmt,
            "totalNaturalDaysHighWater")
        val _columnIndexOfTotalDiariesHighWater: Int = getColumnIndexOrThrow(_stmt,
            "totalDiariesHighWater")
        val _columnIndexOfTotalEarlyRiseHighWater: Int = getColumnIndexOrThrow(_stmt,
            "totalEarlyRiseHighWater")
        val _columnIndexOfLastReconciledAt: Int = getColumnIndexOrThrow(_stmt, "lastReconciledAt")
        val _result: RecoveryProgressSnapshot?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpJourneyDaysHighWater: Int
          _tmpJourneyDaysHighWater = _stmt.getLong(_columnIndexOfJourneyDaysHighWater).toInt()
          val _tmpRelapseDaysHighWater: Int
          _tmpRelapseDaysHighWater = _stmt.getLong(_columnIndexOfRelapseDaysHighWater).toInt()
          val _tmpTotalCheckinsHighWater: Int
          _tmpTotalCheckinsHighWater = _stmt.getLong(_columnIndexOfTotalCheckinsHighWater).toInt()
          val _tmpTotalNaturalDaysHighWater: Int
          _tmpTotalNaturalDaysHighWater =
              _stmt.getLong(_columnIndexOfTotalNaturalDaysHighWater).toInt()
          val _tmpTotalDiariesHighWater: Int
          _tmpTotalDiariesHighWater = _stmt.getLong(_columnIndexOfTotalDiariesHighWater).toInt()
          val _tmpTotalEarlyRiseHighWater: Int
          _tmpTotalEarlyRiseHighWater = _stmt.getLong(_columnIndexOfTotalEarlyRiseHighWater).toInt()
          val _tmpLastReconciledAt: Long
          _tmpLastReconciledAt = _stmt.getLong(_columnIndexOfLastReconciledAt)
          _result = RecoveryProgressSnapshot(userId = _tmpUserId,
              journeyDaysHighWater = _tmpJourneyDaysHighWater,
              relapseDaysHighWater = _tmpRelapseDaysHighWater,
              totalCheckinsHighWater = _tmpTotalCheckinsHighWater,
              totalNaturalDaysHighWater = _tmpTotalNaturalDaysHighWater,
              totalDiariesHighWater = _tmpTotalDiariesHighWater,
              totalEarlyRiseHighWater = _tmpTotalEarlyRiseHighWater,
              lastReconciledAt = _tmpLastReconciledAt)
        } else {
          _result = null
        }
        return _result
      }
    }
  }
}
