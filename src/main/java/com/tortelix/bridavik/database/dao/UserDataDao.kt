/*
 * Declares the Room queries that read and write the user_data table by userId. Each single-field
 * writer also stamps lastUpdated and syncUpdatedAt, so a sync step can see that the row changed.
 * Reads come either as a Flow that emits again when the table changes or as one-shot suspend
 * calls, and the whole-row readers pick the newest row by descending id. upsertForAccount runs a
 * read, an id choice and a REPLACE insert inside one transaction, so a user keeps reusing a single
 * row id.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tortelix.bridavik.database.entities.UserData
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDataDao {

        /**
         * When a user has several rows, ordering by id descending with LIMIT 1 picks the one with
         * the highest local id. The Flow emits null when no row exists and runs the query again
         * whenever user_data changes.
         */
        @Query("SELECT * FROM user_data WHERE userId = :userId ORDER BY id DESC LIMIT 1")
        fun getUserData(userId: String): Flow<UserData?>

        /**
         * One-shot form of the same newest-row query; it suspends until the single read completes
         * and returns null when the user has no row.
         */
        @Query("SELECT * FROM user_data WHERE userId = :userId ORDER BY id DESC LIMIT 1")
        suspend fun getUserDataOnce(userId: String): UserData?

        @Query("SELECT * FROM user_data WHERE userId = :userId ORDER BY id DESC LIMIT 1")
        suspend fun getAnyUserDataOnce(userId: String): UserData?

        @Query("SELECT * FROM user_data WHERE userId = :userId AND serverId = :serverId LIMIT 1")
        suspend fun getByServerId(userId: String, serverId: String): UserData?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        suspend fun insertUserData(userData: UserData)

        /**
         * Rows are matched by the primary key id, so an entity whose id is not in the table
         * changes nothing.
         */
        @Update
        suspend fun updateUserData(userData: UserData)

        /**
         * Removes every row of the user outright, while softDeleteByUserId keeps the rows.
         */
        @Query("DELETE FROM user_data WHERE userId = :userId")
        suspend fun deleteUserDataByUserId(userId: String)

        /**
         * Keeps the rows but sets deletedAt and syncUpdatedAt to the same timestamp on every row
         * of the user, so the deletion is recorded as a change to sync.
         */
        @Query("UPDATE user_data SET deletedAt = :deletedAt, syncUpdatedAt = :deletedAt WHERE userId = :userId")
        suspend fun softDeleteByUserId(userId: String, deletedAt: Long)

        /**
         * The column getters return null when the user has no row, and LIMIT 1 returns only one
         * row's value.
         */
        @Query("SELECT quittr_date FROM user_data WHERE userId = :userId LIMIT 1")
        suspend fun getQuittrDate(userId: String): Long?

        @Query("UPDATE user_data SET quittr_date = :quittrDate, lastUpdated = :updatedAt, syncUpdatedAt = :updatedAt WHERE userId = :userId")
        suspend fun updateQuittrDate(userId: String, quittrDate: Long, updatedAt: Long = System.currentTimeMillis())

        @Query("SELECT quitReason FROM user_data WHERE userId = :userId LIMIT 1")
        suspend fun getQuitReason(userId: String): String?

        @Query("UPDATE user_data SET quitReason = :quitReason, lastUpdated = :updatedAt, syncUpdatedAt = :updatedAt WHERE userId = :userId")
        suspend fun updateQuitReason(userId: String, quitReason: String, updatedAt: Long = System.currentTimeMillis())

        @Query("SELECT maxQuittrDays FROM user_data WHERE userId = :userId LIMIT 1")
        suspend fun getMaxQuittrDays(userId: String): Int?

        @Query("UPDATE user_data SET maxQuittrDays = :maxQuittrDays, lastUpdated = :updatedAt, syncUpdatedAt = :updatedAt WHERE userId = :userId")
        suspend fun updateMaxQuittrDays(userId: String, maxQuittrDays: Int, updatedAt: Long = System.currentTimeMillis())

        /**
         * Room maps the stored integer column to Boolean, and the result is null when no row
         * matches.
         */
        @Query("SELECT dailyReportCompleted FROM user_data WHERE userId = :userId LIMIT 1")
        suspend fun getDailyReportCompleted(userId: String): Boolean?

        @Query("UPDATE user_data SET dailyReportCompleted = :dailyReportCompleted, lastUpdated = :updatedAt, syncUpdatedAt = :updatedAt WHERE userId = :userId")
        suspend fun updateDailyReportCompleted(userId: String, dailyReportCompleted: Boolean, updatedAt: Long = System.currentTimeMillis())

        @Query("SELECT lastTaskResetDate FROM user_data WHERE userId = :userId LIMIT 1")
        suspend fun getLastTaskResetDate(userId: String): String?

        @Query("UPDATE user_data SET dailyReportCompleted = :dailyReportCompleted, lastTaskResetDate = :lastTaskResetDate, lastUpdated = :updatedAt, syncUpdatedAt = :updatedAt WHERE userId = :userId")
        suspend fun resetDailyTasks(
            userId: String,
            dailyReportCompleted: Boolean = false,
            lastTaskResetDate: String,
            updatedAt: Long = System.currentTimeMillis()
        )

        /**
         * These getters have no LIMIT clause; for a single-value return, Room reads the first row
         * of the result.
         */
        @Query("SELECT install_date FROM user_data WHERE userId = :userId")
        suspend fun getInstallDate(userId: String): Long?

        @Query("SELECT pornTrackingStartTime FROM user_data WHERE userId = :userId")
        suspend fun getPornTrackingStartTime(userId: String): Long?

        @Query("SELECT masturbationTrackingStartTime FROM user_data WHERE userId = :userId")
        suspend fun getMasturbationTrackingStartTime(userId: String): Long?

        @Query("UPDATE user_data SET install_date = :installDate, lastUpdated = :updatedAt, syncUpdatedAt = :updatedAt WHERE userId = :userId")
        suspend fun updateInstallDate(userId: String, installDate: Long, updatedAt: Long = System.currentTimeMillis())

        /**
         * Both start times are set in one statement, so they share the same updatedAt stamp.
         */
        @Query("UPDATE user_data SET pornTrackingStartTime = :pornTrackingStartTime, masturbationTrackingStartTime = :masturbationTrackingStartTime, lastUpdated = :updatedAt, syncUpdatedAt = :updatedAt WHERE userId = :userId")
        suspend fun updateTrackingStartTimes(userId: String, pornTrackingStartTime: Long, masturbationTrackingStartTime: Long, updatedAt: Long = System.currentTimeMillis())

        /**
         * Filtering on userId as well excludes other users' rows, even when their serverId is in
         * the list.
         */
        @Query("SELECT * FROM user_data WHERE userId = :userId AND serverId IN (:serverIds)")
        suspend fun getByServerIds(userId: String, serverIds: List<String>): List<UserData>

        /**
         * Returns one more than the largest id in the whole table, not only for one user: an empty
         * table gives 1, and a highest id of 7 gives 8.
         */
        @Query("SELECT COALESCE(MAX(id), 0) + 1 FROM user_data")
        suspend fun nextLocalId(): Int

        // Reuses the existing row id of this user, so the insert replaces that row instead of adding one
        @Transaction
        suspend fun upsertForAccount(data: UserData) {
                // Reads the newest row of the user inside the same transaction, so no other write
                // can slip in between this read and the insert.
                val existing = getAnyUserDataOnce(data.userId)
                // An existing row with id 3 gives 3, so the REPLACE insert overwrites that row.
                // With no row for this user and a highest id of 7 in the table, the new row gets
                // 8.
                val localId = existing?.id ?: nextLocalId()
                insertUserData(data.copy(id = localId))
        }
}
