/*
 * Groups the category, period and optional year reason of a long-term goal.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermGoalDraft(
    val category: LongTermGoalCategory,
    val period: LongTermGoalPeriod,
    val yearReasonId: String?,
)
