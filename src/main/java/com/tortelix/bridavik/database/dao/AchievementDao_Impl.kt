/*
 * Reads and writes one user's rows in the achievements table through the RoomDatabase passed in.
 * Every one-shot call goes through performSuspending, with reads marked read-only and outside a
 * transaction and writes run inside one. getAllAchievements is instead a Flow from createFlow,
 * which runs the query again whenever the achievements table changes. Rows become Achievement
 * objects in readAchievement, which finds each column by name through the DaoStatements helpers.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.Achievement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * AchievementDao over achievements; a row is found by userId and id.
 */
class AchievementDao_Impl(
    private val __db: RoomDatabase,
) : AchievementDao {
    private val __insertAdapterOfAchievement = AchievementDaoImplInsertAdapter()

    private val __updateAdapterOfAchievement = AchievementDaoImplUpdateAdapter()

    /**
     * Rows are sorted by unlockedAt, and rows that share an unlockedAt value are then sorted by
     * daysRequired, so a 7-day row comes before a 30-day row with the same unlockedAt.
     */
    override fun getAllAchievements(userId: String): Flow<List<Achievement>> = createFlow(__db, false, arrayOf("achievements")) {
        it.queryList("SELECT * FROM achievements WHERE userId = ? ORDER BY unlockedAt ASC, daysRequired ASC", userId, read = ::readAchievement)
    }

    override suspend fun getAchievementById(userId: String, id: Int): Achievement? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT * FROM achievements WHERE userId = ? AND id = ?", userId, id, read = ::readAchievement)
    }

    /**
     * Both counts go through the count helper, which reads the single row that COUNT(*) returns,
     * so a user with no matching rows gets 0.
     */
    override suspend fun getUnlockedAchievementsCount(userId: String): Int = count("SELECT COUNT(*) FROM achievements WHERE userId = ? AND isUnlocked = 1", userId)

    override suspend fun getTotalAchievementsCount(userId: String): Int = count("SELECT COUNT(*) FROM achievements WHERE userId = ?", userId)

    override suspend fun insertAchievement(achievement: Achievement) = performSuspending(__db, false, true) {
        __insertAdapterOfAchievement.insert(it, achievement)
    }

    override suspend fun insertAchievements(achievements: List<Achievement>) = performSuspending(__db, false, true) {
        __insertAdapterOfAchievement.insert(it, achievements)
    }

    /**
     * The number of rows that handle changed is thrown away, so callers cannot tell whether any
     * row matched.
     */
    override suspend fun updateAchievement(achievement: Achievement) = performSuspending(__db, false, true) {
        __updateAdapterOfAchievement.handle(it, achievement)
        Unit
    }

    override suspend fun updateAchievementUnlockStatus(userId: String, id: Int, isUnlocked: Boolean, unlockedAt: Long) =
        performSuspending(__db, false, true) {
            it.execute("UPDATE achievements SET isUnlocked = ?, unlockedAt = ? WHERE userId = ? AND id = ?", isUnlocked, unlockedAt, userId, id)
            Unit
        }

    /**
     * The default body from AchievementDao runs inside one transaction, so all of its per-item
     * updates are committed together or none are.
     */
    override suspend fun batchUpdateUnlockStatus(userId: String, updates: List<AchievementUnlockUpdate>) =
        performInTransactionSuspending(__db) {
            super.batchUpdateUnlockStatus(userId, updates)
        }

    override suspend fun deleteAllAchievements(userId: String) = performSuspending(__db, false, true) {
        it.execute("DELETE FROM achievements WHERE userId = ?", userId)
        Unit
    }

    private suspend fun count(sql: String, userId: String): Int = performSuspending(__db, true, false) {
        it.queryFirst(sql, userId) { s -> s.getLong(0).toInt() } ?: 0
    }

    /**
     * getColumnIndexOrThrow makes a missing column throw instead of reading the wrong one.
     * unlockedAt is read as a plain Long, so a NULL stored there comes back as 0.
     */
    private fun readAchievement(statement: SQLiteStatement) = Achievement(
        id = statement.int("id"),
        userId = statement.text("userId"),
        name = statement.text("name"),
        daysRequired = statement.int("daysRequired"),
        description = statement.text("description"),
        isUnlocked = statement.bool("isUnlocked"),
        unlockedAt = statement.long("unlockedAt"),
    )

    companion object {
        // The list is empty because every column is text or an integer and the mapping needs no
        // type converter.
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
