package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.AbstinenceLegacyBaselineOutbox
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AbstinenceLegacyBaselineOutboxDao_Impl(
  __db: RoomDatabase,
) : AbstinenceLegacyBaselineOutboxDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAbstinenceLegacyBaselineOutbox:
      EntityInsertAdapter<AbstinenceLegacyBaselineOutbox>

  private val __updateAdapterOfAbstinenceLegacyBaselineOutbox:
      EntityDeleteOrUpdateAdapter<AbstinenceLegacyBaselineOutbox>

  init {
    this.__db = __db
    this.__insertAdapterOfAbstinenceLegacyBaselineOutbox = object :
        EntityInsertAdapter<AbstinenceLegacyBaselineOutbox>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `abstinence_legacy_baseline_outbox` (`requestId`,`userId`,`metric`,`migrationVersion`,`startedAt`,`sourceDeviceId`,`migrationCutoffAt`,`status`,`attemptCount`,`lastErrorCode`,`createdAt`,`updatedAt`,`acceptedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AbstinenceLegacyBaselineOutbox) {
        statement.bindText(1, entity.requestId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.metric)
        statement.bindLong(4, entity.migrationVersion.toLong())
        statement.bindLong(5, entity.startedAt)
        statement.bindText(6, entity.sourceDeviceId)
        statement.bindLong(7, entity.migrationCutoffAt)
        statement.bindText(8, entity.status)
        statement.bindLong(9, entity.attemptCount.toLong())
        val _tmpLastErrorCode: String? = entity.lastErrorCode
        if (_tmpLastErrorCode == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLastErrorCode)
        }
        statement.bindLong(11, entity.createdAt)
        statement.bindLong(12, entity.updatedAt)
        val _tmpAcceptedAt: Long? = entity.acceptedAt
        if (_tmpAcceptedAt == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpAcceptedAt)
        }
      }
    }
    this.__updateAdapterOfAbstinenceLegacyBaselineOutbox = object :
        EntityDeleteOrUpdateAdapter<AbstinenceLegacyBaselineOutbox>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `abstinence_legacy_baseline_outbox` SET `requestId` = ?,`userId` = ?,`metric` = ?,`migrationVersion` = ?,`startedAt` = ?,`sourceDeviceId` = ?,`migrationCutoffAt` = ?,`status` = ?,`attemptCount` = ?,`lastErrorCode` = ?,`createdAt` = ?,`updatedAt` = ?,`acceptedAt` = ? WHERE `requestId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AbstinenceLegacyBaselineOutbox) {
        statement.bindText(1, entity.requestId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.metric)
        statement.bindLong(4, entity.migrationVersion.toLong())
        statement.bindLong(5, entity.startedAt)
        statement.bindText(6, entity.sourceDeviceId)
        statement.bindLong(7, entity.migrationCutoffAt)
        statement.bindText(8, entity.status)
        statement.bindLong(9, entity.attemptCount.toLong())
        val _tmpLastErrorCode: String? = entity.lastErrorCode
        if (_tmpLastErrorCode == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLastErrorCode)
        }
        statement.bindLong(11, entity.createdAt)
        statement.bindLong(12, entity.updatedAt)
        val _tmpAcceptedAt: Long? = entity.acceptedAt
        if (_tmpAcceptedAt == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpAcceptedAt)
        }
        statement.bindText(14, entity.requestId)
      }
    }
  }

  public override suspend fun get(
    userId: String,
    metric: String,
    migrationVersion: Int,
  ): AbstinenceLegacyBaselineOutbox? = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "SELECT * FROM abstinence_legacy_baseline_outbox WHERE userId = ? AND metric = ? AND migrationVersion = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, metric)
      _argIndex = 3
      _stmt.bindLong(_argIndex, migrationVersion.toLong())
      val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfMetric: Int = getColumnIndexOrThrow(_stmt, "metric")
      val _columnIndexOfMigrationVersion: Int = getColumnIndexOrThrow(_stmt, "migrationVersion")
      val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
      val _columnIndexOfSourceDeviceId: Int = getColumnIndexOrThrow(_stmt, "sourceDeviceId")
      val _columnIndexOfMigrationCutoffAt: Int = getColumnIndexOrThrow(_stmt, "migrationCutoffAt")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
      val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfAcceptedAt: Int = getColumnIndexOrThrow(_stmt, "acceptedAt")
      val _result: AbstinenceLegacyBaselineOutbox?
      if (_stmt.step()) {
        val _tmpRequestId: String
        _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
        val _tmpUserId: String
        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        val _tmpMetric: String
        _tmpMetric = _stmt.getText(_columnIndexOfMetric)
        val _tmpMigrationVersion: Int
        _tmpMigrationVersion = _stmt.getLong(_columnIndexOfMigrationVersion).toInt()
        val _tmpStartedAt: Long
        _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
        val _tmpSourceDeviceId: String
        _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
        val _tmpMigrationCutoffAt: Long
        _tmpMigrationCutoffAt = _stmt.getLong(_columnIndexOfMigrationCutoffAt)
        val _tmpStatus: String
        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
        val _tmpAttemptCount: Int
        _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
        val _tmpLastErrorCode: String?
        if (_stmt.isNull(_columnIndexOfLastErrorCode)) {
          _tmpLastErrorCode = null
        } else {
          _tmpLastErrorCode = _stmt.getText(_columnIndexOfLastErrorCode)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpAcceptedAt: Long?
        if (_stmt.isNull(_columnIndexOfAcceptedAt)) {
          _tmpAcceptedAt = null
        } else {
          _tmpAcceptedAt = _stmt.getLong(_columnIndexOfAcceptedAt)
        }
        _result =
            AbstinenceLegacyBaselineOutbox(_tmpRequestId, _tmpUserId, _tmpMetric, _tmpMigrationVersion,
                _tmpStartedAt, _tmpSourceDeviceId, _tmpMigrationCutoffAt, _tmpStatus, _tmpAttemptCount,
                _tmpLastErrorCode, _tmpCreatedAt, _tmpUpdatedAt, _tmpAcceptedAt)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun insert(outbox: AbstinenceLegacyBaselineOutbox): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfAbstinenceLegacyBaselineOutbox.insert(_connection, outbox)
  }

  public override suspend fun update(outbox: AbstinenceLegacyBaselineOutbox): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfAbstinenceLegacyBaselineOutbox.handle(_connection, outbox)
    _result
  }

  public override suspend fun countConflictsByUser(userId: String): Int = performSuspending(__db,
      true, false) { _connection ->
    val _sql: String =
        "SELECT COUNT(*) FROM abstinence_legacy_baseline_outbox WHERE userId = ? AND status = 'conflict'"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _result: Int
      if (_stmt.step()) {
        _result = _stmt.getLong(0).toInt()
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteByUser(userId: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM abstinence_legacy_baseline_outbox WHERE userId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getOrInsert(outbox: AbstinenceLegacyBaselineOutbox):
      AbstinenceLegacyBaselineOutbox = performInTransactionSuspending(__db) {
    super@AbstinenceLegacyBaselineOutboxDao_Impl.getOrInsert(outbox)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
