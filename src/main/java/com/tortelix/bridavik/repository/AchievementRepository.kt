/*
 * Provides per-user achievement data by merging stored rows with the fixed list in
 * AchievementConfigs, and keeps those rows in step with it. Reads go through AchievementDao flows,
 * and writes are passed straight to the DAO. markConfigAndReturnIfChanged first fills in missing
 * rows, then compares the config fingerprint with the last one saved in AppPreferences.
 * reevaluateByHealthValue relies on those rows and writes only the unlock states that change.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.database.dao.AchievementDao
import com.tortelix.bridavik.database.dao.AchievementUnlockUpdate
import com.tortelix.bridavik.database.entities.Achievement
import com.tortelix.bridavik.utils.AchievementConfig
import com.tortelix.bridavik.utils.AchievementConfigs
import com.tortelix.bridavik.utils.AchievementUnlockRules
import com.tortelix.bridavik.utils.preferences.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 仓储层
 * 以用户隔离方式提供成就数据的访问与配置同步能力
 */
class AchievementRepository @Inject constructor(
    private val achievementDao: AchievementDao,
    private val appPreferences: AppPreferences
) {

    /**
     * 获取成就列表
     * 始终返回“完整列表”，按配置顺序排列，不足项使用默认数据补齐。
     */
    fun getAllAchievements(userId: String): Flow<List<Achievement>> {
        // Each emission is rebuilt from the config list, so order and names come from config and
        // not from the database. Stored rows whose id has no config are dropped. A config with no
        // stored row appears locked with unlockedAt 0, so ten configs and three stored rows still
        // yield ten items.
        return achievementDao.getAllAchievements(userId).map { userAchievements ->
            val userMap = userAchievements.associateBy { it.id }
            AchievementConfigs.allConfigs.map { config ->
                val userAchievement = userMap[config.id]
                Achievement(
                    id = config.id,
                    userId = userId,
                    name = config.name,
                    daysRequired = config.daysRequired,
                    description = config.description,
                    isUnlocked = userAchievement?.isUnlocked ?: false,
                    unlockedAt = userAchievement?.unlockedAt ?: 0L
                )
            }
        }
    }

    /**
     * 获取成就总数
     */
    suspend fun getTotalAchievementsCount(userId: String): Int {
        return achievementDao.getTotalAchievementsCount(userId)
    }

    /**
     * 获取已解锁成就数
     */
    suspend fun getUnlockedAchievementsCount(userId: String): Int {
        return achievementDao.getUnlockedAchievementsCount(userId)
    }

    /**
     * 当用户状态不完整（例如是新用户或被清空）时，补齐缺失成就记录。
     */
    suspend fun initializeAchievementsIfNeeded(userId: String) {
        val configs = AchievementConfigs.allConfigs
        // first() takes a single snapshot of the flow instead of observing it, so this check runs
        // once per call.
        val achievements = achievementDao.getAllAchievements(userId).first()
        if (achievements.isEmpty()) {
            // 首次建立用户的成就完整集合
            insertAchievements(configs.map { defaultAchievement(userId, it) })
            return
        }
        // A hash set keeps each membership test constant-time. Only configs with no row at all are
        // inserted, and existing rows, including unlocked ones, are left as they are.
        val existingIds = achievements.map { it.id }.toHashSet()
        val missingConfigs = configs.filter { it.id !in existingIds }
        if (missingConfigs.isNotEmpty()) {
            insertAchievements(missingConfigs.map { defaultAchievement(userId, it) })
        }
    }

    /**
     * 补齐成就记录后，检测成就配置是否已变更。
     * 若配置指纹与上次记录不同（或尚未记录），则保存最新指纹；返回配置是否变更。
     */
    suspend fun markConfigAndReturnIfChanged(userId: String): Boolean {
        // Rows are filled in before the fingerprint check, so each config has a record even when
        // the result is false.
        initializeAchievementsIfNeeded(userId)
        val currentFingerprint = AchievementConfigs.fingerprint()
        val lastFingerprint = appPreferences.getLastAchievementConfigFingerprint(userId)
        val changed = lastFingerprint != currentFingerprint
        // The fingerprint is saved whenever it differs, so a second call with the same config
        // returns false.
        if (changed || lastFingerprint.isEmpty()) {
            appPreferences.setLastAchievementConfigFingerprint(userId, currentFingerprint)
        }
        return changed
    }

    /**
     * 根据健康值规则对所有成就进行“解锁评估”。
     * - 特殊成就(17-18)不在此处流程中处理。
     * - 返回本次“新增”的成就。
     */
    suspend fun reevaluateByHealthValue(userId: String, healthValue: Int): List<Achievement> {
        val configs = AchievementConfigs.allConfigs
        // A config with no stored row counts as locked, and no row is created for it here.
        val existing = achievementDao.getAllAchievements(userId).first()
        val existingMap = existing.associateBy { it.id }
        // Every change in this pass shares one timestamp.
        val now = System.currentTimeMillis()
        val batchUpdates = mutableListOf<AchievementUnlockUpdate>()
        val newlyUnlocked = mutableListOf<Achievement>()
        configs.forEach { config ->
            // 跳过特殊成就 ID 17、18
            if (config.id !in 17..18) {
                val isUnlocked = existingMap[config.id]?.isUnlocked ?: false
                val shouldUnlock = AchievementUnlockRules.shouldUnlockByHealth(
                    config.id,
                    config.daysRequired,
                    healthValue
                )
                // 状态未变则跳过，避免无效写入
                if (shouldUnlock == isUnlocked) {
                    return@forEach
                }

                val updatedUnlockedAt = if (shouldUnlock) now else 0L
                batchUpdates.add(
                    AchievementUnlockUpdate(
                        id = config.id,
                        isUnlocked = shouldUnlock,
                        unlockedAt = updatedUnlockedAt
                    )
                )

                // This branch runs only when shouldUnlock differs from isUnlocked, so here
                // shouldUnlock alone decides it. Locked-to-unlocked changes are returned, while
                // unlocked-to-locked changes are written but not reported.
                if (shouldUnlock && !isUnlocked) {
                    newlyUnlocked.add(
                        Achievement(
                            id = config.id,
                            userId = userId,
                            name = config.name,
                            daysRequired = config.daysRequired,
                            description = config.description,
                            isUnlocked = true,
                            unlockedAt = now
                        )
                    )
                }
            }
        }
        // All changes are sent in one DAO call, and no call is made when nothing changed.
        if (batchUpdates.isNotEmpty()) {
            achievementDao.batchUpdateUnlockStatus(userId, batchUpdates)
        }
        return newlyUnlocked
    }

    /**
     * 生成默认成就对象
     */
    private fun defaultAchievement(userId: String, config: AchievementConfig): Achievement {
        // Locked with unlockedAt 0, the same values getAllAchievements shows for a config with no
        // stored row.
        return Achievement(
            id = config.id,
            userId = userId,
            name = config.name,
            daysRequired = config.daysRequired,
            description = config.description,
            isUnlocked = false,
            unlockedAt = 0L
        )
    }

    /**
     * 插入成就
     */
    suspend fun insertAchievement(achievement: Achievement) {
        achievementDao.insertAchievement(achievement)
    }

    /**
     * 批量插入成就
     */
    suspend fun insertAchievements(achievements: List<Achievement>) {
        achievementDao.insertAchievements(achievements)
    }

    /**
     * 更新成就
     */
    suspend fun updateAchievement(achievement: Achievement) {
        achievementDao.updateAchievement(achievement)
    }

    /**
     * 更新成就解锁状态
     */
    suspend fun updateAchievementUnlockStatus(
        userId: String,
        achievementId: Int,
        isUnlocked: Boolean,
        unlockedAt: Long = System.currentTimeMillis()
    ) {
        // The default unlockedAt is evaluated at each call, so callers that omit it record the
        // current time even when isUnlocked is false.
        achievementDao.updateAchievementUnlockStatus(userId, achievementId, isUnlocked, unlockedAt)
    }

    /**
     * 删除某用户的全部成就
     */
    suspend fun deleteAllAchievements(userId: String) {
        achievementDao.deleteAllAchievements(userId)
    }

    /**
     * 获取指定成就
     */
    suspend fun getAchievementById(userId: String, achievementId: Int): Achievement? {
        return achievementDao.getAchievementById(userId, achievementId)
    }
}
