package com.tortelix.bridavik.database.dao

import androidx.room.b_2
import com.tortelix.bridavik.database.entities.UserData

/**
 * Binds the same 14 columns in the same order as UserDataInsertAdapter, plus the key in position
 * 15.
 */
class UserDataUpdateAdapter : b_2<UserData>() {
    /**
     * OR ABORT undoes this statement's changes on a constraint failure and raises an error.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `user_data` SET `id` = ?,`userId` = ?,`quittr_date` = ?,`install_date` = ?,`quitReason` = ?,`maxQuittrDays` = ?,`lastUpdated` = ?,`dailyReportCompleted` = ?,`lastTaskResetDate` = ?,`pornTrackingStartTime` = ?,`masturbationTrackingStartTime` = ?,`serverId` = ?,`syncUpdatedAt` = ?,`deletedAt` = ? WHERE `id` = ?"

    override fun bind(statement: a9.c_2, entity: UserData) {
        statement.b(1, entity.id.toLong())
        statement.E(2, entity.userId)
        statement.b(3, entity.quittrDate)
        statement.b(4, entity.installDate)
        statement.E(5, entity.quitReason)
        statement.b(6, entity.maxQuittrDays.toLong())
        statement.b(7, entity.lastUpdated)
        statement.b(8, if (entity.dailyReportCompleted) 1L else 0L)
        statement.E(9, entity.lastTaskResetDate)
        statement.b(10, entity.pornTrackingStartTime)
        statement.b(11, entity.masturbationTrackingStartTime)
        statement.E(12, entity.serverId)
        statement.b(13, entity.syncUpdatedAt)
        // A null deletedAt takes a separate call at position 14.
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.c(14)
        } else {
          statement.b(14, _tmpDeletedAt)
        }
        // Position 15 is the WHERE id and gets the same value as position 1, so this statement
        // never changes a row's id.
        statement.b(15, entity.id.toLong())
    }
}
