/*
 * Frames the recovery progress screen as a column holding a top app bar and, below it, either a
 * spinner while RecoveryUiState is Loading or the full RecoveryContent once it is Ready. For
 * Ready, it builds RecoveryContentCallbacks mostly by passing scaffold callbacks through, but
 * wraps the two recommendation callbacks so they fire only when the recommendation has an active
 * instance id. It also offers a resume hook that skips the first resume and remembers that across
 * configuration changes.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnStatus
import com.tortelix.bridavik.repository.longtermchange.ReviewCoverage
import com.tortelix.bridavik.repository.longtermchange.ReviewGoalProgress
import com.tortelix.bridavik.repository.longtermchange.ReviewInsightConfirmation
import com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionSwitchUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewUiState
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanCreationUiState
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanManagementUiState
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryUiState

/**
 * Fixed screen title used by the top app bar.
 */
@Composable
internal fun progressTitle() {
    Text("系统恢复进度", style = MaterialTheme.typography.headlineMedium)
}

@Composable
internal fun backNavigationIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
}

/**
 * Everything after scaffoldCallbacks has a default. A caller may therefore pass only the state,
 * the back handler and the callbacks, as the non-personalized branch of RecoveryProgressScreen
 * does.
 */
@Composable
fun RecoveryProgressScaffold(
    state: RecoveryUiState,
    onNavigateBack: () -> Unit,
    scaffoldCallbacks: RecoveryProgressScaffoldCallbacks,
    periodActionSwitchState: PeriodActionSwitchUiState = PeriodActionSwitchUiState.Idle,
    planCreationState: ProactivePlanCreationUiState = ProactivePlanCreationUiState.Idle,
    planManagementState: ProactivePlanManagementUiState = ProactivePlanManagementUiState.Idle,
    episodeReturnState: EpisodeReturnUiState = EpisodeReturnUiState.Idle,
    onEpisodeReturnStatus: (EpisodeReturnStatus, Long?) -> Unit = { _, _ -> },
    weeklyReviewState: LongTermWeeklyReviewUiState = LongTermWeeklyReviewUiState.Unavailable,
    onReviewCoverage: (ReviewCoverage) -> Unit = {},
    onReviewGoalProgress: (ReviewGoalProgress?) -> Unit = {},
    onReviewInsightConfirmation: (ReviewInsightConfirmation?) -> Unit = {},
    onWeeklyPlanCreate: () -> Unit = {},
    onWeeklyPlanReview: () -> Unit = {},
    longTermGoalState: LongTermGoalUiState = LongTermGoalUiState.Hidden,
    longTermGoalCallbacks: LongTermGoalFlowCallbacks = LongTermGoalFlowCallbacks(),
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        RecoveryProgressTopAppBar(onNavigateBack = onNavigateBack)
        when (state) {
            is RecoveryUiState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            is RecoveryUiState.Ready -> RecoveryContent(
                state,
                RecoveryContentCallbacks(
                    {
                        // activeInstanceId is read when the callback runs, from the captured Ready
                        // state. If it is null, the visibility event is dropped.
                        val activeInstanceId = state.recommendation.activeInstanceId
                        if (activeInstanceId != null) {
                            scaffoldCallbacks.onRecommendationVisible(activeInstanceId)
                        }
                    },
                    { action ->
                        val activeInstanceId = state.recommendation.activeInstanceId
                        // As with visibility, an action is forwarded with the instance id only if
                        // one exists. Otherwise the tap reaches no callback.
                        if (activeInstanceId != null) {
                            scaffoldCallbacks.onRecommendationAction(activeInstanceId, action)
                        }
                    },
                    scaffoldCallbacks.onWeeklyReviewConfirmation,
                    scaffoldCallbacks.onWeeklyReviewRetry,
                    scaffoldCallbacks.onWeeklyCommitmentAccept,
                    scaffoldCallbacks.onWeeklyCommitmentAction,
                    scaffoldCallbacks.onWeeklyCommitmentSwitchStarted,
                    scaffoldCallbacks.onWeeklyCommitmentSwitch,
                    scaffoldCallbacks.onWeeklyCommitmentDismiss,
                    scaffoldCallbacks.onPersonalInsightRetry,
                    scaffoldCallbacks.onPersonalInsightConfirmation,
                    scaffoldCallbacks.onPersonalMapConfirmation,
                    scaffoldCallbacks.onProtectionNotNeeded,
                    scaffoldCallbacks.onProtectionPlanPrepare,
                    scaffoldCallbacks.onProtectionPlanCreate,
                    scaffoldCallbacks.onProtectionPlanManage,
                    scaffoldCallbacks.onProtectionPlanRevise,
                    scaffoldCallbacks.onProtectionPlanRenewKeep,
                    scaffoldCallbacks.onProtectionMomentOpen,
                    scaffoldCallbacks.onLongTermChangeOpen,
                ),
                periodActionSwitchState,
                planCreationState,
                planManagementState,
                episodeReturnState,
                onEpisodeReturnStatus,
                weeklyReviewState,
                onReviewCoverage,
                onReviewGoalProgress,
                onReviewInsightConfirmation,
                onWeeklyPlanCreate,
                onWeeklyPlanReview,
                longTermGoalState,
                longTermGoalCallbacks,
            )
        }
    }
}

/**
 * TopAppBar requires the experimental Material 3 opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RecoveryProgressTopAppBar(
    onNavigateBack: () -> Unit,
) {
    TopAppBar(
        title = { progressTitle() },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                backNavigationIcon()
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
    )
}

/** Calls [onResume] on every resume except the first one. */
@Composable
internal fun RefreshRecoveryProgressOnResume(
    onResume: () -> Unit,
) {
    // The flag is saved with rememberSaveable, so it survives rotation or state restore. The
    // resume that follows such a recreation therefore does call onResume.
    var hasResumedBefore by rememberSaveable { mutableStateOf(false) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // On the first resume, the flag is only set. On a later resume, such as returning from the
        // background, onResume runs.
        if (hasResumedBefore) {
            onResume()
        } else {
            hasResumedBefore = true
        }
    }
}
