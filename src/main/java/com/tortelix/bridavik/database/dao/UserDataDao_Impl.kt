package com.tortelix.bridavik.database.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.UserData
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * UserDataDao over user_data. A user's newest row (highest id) is the one the reads return.
 */
class UserDataDao_Impl(
    private val __db: RoomDatabase,
) : UserDataDao {
    private val __insertAdapterOfUserData = UserDataInsertAdapter()

    private val __updateAdapterOfUserData = UserDataUpdateAdapter()

    override fun getUserData(userId: String): Flow<UserData?> = createFlow(__db, false, arrayOf("user_data")) {
        it.queryFirst(LATEST_LIVE_SQL, userId, read = ::readUserData)
    }

    override suspend fun getUserDataOnce(userId: String): UserData? = performSuspending(__db, true, false) {
        it.queryFirst(LATEST_LIVE_SQL, userId, read = ::readUserData)
    }

    override suspend fun getAnyUserDataOnce(userId: String): UserData? = performSuspending(__db, true, false) {
        it.queryFirst(LATEST_SQL, userId, read = ::readUserData)
    }

    override suspend fun getByServerId(userId: String, serverId: String): UserData? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT * FROM user_data WHERE userId = ? AND serverId = ? LIMIT 1", userId, serverId, read = ::readUserData)
    }

    override suspend fun insertUserData(userData: UserData) = performSuspending(__db, false, true) {
        __insertAdapterOfUserData.insert(it, userData)
    }

    override suspend fun updateUserData(userData: UserData) = performSuspending(__db, false, true) {
        __updateAdapterOfUserData.handle(it, userData)
        Unit
    }

    override suspend fun deleteUserDataByUserId(userId: String) = write("DELETE FROM user_data WHERE userId = ?", userId)

    override suspend fun softDeleteByUserId(userId: String, deletedAt: Long) =
        write("UPDATE user_data SET deletedAt = ?, syncUpdatedAt = ? WHERE userId = ?", deletedAt, deletedAt, userId)

    override suspend fun getQuittrDate(userId: String): Long? = readColumn("quittr_date", userId) { it.getLong(0) }

    override suspend fun updateQuittrDate(userId: String, quittrDate: Long, updatedAt: Long) =
        write("UPDATE user_data SET quittr_date = ?, lastUpdated = ?, syncUpdatedAt = ? WHERE userId = ?", quittrDate, updatedAt, updatedAt, userId)

    override suspend fun getQuitReason(userId: String): String? = readColumn("quitReason", userId) { it.getText(0) }

    override suspend fun updateQuitReason(userId: String, quitReason: String, updatedAt: Long) =
        write("UPDATE user_data SET quitReason = ?, lastUpdated = ?, syncUpdatedAt = ? WHERE userId = ?", quitReason, updatedAt, updatedAt, userId)

    override suspend fun getMaxQuittrDays(userId: String): Int? = readColumn("maxQuittrDays", userId) { it.getLong(0).toInt() }

    override suspend fun updateMaxQuittrDays(userId: String, maxQuittrDays: Int, updatedAt: Long) =
        write("UPDATE user_data SET maxQuittrDays = ?, lastUpdated = ?, syncUpdatedAt = ? WHERE userId = ?", maxQuittrDays, updatedAt, updatedAt, userId)

    override suspend fun getDailyReportCompleted(userId: String): Boolean? =
        readColumn("dailyReportCompleted", userId) { it.getLong(0) != 0L }

    override suspend fun updateDailyReportCompleted(userId: String, dailyReportCompleted: Boolean, updatedAt: Long) =
        write("UPDATE user_data SET dailyReportCompleted = ?, lastUpdated = ?, syncUpdatedAt = ? WHERE userId = ?",
            dailyReportCompleted, updatedAt, updatedAt, userId)

    override suspend fun getLastTaskResetDate(userId: String): String? = readColumn("lastTaskResetDate", userId) { it.getText(0) }

    override suspend fun resetDailyTasks(userId: String, dailyReportCompleted: Boolean, lastTaskResetDate: String, updatedAt: Long) =
        write("UPDATE user_data SET dailyReportCompleted = ?, lastTaskResetDate = ?, lastUpdated = ?, syncUpdatedAt = ? WHERE userId = ?",
            dailyReportCompleted, lastTaskResetDate, updatedAt, updatedAt, userId)

    override suspend fun getInstallDate(userId: String): Long? = readColumn("install_date", userId) { it.getLong(0) }

    override suspend fun getPornTrackingStartTime(userId: String): Long? = readColumn("pornTrackingStartTime", userId) { it.getLong(0) }

    override suspend fun getMasturbationTrackingStartTime(userId: String): Long? =
        readColumn("masturbationTrackingStartTime", userId) { it.getLong(0) }

    override suspend fun updateInstallDate(userId: String, installDate: Long, updatedAt: Long) =
        write("UPDATE user_data SET install_date = ?, lastUpdated = ?, syncUpdatedAt = ? WHERE userId = ?", installDate, updatedAt, updatedAt, userId)

    override suspend fun updateTrackingStartTimes(userId: String, pornTrackingStartTime: Long, masturbationTrackingStartTime: Long, updatedAt: Long) =
        write("UPDATE user_data SET pornTrackingStartTime = ?, masturbationTrackingStartTime = ?, lastUpdated = ?, syncUpdatedAt = ? WHERE userId = ?",
            pornTrackingStartTime, masturbationTrackingStartTime, updatedAt, updatedAt, userId)

    override suspend fun getByServerIds(userId: String, serverIds: List<String>): List<UserData> = performSuspending(__db, true, false) {
        it.queryList("SELECT * FROM user_data WHERE userId = ? AND serverId IN (${placeholders(serverIds.size)})",
            userId, *serverIds.toTypedArray(), read = ::readUserData)
    }

    override suspend fun nextLocalId(): Int = performSuspending(__db, true, false) {
        it.queryFirst("SELECT COALESCE(MAX(id), 0) + 1 FROM user_data") { s -> s.getLong(0).toInt() } ?: 1
    }

    override suspend fun upsertForAccount(data: UserData) = performInTransactionSuspending(__db) {
        super.upsertForAccount(data)
    }

    private suspend fun write(sql: String, vararg args: Any?) = performSuspending(__db, false, true) {
        it.execute(sql, *args)
        Unit
    }

    /** The newest row's value of one column, null when the user has no row or the value is NULL. */
    private suspend fun <T> readColumn(column: String, userId: String, read: (SQLiteStatement) -> T): T? =
        performSuspending(__db, true, false) {
            it.queryFirst("SELECT $column FROM user_data WHERE userId = ? ORDER BY id DESC LIMIT 1", userId) { s -> if (s.isNull(0)) null else read(s) }
        }

    private fun readUserData(statement: SQLiteStatement) = UserData(
        id = statement.int("id"),
        userId = statement.text("userId"),
        quittrDate = statement.long("quittr_date"),
        installDate = statement.long("install_date"),
        quitReason = statement.text("quitReason"),
        maxQuittrDays = statement.int("maxQuittrDays"),
        lastUpdated = statement.long("lastUpdated"),
        dailyReportCompleted = statement.bool("dailyReportCompleted"),
        lastTaskResetDate = statement.text("lastTaskResetDate"),
        pornTrackingStartTime = statement.long("pornTrackingStartTime"),
        masturbationTrackingStartTime = statement.long("masturbationTrackingStartTime"),
        serverId = statement.text("serverId"),
        syncUpdatedAt = statement.long("syncUpdatedAt"),
        deletedAt = statement.longOrNull("deletedAt"),
    )

    companion object {
        private const val LATEST_SQL = "SELECT * FROM user_data WHERE userId = ? ORDER BY id DESC LIMIT 1"
        private const val LATEST_LIVE_SQL = "SELECT * FROM user_data WHERE userId = ? AND deletedAt IS NULL ORDER BY id DESC LIMIT 1"

        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
