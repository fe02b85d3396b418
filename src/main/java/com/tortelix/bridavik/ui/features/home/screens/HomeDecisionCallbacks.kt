package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot

/**
 * The last four callbacks default to no-ops, so callers that offer no retry, switch, dismiss or
 * deny action can leave them out.
 */
data class HomeDecisionCallbacks(
    val onRecoveryClick: () -> Unit,
    val onOpenPrimary: (NextDecisionPeriodSnapshot) -> Unit,
    val onSwitchEpisodeAction: (NextDecisionPeriodSnapshot) -> Unit,
    val onOpenHistory: () -> Unit,
    val onPrimaryVisible: (NextDecisionPeriodSnapshot) -> Unit,
    val onOpenDailyCheckin: () -> Unit,
    val onRetryDailyCheckin: () -> Unit = {},
    val onSwitchPeriodAction: (NextDecisionPeriodSnapshot) -> Unit = {},
    val onDismissPeriod: (NextDecisionPeriodSnapshot) -> Unit = {},
    val onDenyPeriodBasis: (NextDecisionPeriodSnapshot) -> Unit = {},
)
