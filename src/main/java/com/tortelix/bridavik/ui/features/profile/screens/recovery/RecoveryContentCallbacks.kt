/*
 * Gathers the handlers for recommendation, weekly review and commitment, personal insight and map,
 * protection plan and long-term change events into one value. Callers can then pass a single
 * parameter instead of many separate function arguments.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionSelection
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction

/**
 * Six handlers have no default and must be supplied. Every other handler defaults to a lambda that
 * ignores its arguments and does nothing, so any event without a handler passed in is dropped
 * silently. The String, Long and Boolean arguments are only passed through here, and the code that
 * invokes them sets their meaning.
 */
data class RecoveryContentCallbacks(
    val onRecommendationVisible: () -> Unit,
    val onRecommendationAction: (RecoveryRecommendationAction) -> Unit,
    val onWeeklyReviewConfirmation: (Boolean) -> Unit,
    val onWeeklyReviewRetry: () -> Unit,
    val onWeeklyCommitmentAccept: () -> Unit = {},
    val onWeeklyCommitmentAction: (NextDecisionPeriodSnapshot) -> Unit = {},
    val onWeeklyCommitmentSwitchStarted: () -> Unit = {},
    val onWeeklyCommitmentSwitch: (String) -> Unit = {},
    val onWeeklyCommitmentDismiss: () -> Unit = {},
    val onPersonalInsightRetry: () -> Unit,
    val onPersonalInsightConfirmation: (Boolean) -> Unit,
    val onPersonalMapConfirmation: (String, Long, Boolean) -> Unit = { _, _, _ -> },
    val onProtectionNotNeeded: (String, Long) -> Unit = { _, _ -> },
    val onProtectionPlanPrepare: (String, Long) -> Unit = { _, _ -> },
    val onProtectionPlanCreate: (String, List<String>, Boolean) -> Unit = { _, _, _ -> },
    val onProtectionPlanManage: (String, ProactivePlanManagementAction) -> Unit = { _, _ -> },
    val onProtectionPlanRevise: (String, ProactivePlanRevisionSelection) -> Unit = { _, _ -> },
    val onProtectionPlanRenewKeep: (String) -> Unit = {},
    val onProtectionMomentOpen: (String) -> Unit = {},
    val onLongTermChangeOpen: () -> Unit = {},
)
