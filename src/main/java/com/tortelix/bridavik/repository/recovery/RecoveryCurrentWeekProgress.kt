package com.tortelix.bridavik.repository.recovery

import java.time.LocalDate

/** 进行中周只提供事实覆盖，不提供阶段或建议。 */
data class RecoveryCurrentWeekProgress(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val recordedFactCount: Int,
    val coveredDays: Int,
    val firstReviewAvailableOn: LocalDate,
)
