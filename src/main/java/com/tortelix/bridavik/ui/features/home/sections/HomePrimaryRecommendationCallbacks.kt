package com.tortelix.bridavik.ui.features.home.sections

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot

/**
 * The last three callbacks default to no-ops, so callers may leave out period switching, dismissal
 * and basis denial.
 */
data class HomePrimaryRecommendationCallbacks(
    val onOpenPrimary: (NextDecisionPeriodSnapshot) -> Unit,
    val onSwitchEpisodeAction: (NextDecisionPeriodSnapshot) -> Unit,
    val onOpenHistory: () -> Unit,
    val onPrimaryVisible: (NextDecisionPeriodSnapshot) -> Unit,
    val onSwitchPeriodAction: (NextDecisionPeriodSnapshot) -> Unit = {},
    val onDismissPeriod: (NextDecisionPeriodSnapshot) -> Unit = {},
    val onDenyPeriodBasis: (NextDecisionPeriodSnapshot) -> Unit = {},
)
