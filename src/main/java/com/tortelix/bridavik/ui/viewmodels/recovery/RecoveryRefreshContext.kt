/*
 * Groups four feature flags with the previously held growth, review, commitment, insight, map,
 * protection and long-term change states into one value with read-only properties.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummary
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReview
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalInsightUiState
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalMapUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeSummaryUiState

/**
 * The constructor takes its booleans in the declared order, and personalMapEnabled comes after
 * previousPersonalInsight rather than with the other three flags. Positional calls must keep that
 * order, and named arguments keep the adjacent flags from being swapped. As a data class it
 * compares by value and supports copy to change single fields.
 */
internal data class RecoveryRefreshContext(
    val personalizedExperienceEnabled: Boolean,
    val behaviorGrowthEnabled: Boolean,
    val personalInsightEnabled: Boolean,
    val previousGrowthSummary: BehaviorGrowthSummary,
    val previousWeeklyReview: RecoveryWeeklyReview,
    val previousWeeklyCommitment: WeeklyCommitmentUiState,
    val previousPersonalInsight: PersonalInsightUiState,
    val personalMapEnabled: Boolean,
    val previousPersonalMap: PersonalMapUiState,
    val previousProactiveProtection: ProactiveProtectionProjection,
    val previousLongTermChangeSummary: LongTermChangeSummaryUiState,
)
