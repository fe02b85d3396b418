/*
 * Binds a UserData entity to an UPDATE OR ABORT statement that rewrites every column of the row
 * whose id matches. On a constraint violation the statement aborts and leaves the row unchanged.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.UserData

class UserDataUpdateAdapter : EntityDeleteOrUpdateAdapter<UserData>() {
    override fun createQuery(): String = "UPDATE OR ABORT `user_data` SET `id` = ?,`userId` = ?,`quittr_date` = ?,`install_date` = ?,`quitReason` = ?,`maxQuittrDays` = ?,`lastUpdated` = ?,`dailyReportCompleted` = ?,`lastTaskResetDate` = ?,`pornTrackingStartTime` = ?,`masturbationTrackingStartTime` = ?,`serverId` = ?,`syncUpdatedAt` = ?,`deletedAt` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: UserData) {
        // Positions 1 to 14 use the same column order and conversions as the insert adapter: Int
        // is widened to Long and the boolean becomes 1 or 0.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.userId)
        statement.bindLong(3, entity.quittrDate)
        statement.bindLong(4, entity.installDate)
        statement.bindText(5, entity.quitReason)
        statement.bindLong(6, entity.maxQuittrDays.toLong())
        statement.bindLong(7, entity.lastUpdated)
        statement.bindLong(8, if (entity.dailyReportCompleted) 1L else 0L)
        statement.bindText(9, entity.lastTaskResetDate)
        statement.bindLong(10, entity.pornTrackingStartTime)
        statement.bindLong(11, entity.masturbationTrackingStartTime)
        statement.bindText(12, entity.serverId)
        statement.bindLong(13, entity.syncUpdatedAt)
        // A null deletedAt is written as SQL NULL, which clears any earlier soft delete on that
        // row.
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpDeletedAt)
        }
        // The 15th placeholder fills the WHERE id clause. Because entity.id is bound at both
        // position 1 and position 15, the row's id itself never changes.
        statement.bindLong(15, entity.id.toLong())
    }
}
