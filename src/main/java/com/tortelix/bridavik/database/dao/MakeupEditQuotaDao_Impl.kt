/*
 * Records each used makeup edit as a row with a user, a year-month and a target date, and reads
 * back the dates a user has used in a month. The insert adapter binds those three fields into an
 * INSERT OR IGNORE statement. Both methods reach the database through performSuspending: the
 * insert runs inside a write transaction and the query runs as a read.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.MakeupEditQuota
import kotlin.reflect.KClass

public class MakeupEditQuotaDao_Impl(
  __db: RoomDatabase,
) : MakeupEditQuotaDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfMakeupEditQuota: EntityInsertAdapter<MakeupEditQuota>
  init {
    this.__db = __db
    this.__insertAdapterOfMakeupEditQuota = object : EntityInsertAdapter<MakeupEditQuota>() {
      // OR IGNORE makes an insert that breaks a uniqueness constraint be skipped instead of
      // throwing.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `makeup_edit_quota` (`userId`,`yearMonth`,`targetDate`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MakeupEditQuota) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.yearMonth)
        statement.bindText(3, entity.targetDate)
      }
    }
  }

  public override suspend fun insert(quota: MakeupEditQuota): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMakeupEditQuota.insertAndReturnId(_connection, quota)
  }

  public override suspend fun usedDates(userId: String, yearMonth: String): List<String> {
    val _sql: String = "SELECT targetDate FROM makeup_edit_quota WHERE userId = ? AND yearMonth = ? ORDER BY targetDate ASC"
    // The result is an empty list when the user has no row for that month. The finally block
    // closes the statement even if stepping fails.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, yearMonth)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
