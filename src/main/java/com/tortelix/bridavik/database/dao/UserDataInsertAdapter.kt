/*
 * Binds a UserData entity to the fourteen placeholders of an INSERT OR REPLACE statement on
 * user_data, so a row whose key already exists is removed and written again instead of failing.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.UserData

class UserDataInsertAdapter : EntityInsertAdapter<UserData>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `user_data` (`id`,`userId`,`quittr_date`,`install_date`,`quitReason`,`maxQuittrDays`,`lastUpdated`,`dailyReportCompleted`,`lastTaskResetDate`,`pornTrackingStartTime`,`masturbationTrackingStartTime`,`serverId`,`syncUpdatedAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: UserData) {
        // The placeholder positions follow the column list in createQuery, and Int fields are
        // widened to Long.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.userId)
        statement.bindLong(3, entity.quittrDate)
        statement.bindLong(4, entity.installDate)
        statement.bindText(5, entity.quitReason)
        statement.bindLong(6, entity.maxQuittrDays.toLong())
        statement.bindLong(7, entity.lastUpdated)
        // The boolean is stored as 1 or 0.
        statement.bindLong(8, if (entity.dailyReportCompleted) 1L else 0L)
        statement.bindText(9, entity.lastTaskResetDate)
        statement.bindLong(10, entity.pornTrackingStartTime)
        statement.bindLong(11, entity.masturbationTrackingStartTime)
        statement.bindText(12, entity.serverId)
        statement.bindLong(13, entity.syncUpdatedAt)
        // deletedAt is the only nullable field bound here, and a null value is written as SQL
        // NULL.
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpDeletedAt)
        }
    }
}
