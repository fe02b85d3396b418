package com.tortelix.bridavik.database.entities

import java.time.LocalDate

/**
 * 活动列表每日点击记录
 *
 * 记录用户每天点击的活动。
 */
data class ActivityDailyClick(
    val id: Long = 0,
    val userId: String,
    val activityId: String,
    val clickedDate: LocalDate,
    val createdAt: Long = System.currentTimeMillis()
)
