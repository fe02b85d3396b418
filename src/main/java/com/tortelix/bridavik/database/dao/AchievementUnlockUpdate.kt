package com.tortelix.bridavik.database.dao

/**
 * 成就解锁批量更新数据类
 */
data class AchievementUnlockUpdate(
    val id: Int,
    val isUnlocked: Boolean,
    val unlockedAt: Long
)
