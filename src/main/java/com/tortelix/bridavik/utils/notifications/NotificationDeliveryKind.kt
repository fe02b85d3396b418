/*
 * Defines the delivery kind strings and gives each a conflict priority, from 4 for ONGOING_EPISODE
 * down to 1 for DAILY_CHECKIN.
 */
package com.tortelix.bridavik.utils.notifications

/**
 * 通知投递类型
 *
 * 每种类型对应一个冲突优先级。
 */
object NotificationDeliveryKind {
    const val ONGOING_EPISODE = "ongoing_episode"
    const val FIXED_RELAPSE_RECOVERY = "fixed_relapse_recovery"
    const val PROACTIVE_PROTECTION = "proactive_protection"
    const val DAILY_CHECKIN = "daily_checkin"

    private val priorities = mapOf(
        ONGOING_EPISODE to 4,
        FIXED_RELAPSE_RECOVERY to 3,
        PROACTIVE_PROTECTION to 2,
        DAILY_CHECKIN to 1
    )

    /**
     * Matching is exact, so any other string, including a different casing, yields null.
     */
    fun priorityOf(kind: String): Int? = priorities[kind]
}
