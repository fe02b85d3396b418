/*
 * Groups the home screen's decision event handlers into one value that is passed down as a single
 * parameter.
 */
package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryIntent

/**
 * The last four handlers default to no-op lambdas, so a caller may leave them out, while the first
 * six must be given.
 */
data class HomeDecisionCallbacks(
    val onRecoveryClick: () -> Unit,
    val onOpenPrimary: (HomePrimaryIntent) -> Unit,
    val onSwitchEpisodeAction: (HomeRecommendationEpisode) -> Unit,
    val onOpenHistory: () -> Unit,
    val onPrimaryVisible: (HomePrimaryIntent) -> Unit,
    val onOpenDailyCheckin: () -> Unit,
    val onRetryDailyCheckin: () -> Unit = {},
    val onSwitchPeriodAction: (NextDecisionPeriodSnapshot) -> Unit = {},
    val onDismissPeriod: (NextDecisionPeriodSnapshot) -> Unit = {},
    val onDenyPeriodBasis: (NextDecisionPeriodSnapshot) -> Unit = {},
)
