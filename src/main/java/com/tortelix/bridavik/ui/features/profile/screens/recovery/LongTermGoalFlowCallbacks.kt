/*
 * Bundles the handler functions that a long-term goal flow calls for selections, navigation,
 * privacy confirmation, lifecycle actions, adjustments and retry.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import com.tortelix.bridavik.repository.longtermchange.LongTermGoalCategory
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalLifecycleAction
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalPeriod

/**
 * Every handler defaults to an empty lambda, so callers pass only the events they handle and the
 * rest are ignored.
 */
data class LongTermGoalFlowCallbacks(
    val onCategorySelected: (LongTermGoalCategory) -> Unit = {},
    val onYearReasonSelected: (String) -> Unit = {},
    val onPeriodSelected: (LongTermGoalPeriod) -> Unit = {},
    val onNext: () -> Unit = {},
    val onPrevious: () -> Unit = {},
    val onPrivacyConfirmed: () -> Unit = {},
    val onLifecycleAction: (LongTermGoalLifecycleAction) -> Unit = {},
    val onBeginAdjustment: () -> Unit = {},
    val onCancelAdjustment: () -> Unit = {},
    val onConfirmAdjustment: () -> Unit = {},
    val onRetry: () -> Unit = {}
)
