package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.ExperimentalRoomApi
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.tortelix.bridavik.database.entities.RecoveryDisplaySnapshot
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("ANNOTATION_TARGETS_NON_EXISTENT_ACCESSOR")
@Generated(value = ["androidx.room.RoomProcessor"])
@OptIn(markerClass = [ExperimentalRoomApi::class])
class RecoveryDisplaySnapshotDao_Impl(
    __db: RoomDatabase,
) : RecoveryDisplaySnapshotDao {
  private val db: RoomDatabase

  private val __insertAdapterOfRecoveryDisplaySnapshot:
      EntityInsertAdapter<RecoveryDisplaySnapshot>
  init {
    this.db = __db
    this.__insertAdapterOfRecoveryDisplaySnapshot =
        RecoveryDisplaySnapshotInsertAdapter()
  }

  public override suspend fun upsert(snapshot: RecoveryDisplaySnapshot): Unit = performSuspending(db, false, true) { _connection ->
    RecoveryDisplaySnapshotDao_Impl.upsertOnConnection(this,
      snapshot, _connection)
  }

  public override suspend fun updateRecommendation(
    userId: String,
    recommendationJson: String?,
    updatedAt: Long,
  ): Int = performSuspending(db, false, true) { _connection ->
    updateRecommendationOnConnection(recommendationJson, updatedAt, userId, _connection)
  }

  public override suspend fun markDirty(userId: String, updatedAt: Long): Unit = performSuspending(db, false, true) { _connection ->
    markDirtyOnConnection(userId, updatedAt, _connection)
  }

  public override suspend fun deleteByUser(userId: String): Unit = performSuspending(db, false, true) { _connection ->
    deleteByUserOnConnection(userId, _connection)
  }

  public override suspend fun getByUser(userId: String): RecoveryDisplaySnapshot? = performSuspending(db, true, false) { _connection ->
    getByUserOnConnection(userId, _connection)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    @JvmStatic
    private fun upsertOnConnection(
      _this: RecoveryDisplaySnapshotDao_Impl,
      snapshot: RecoveryDisplaySnapshot,
      _connection: SQLiteConnection,
    ): Unit {
      _this.__insertAdapterOfRecoveryDisplaySnapshot.insert(_connection, snapshot)
    }

    @JvmStatic
    private fun updateRecommendationOnConnection(
      recommendationJson: String?,
      updatedAt: Long,
      userId: String,
      _connection: SQLiteConnection,
    ): Int {
      val _sql: String = "UPDATE recovery_display_snapshot SET recommendationJson = ?, updatedAt = ? WHERE userId = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        if (recommendationJson == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, recommendationJson)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
        return getTotalChangedRows(_connection)
      }
    }

    @JvmStatic
    private fun markDirtyOnConnection(
      userId: String,
      updatedAt: Long,
      _connection: SQLiteConnection,
    ): Unit {
      val _sql: String = "UPDATE recovery_display_snapshot SET sourceDirty = 1, updatedAt = ? WHERE userId = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      }
    }

    @JvmStatic
    private fun deleteByUserOnConnection(userId: String, _connection: SQLiteConnection): Unit {
      val _sql: String = "DELETE FROM recovery_display_snapshot WHERE userId = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      }
    }

    @JvmStatic
    private fun getByUserOnConnection(userId: String, _connection: SQLiteConnection):
        RecoveryDisplaySnapshot? {
      val _sql: String = "SELECT * FROM recovery_display_snapshot WHERE userId = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfOverallPercent: Int = getColumnIndexOrThrow(_stmt, "overallPercent")
        val _columnIndexOfQuitDays: Int = getColumnIndexOrThrow(_stmt, "quitDays")
        val _columnIndexOfTodayScore: Int = getColumnIndexOrThrow(_stmt, "todayScore")
        val _columnIndexOfBetterThanPercent: Int = getColumnIndexOrThrow(_stmt,
            "betterThanPercent")
        val _columnIndexOfSystemsJson: Int = getColumnIndexOrThrow(_stmt, "systemsJson")
        val _columnIndexOfTriggerRiskScore: Int = getColumnIndexOrThrow(_stmt, "triggerRiskScore")
        val _columnIndexOfTriggerRiskLevel: Int = getColumnIndexOrThrow(_stmt, "triggerRiskLevel")
        val _columnIndexOfRiskItemsJson: Int = getColumnIndexOrThrow(_stmt, "riskItemsJson")
        val _columnIndexOfRelapseRiskFactorsJson: Int = getColumnIndexOrThrow(_stmt,
            "relapseRiskFactorsJson")
        val _columnIndexOfRelapseRiskTrendJson: Int = getColumnIndexOrThrow(_stmt,
            "relapseRiskTrendJson")
        val _columnIndexOfRelapseRiskTriggerLabel: Int = getColumnIndexOrThrow(_stmt,
            "relapseRiskTriggerLabel")
        val _columnIndexOfIsRiskInsufficientData: Int = getColumnIndexOrThrow(_stmt,
            "isRiskInsufficientData")
        val _columnIndexOfKeyFactsJson: Int = getColumnIndexOrThrow(_stmt, "keyFactsJson")
        val _columnIndexOfAddictionProfileJson: Int = getColumnIndexOrThrow(_stmt,
            "addictionProfileJson")
        val _columnIndexOfTodaySuggestion: Int = getColumnIndexOrThrow(_stmt, "todaySuggestion")
        val _columnIndexOfRecommendationJson: Int = getColumnIndexOrThrow(_stmt,
            "recommendationJson")
        val _columnIndexOfCalculatedDate: Int = getColumnIndexOrThrow(_stmt, "calculatedDate")
        val _columnIndexOfModelVersion: Int = getColumnIndexOrThrow(_stmt, "modelVersion")
        val _columnIndexOfSourceDirty: Int = getColumnIndexOrThrow(_stmt, "sourceDirty")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: RecoveryDisplaySnapshot?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpOverallPercent: Int
          _tmpOverallPercent = _stmt.getLong(_columnIndexOfOverallPercent).toInt()
          val _tmpQuitDays: Int
          _tmpQuitDays = _stmt.getLong(_columnIndexOfQuitDays).toInt()
          val _tmpTodayScore: Int
          _tmpTodayScore = _stmt.getLong(_columnIndexOfTodayScore).toInt()
          val _tmpBetterThanPercent: Int
          _tmpBetterThanPercent = _stmt.getLong(_columnIndexOfBetterThanPercent).toInt()
          val _tmpSystemsJson: String
          _tmpSystemsJson = _stmt.getText(_columnIndexOfSystemsJson)
          val _tmpTriggerRiskScore: Int
          _tmpTriggerRiskScore = _stmt.getLong(_columnIndexOfTriggerRiskScore).toInt()
          val _tmpTriggerRiskLevel: String
          _tmpTriggerRiskLevel = _stmt.getText(_columnIndexOfTriggerRiskLevel)
          val _tmpRiskItemsJson: String
          _tmpRiskItemsJson = _stmt.getText(_columnIndexOfRiskItemsJson)
          val _tmpRelapseRiskFactorsJson: String
          _tmpRelapseRiskFactorsJson = _stmt.getText(_columnIndexOfRelapseRiskFactorsJson)
          val _tmpRelapseRiskTrendJson: String
          _tmpRelapseRiskTrendJson = _stmt.getText(_columnIndexOfRelapseRiskTrendJson)
          val _tmpRelapseRiskTriggerLabel: String?
          if (_stmt.isNull(_columnIndexOfRelapseRiskTriggerLabel)) {
            _tmpRelapseRiskTriggerLabel = null
          } else {
            _tmpRelapseRiskTriggerLabel = _stmt.getText(_columnIndexOfRelapseRiskTriggerLabel)
          }
          val _tmpIsRiskInsufficientData: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRiskInsufficientData).toInt()
          _tmpIsRiskInsufficientData = _tmp != 0
          val _tmpKeyFactsJson: String
          _tmpKeyFactsJson = _stmt.getText(_columnIndexOfKeyFactsJson)
          val _tmpAddictionProfileJson: String
          _tmpAddictionProfileJson = _stmt.getText(_columnIndexOfAddictionProfileJson)
          val _tmpTodaySuggestion: String
          _tmpTodaySuggestion = _stmt.getText(_columnIndexOfTodaySuggestion)
          val _tmpRecommendationJson: String?
          if (_stmt.isNull(_columnIndexOfRecommendationJson)) {
            _tmpRecommendationJson = null
          } else {
            _tmpRecommendationJson = _stmt.getText(_columnIndexOfRecommendationJson)
          }
          val _tmpCalculatedDate: String
          _tmpCalculatedDate = _stmt.getText(_columnIndexOfCalculatedDate)
          val _tmpModelVersion: Int
          _tmpModelVersion = _stmt.getLong(_columnIndexOfModelVersion).toInt()
          val _tmpSourceDirty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfSourceDirty).toInt()
          _tmpSourceDirty = _tmp_1 != 0
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = RecoveryDisplaySnapshot(userId = _tmpUserId,
              overallPercent = _tmpOverallPercent, quitDays = _tmpQuitDays,
              todayScore = _tmpTodayScore, betterThanPercent = _tmpBetterThanPercent,
              systemsJson = _tmpSystemsJson, triggerRiskScore = _tmpTriggerRiskScore,
              triggerRiskLevel = _tmpTriggerRiskLevel, riskItemsJson = _tmpRiskItemsJson,
              relapseRiskFactorsJson = _tmpRelapseRiskFactorsJson,
              relapseRiskTrendJson = _tmpRelapseRiskTrendJson,
              relapseRiskTriggerLabel = _tmpRelapseRiskTriggerLabel,
              isRiskInsufficientData = _tmpIsRiskInsufficientData,
              keyFactsJson = _tmpKeyFactsJson, addictionProfileJson = _tmpAddictionProfileJson,
              todaySuggestion = _tmpTodaySuggestion, recommendationJson = _tmpRecommendationJson,
              calculatedDate = _tmpCalculatedDate, modelVersion = _tmpModelVersion,
              sourceDirty = _tmpSourceDirty, updatedAt = _tmpUpdatedAt)
        } else {
          _result = null
        }
        return _result
      }
    }
  }
}
