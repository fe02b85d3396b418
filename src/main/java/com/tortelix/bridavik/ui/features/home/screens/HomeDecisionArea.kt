/*
 * Stacks the home screen's decision cards with 12 dp between them, and shows each one only when
 * its input allows. The recovery risk card needs a Ready recovery state, the primary
 * recommendation needs recommendations enabled, and the daily check-in card needs a card state.
 * One HomeDecisionCallbacks object carries every action, and this composable hands each card only
 * the callbacks it needs.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.home.sections.HomeDailyCheckinCard
import com.tortelix.bridavik.ui.features.home.sections.HomeDailyCheckinCardState
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCallbacks
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCard
import com.tortelix.bridavik.ui.features.home.sections.HomeRecoveryRiskCard
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationUiState
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryUiState
import com.tortelix.bridavik.ui.viewmodels.recovery.recoveryFeedbackConfidence

/**
 * The decision block of the home screen: the recovery card (once recovery data is ready), the
 * primary recommendation (when recommendations are on) and the daily check-in card.
 */
@Composable
fun HomeDecisionArea(
    recoveryUiState: RecoveryUiState,
    recommendationUiState: HomeRecommendationUiState,
    dailyCheckinCompleted: Boolean?,
    callbacks: HomeDecisionCallbacks,
    modifier: Modifier = Modifier,
    dailyCheckinCardState: HomeDailyCheckinCardState? = null,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Any other recovery state shows no card. The smart cast lets result and growthSummary be
        // read directly.
        if (recoveryUiState is RecoveryUiState.Ready) {
            HomeRecoveryRiskCard(
                recoveryUiState.result,
                callbacks.onRecoveryClick,
                confidence = recoveryFeedbackConfidence(recoveryUiState.result, recoveryUiState.growthSummary),
            )
        }
        if (recommendationUiState.enabled) {
            // HomePrimaryRecommendationCallbacks is built by position, so the argument order must
            // match its constructor; swapping two callbacks of the same type would still compile
            // but wire the wrong actions. A null dailyCheckinCompleted reaches the card as false.
            HomePrimaryRecommendationCard(
                state = recommendationUiState,
                callbacks = HomePrimaryRecommendationCallbacks(
                    callbacks.onOpenPrimary,
                    callbacks.onSwitchEpisodeAction,
                    callbacks.onOpenHistory,
                    callbacks.onPrimaryVisible,
                    callbacks.onSwitchPeriodAction,
                    callbacks.onDismissPeriod,
                    callbacks.onDenyPeriodBasis,
                ),
                dailyCheckinCompleted = dailyCheckinCompleted == true,
            )
        }
        // The card state defaults to null, so callers that pass none get no check-in card.
        if (dailyCheckinCardState != null) {
            HomeDailyCheckinCard(
                state = dailyCheckinCardState,
                onClick = callbacks.onOpenDailyCheckin,
                onRetry = callbacks.onRetryDailyCheckin,
            )
        }
    }
}

/** Spacing values of the home screen's list. */
object HomeScreenLayoutTokens {
    /** Empty space after the last item, so it can scroll clear of the emergency button. */
    val BottomScrollReserve = 24.dp
}
