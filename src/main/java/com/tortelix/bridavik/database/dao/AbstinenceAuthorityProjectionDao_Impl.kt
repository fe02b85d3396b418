package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.tortelix.bridavik.database.entities.AbstinenceAuthorityProjection
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
class AbstinenceAuthorityProjectionDao_Impl(
  __db: RoomDatabase,
) : AbstinenceAuthorityProjectionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAbstinenceAuthorityProjection:
      EntityInsertAdapter<AbstinenceAuthorityProjection>
  init {
    this.__db = __db
    this.__insertAdapterOfAbstinenceAuthorityProjection = object :
        EntityInsertAdapter<AbstinenceAuthorityProjection>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `abstinence_authority_projection` (`userId`,`metric`,`authorityState`,`startedAt`,`calculatedAt`,`elapsedDays`,`algorithmVersion`,`factHighWatermark`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AbstinenceAuthorityProjection) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.metric)
        statement.bindText(3, entity.authorityState)
        statement.bindLong(4, entity.startedAt)
        statement.bindLong(5, entity.calculatedAt)
        statement.bindLong(6, entity.elapsedDays)
        statement.bindText(7, entity.algorithmVersion)
        statement.bindLong(8, entity.factHighWatermark)
        statement.bindLong(9, entity.updatedAt)
      }
    }
  }

  public override suspend fun upsert(projection: AbstinenceAuthorityProjection): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfAbstinenceAuthorityProjection.insert(_connection, projection)
  }

  public override suspend fun get(userId: String, metric: String): AbstinenceAuthorityProjection?  {
    val _sql: String = "SELECT * FROM abstinence_authority_projection WHERE userId = ? AND metric = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, metric)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfMetric: Int = getColumnIndexOrThrow(_stmt, "metric")
        val _columnIndexOfAuthorityState: Int = getColumnIndexOrThrow(_stmt, "authorityState")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
        val _columnIndexOfCalculatedAt: Int = getColumnIndexOrThrow(_stmt, "calculatedAt")
        val _columnIndexOfElapsedDays: Int = getColumnIndexOrThrow(_stmt, "elapsedDays")
        val _columnIndexOfAlgorithmVersion: Int = getColumnIndexOrThrow(_stmt, "algorithmVersion")
        val _columnIndexOfFactHighWatermark: Int = getColumnIndexOrThrow(_stmt, "factHighWatermark")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: AbstinenceAuthorityProjection?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpMetric: String
          _tmpMetric = _stmt.getText(_columnIndexOfMetric)
          val _tmpAuthorityState: String
          _tmpAuthorityState = _stmt.getText(_columnIndexOfAuthorityState)
          val _tmpStartedAt: Long
          _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
          val _tmpCalculatedAt: Long
          _tmpCalculatedAt = _stmt.getLong(_columnIndexOfCalculatedAt)
          val _tmpElapsedDays: Long
          _tmpElapsedDays = _stmt.getLong(_columnIndexOfElapsedDays)
          val _tmpAlgorithmVersion: String
          _tmpAlgorithmVersion = _stmt.getText(_columnIndexOfAlgorithmVersion)
          val _tmpFactHighWatermark: Long
          _tmpFactHighWatermark = _stmt.getLong(_columnIndexOfFactHighWatermark)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result =
              AbstinenceAuthorityProjection(_tmpUserId,_tmpMetric,_tmpAuthorityState,_tmpStartedAt,_tmpCalculatedAt,_tmpElapsedDays,_tmpAlgorithmVersion,_tmpFactHighWatermark,_tmpUpdatedAt)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observe(userId: String, metric: String): Flow<AbstinenceAuthorityProjection?> {
    val _sql: String = "SELECT * FROM abstinence_authority_projection WHERE userId = ? AND metric = ?"
    return createFlow(__db, false, arrayOf("abstinence_authority_projection"), {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, metric)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfMetric: Int = getColumnIndexOrThrow(_stmt, "metric")
        val _columnIndexOfAuthorityState: Int = getColumnIndexOrThrow(_stmt, "authorityState")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
        val _columnIndexOfCalculatedAt: Int = getColumnIndexOrThrow(_stmt, "calculatedAt")
        val _columnIndexOfElapsedDays: Int = getColumnIndexOrThrow(_stmt, "elapsedDays")
        val _columnIndexOfAlgorithmVersion: Int = getColumnIndexOrThrow(_stmt, "algorithmVersion")
        val _columnIndexOfFactHighWatermark: Int = getColumnIndexOrThrow(_stmt, "factHighWatermark")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: AbstinenceAuthorityProjection?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpMetric: String
          _tmpMetric = _stmt.getText(_columnIndexOfMetric)
          val _tmpAuthorityState: String
          _tmpAuthorityState = _stmt.getText(_columnIndexOfAuthorityState)
          val _tmpStartedAt: Long
          _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
          val _tmpCalculatedAt: Long
          _tmpCalculatedAt = _stmt.getLong(_columnIndexOfCalculatedAt)
          val _tmpElapsedDays: Long
          _tmpElapsedDays = _stmt.getLong(_columnIndexOfElapsedDays)
          val _tmpAlgorithmVersion: String
          _tmpAlgorithmVersion = _stmt.getText(_columnIndexOfAlgorithmVersion)
          val _tmpFactHighWatermark: Long
          _tmpFactHighWatermark = _stmt.getLong(_columnIndexOfFactHighWatermark)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result =
              AbstinenceAuthorityProjection(_tmpUserId,_tmpMetric,_tmpAuthorityState,_tmpStartedAt,_tmpCalculatedAt,_tmpElapsedDays,_tmpAlgorithmVersion,_tmpFactHighWatermark,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  public override suspend fun deleteByUser(userId: String) {
    val _sql: String = "DELETE FROM abstinence_authority_projection WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
