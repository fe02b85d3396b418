/*
 * Groups twenty event handlers into one immutable value, so a single object can be passed in place
 * of many separate lambda parameters. The class holds no logic of its own: it only carries
 * handlers from the code that builds it to the code that invokes them.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionSelection
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction

/**
 * Every property defaults to a lambda that ignores its arguments and returns Unit. A caller can
 * therefore set only the handlers it needs by named argument, for example
 * RecoveryProgressScaffoldCallbacks(onWeeklyReviewRetry = { reload() }), and any event left unset
 * does nothing. The generated copy() can replace one handler while keeping the rest.
 */
data class RecoveryProgressScaffoldCallbacks(
    val onRecommendationVisible: (String) -> Unit = {},
    val onRecommendationAction: (String, RecoveryRecommendationAction) -> Unit =
        { _, _ -> },
    val onWeeklyReviewConfirmation: (Boolean) -> Unit = {},
    val onWeeklyReviewRetry: () -> Unit = {},
    val onWeeklyCommitmentAccept: () -> Unit = {},
    val onWeeklyCommitmentAction: (NextDecisionPeriodSnapshot) -> Unit = {},
    val onWeeklyCommitmentSwitchStarted: () -> Unit = {},
    val onWeeklyCommitmentSwitch: (String) -> Unit = {},
    val onWeeklyCommitmentDismiss: () -> Unit = {},
    val onPersonalInsightRetry: () -> Unit = {},
    val onPersonalInsightConfirmation: (Boolean) -> Unit = {},
    val onPersonalMapConfirmation: (String, Long, Boolean) -> Unit = { _, _, _ -> },
    val onProtectionNotNeeded: (String, Long) -> Unit = { _, _ -> },
    val onProtectionPlanPrepare: (String, Long) -> Unit = { _, _ -> },
    val onProtectionPlanCreate: (String, List<String>, Boolean) -> Unit = { _, _, _ -> },
    val onProtectionPlanManage: (String, ProactivePlanManagementAction) -> Unit =
        { _, _ -> },
    val onProtectionPlanRevise: (String, ProactivePlanRevisionSelection) -> Unit =
        { _, _ -> },
    val onProtectionPlanRenewKeep: (String) -> Unit = {},
    val onProtectionMomentOpen: (String) -> Unit = {},
    val onLongTermChangeOpen: () -> Unit = {}
)
