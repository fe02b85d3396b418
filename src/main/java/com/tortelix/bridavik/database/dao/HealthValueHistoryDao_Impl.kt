/*
 * Stores one health value per user and date string through Room, with no type converters because
 * the date is kept as plain text. Each query comes in two forms. The Flow version uses createFlow
 * on health_value_history and reruns after writes to that table. The suspend version reads once
 * with performSuspending. Writes go through a single OR REPLACE adapter or through plain DELETE
 * statements.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.HealthValueHistory
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * HealthValueHistoryDao over health_value_history, one value per user and yyyy-MM-dd date.
 */
class HealthValueHistoryDao_Impl(
    private val __db: RoomDatabase,
) : HealthValueHistoryDao {
    /**
     * OR REPLACE makes insertOrUpdate overwrite the existing row for the same key instead of
     * failing. The whole row is replaced, so updatedAt is whatever the caller passes.
     */
    private val __insertAdapterOfHealthValueHistory = object : EntityInsertAdapter<HealthValueHistory>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `health_value_history` (`userId`,`date`,`healthValue`,`updatedAt`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: HealthValueHistory) {
            statement.bindArgs(arrayOf(entity.userId, entity.date, entity.healthValue, entity.updatedAt))
        }
    }

    /**
     * The Flow emits the full list again after each change to the table, newest date first.
     */
    override fun getHealthValueHistory(userId: String): Flow<List<HealthValueHistory>> =
        createFlow(__db, false, arrayOf("health_value_history")) {
            it.queryList("SELECT * FROM health_value_history WHERE userId = ? ORDER BY date DESC", userId, read = ::readHistory)
        }

    override suspend fun getHealthValueHistoryOnce(userId: String): List<HealthValueHistory> = performSuspending(__db, true, false) {
        it.queryList("SELECT * FROM health_value_history WHERE userId = ? ORDER BY date DESC", userId, read = ::readHistory)
    }

    override fun getHealthValueByDateFlow(userId: String, date: String): Flow<HealthValueHistory?> =
        createFlow(__db, false, arrayOf("health_value_history")) {
            it.queryFirst("SELECT * FROM health_value_history WHERE userId = ? AND date = ? LIMIT 1", userId, date, read = ::readHistory)
        }

    /**
     * Only the healthValue column is selected and read at position 0. The result is null when the
     * user has no row for that date.
     */
    override suspend fun getHealthValueByDate(userId: String, date: String): Int? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT healthValue FROM health_value_history WHERE userId = ? AND date = ? LIMIT 1", userId, date) { s ->
            s.getLong(0).toInt()
        }
    }

    override fun getHealthValueInRangeFlow(userId: String, startDate: String, endDate: String): Flow<List<HealthValueHistory>> =
        createFlow(__db, false, arrayOf("health_value_history")) {
            // RANGE_SQL is shared with getHealthValueInRange, so both forms return the same
            // inclusive range in ascending date order.
            it.queryList(RANGE_SQL, userId, startDate, endDate, read = ::readHistory)
        }

    override suspend fun getHealthValueInRange(userId: String, startDate: String, endDate: String): List<HealthValueHistory> =
        performSuspending(__db, true, false) {
            it.queryList(RANGE_SQL, userId, startDate, endDate, read = ::readHistory)
        }

    override suspend fun getLatestHealthValue(userId: String): HealthValueHistory? = performSuspending(__db, true, false) {
        // Descending order on the yyyy-MM-dd text picks the latest calendar date. That order
        // depends on every stored date using that zero-padded form.
        it.queryFirst("SELECT * FROM health_value_history WHERE userId = ? ORDER BY date DESC LIMIT 1", userId, read = ::readHistory)
    }

    override suspend fun insertOrUpdate(healthValueHistory: HealthValueHistory) = performSuspending(__db, false, true) {
        __insertAdapterOfHealthValueHistory.insert(it, healthValueHistory)
    }

    override suspend fun deleteByUserIdAndDate(userId: String, date: String) = performSuspending(__db, false, true) {
        // A missing user and date pair deletes nothing and raises no error.
        it.execute("DELETE FROM health_value_history WHERE userId = ? AND date = ?", userId, date)
        Unit
    }

    override suspend fun deleteAllByUserId(userId: String) = performSuspending(__db, false, true) {
        it.execute("DELETE FROM health_value_history WHERE userId = ?", userId)
        Unit
    }

    private fun readHistory(statement: SQLiteStatement) = HealthValueHistory(
        userId = statement.text("userId"),
        date = statement.text("date"),
        healthValue = statement.int("healthValue"),
        updatedAt = statement.long("updatedAt"),
    )

    companion object {
        private const val RANGE_SQL =
            "SELECT * FROM health_value_history WHERE userId = ? AND date BETWEEN ? AND ? ORDER BY date ASC"

        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
