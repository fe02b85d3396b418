/*
 * Declares the Room operations on the achievements table, and every query is limited to one
 * userId. getAllAchievements returns a Flow that lists rows by unlockedAt, then by daysRequired.
 * The two counts differ only in the isUnlocked = 1 filter. Both inserts replace any row that
 * conflicts. batchUpdateUnlockStatus runs updateAchievementUnlockStatus once per entry inside a
 * single transaction.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tortelix.bridavik.database.entities.Achievement
import kotlinx.coroutines.flow.Flow

/**
 * 成就数据访问对象
 * 定义对 achievements 表的操作接口
 */
@Dao
interface AchievementDao {

    // ==================== 查询操作 ====================

    /**
     * 获取所有成就（指定用户）
     */
    @Query("SELECT * FROM achievements WHERE userId = :userId ORDER BY unlockedAt ASC, daysRequired ASC")
    fun getAllAchievements(userId: String): Flow<List<Achievement>>

    /**
     * 根据 ID 获取成就（指定用户）
     */
    @Query("SELECT * FROM achievements WHERE userId = :userId AND id = :id")
    suspend fun getAchievementById(userId: String, id: Int): Achievement?

    /**
     * 获取解锁的成就数量（指定用户）
     */
    @Query("SELECT COUNT(*) FROM achievements WHERE userId = :userId AND isUnlocked = 1")
    suspend fun getUnlockedAchievementsCount(userId: String): Int

    /**
     * 获取总成就数量（指定用户）
     */
    @Query("SELECT COUNT(*) FROM achievements WHERE userId = :userId")
    suspend fun getTotalAchievementsCount(userId: String): Int

    // ==================== 插入操作 ====================

    /**
     * 插入成就
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAchievement(achievement: Achievement)

    /**
     * 批量插入成就
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAchievements(achievements: List<Achievement>)

    // ==================== 更新操作 ====================

    /**
     * 更新成就
     */
    @Update
    suspend fun updateAchievement(achievement: Achievement)

    /**
     * 更新成就解锁状态（指定用户）
     */
    @Query("UPDATE achievements SET isUnlocked = :isUnlocked, unlockedAt = :unlockedAt WHERE userId = :userId AND id = :id")
    suspend fun updateAchievementUnlockStatus(
        userId: String,
        id: Int,
        isUnlocked: Boolean,
        unlockedAt: Long
    )

    /**
     * 批量更新成就解锁状态
     */
    @Transaction
    suspend fun batchUpdateUnlockStatus(userId: String, updates: List<AchievementUnlockUpdate>) {
        // Runs the single-row UPDATE once per entry, all with the same userId. Because of
        // @Transaction, an exception partway through rolls back the earlier updates. An id with no
        // matching row for this user changes nothing and raises no error. An empty list runs no
        // statements. For example, entries (3, true, t) and (5, false, 0) mark row 3 unlocked at t
        // and row 5 locked with unlockedAt 0.
        updates.forEach { update ->
            updateAchievementUnlockStatus(userId, update.id, update.isUnlocked, update.unlockedAt)
        }
    }

    // ==================== 删除操作 ====================

    /**
     * 删除所有成就（指定用户）
     */
    @Query("DELETE FROM achievements WHERE userId = :userId")
    suspend fun deleteAllAchievements(userId: String)

}
