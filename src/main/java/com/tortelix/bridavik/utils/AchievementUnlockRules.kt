package com.tortelix.bridavik.utils

/**
 * Rank achievements unlock once the health value reaches their threshold. The special ranks (ids
 * 17 and 18) and negative thresholds are never unlocked by health.
 */
object AchievementUnlockRules {
    fun shouldUnlockByHealth(id: Int, daysRequired: Int, healthValue: Int): Boolean =
        id !in 17..18 && daysRequired >= 0 && healthValue >= daysRequired
}
