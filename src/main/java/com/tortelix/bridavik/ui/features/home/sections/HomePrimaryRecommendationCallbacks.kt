/*
 * Groups the callbacks the home primary recommendation section calls to open, track visibility,
 * switch episodes, open history and handle period actions. The three period callbacks default to
 * no-ops, so callers may leave them out.
 */
package com.tortelix.bridavik.ui.features.home.sections

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryIntent

data class HomePrimaryRecommendationCallbacks(
    val onOpenPrimary: (HomePrimaryIntent) -> Unit,
    val onSwitchEpisodeAction: (HomeRecommendationEpisode) -> Unit,
    val onOpenHistory: () -> Unit,
    val onPrimaryVisible: (HomePrimaryIntent) -> Unit,
    val onSwitchPeriodAction: (NextDecisionPeriodSnapshot) -> Unit = {},
    val onDismissPeriod: (NextDecisionPeriodSnapshot) -> Unit = {},
    val onDenyPeriodBasis: (NextDecisionPeriodSnapshot) -> Unit = {},
)
