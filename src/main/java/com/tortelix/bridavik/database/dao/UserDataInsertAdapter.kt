package com.tortelix.bridavik.database.dao

import androidx.room.c_2
import com.tortelix.bridavik.database.entities.UserData

/**
 * The column order in createQuery and bind positions 1 to 14 must match, so a new column needs
 * both.
 */
class UserDataInsertAdapter : c_2<UserData>() {
    /**
     * OR REPLACE removes a row with the same id and writes this one in its place.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `user_data` (`id`,`userId`,`quittr_date`,`install_date`,`quitReason`,`maxQuittrDays`,`lastUpdated`,`dailyReportCompleted`,`lastTaskResetDate`,`pornTrackingStartTime`,`masturbationTrackingStartTime`,`serverId`,`syncUpdatedAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: a9.c_2, entity: UserData) {
        statement.b(1, entity.id.toLong())
        statement.E(2, entity.userId)
        statement.b(3, entity.quittrDate)
        statement.b(4, entity.installDate)
        statement.E(5, entity.quitReason)
        statement.b(6, entity.maxQuittrDays.toLong())
        statement.b(7, entity.lastUpdated)
        // Boolean stored as integer 1 or 0.
        statement.b(8, if (entity.dailyReportCompleted) 1L else 0L)
        statement.E(9, entity.lastTaskResetDate)
        statement.b(10, entity.pornTrackingStartTime)
        statement.b(11, entity.masturbationTrackingStartTime)
        statement.E(12, entity.serverId)
        statement.b(13, entity.syncUpdatedAt)
        // deletedAt is the only nullable column, so a null value takes a separate call at position
        // 14.
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.c(14)
        } else {
          statement.b(14, _tmpDeletedAt)
        }
    }
}
