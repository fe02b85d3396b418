/*
 * Builds the personalized recovery progress screen by passing one `RecoveryUiState` and several
 * view-model states into `RecoveryProgressScaffold`, and turning each UI event into a view-model
 * call or a caller callback. Three view models are obtained from Hilt (episode return, long-term
 * goal, weekly review), alongside the `RecoveryProgressViewModel` the caller supplies. The
 * episode-return prompt is reloaded on first composition, whenever the weekly review reports a new
 * positive refresh revision, and on every resume after the first. The long-term goal is also
 * refreshed on those later resumes. Recommendation events are logged on the view model before any
 * action is forwarded.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalViewModel
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewViewModel
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryUiState

/**
 * The caller provides the recovery state and `RecoveryProgressViewModel`, while the other view
 * models are resolved here. Their state flows are collected so that each emission recomposes the
 * scaffold with current values.
 */
@Composable
internal fun PersonalizedRecoveryProgressExperience(
    state: RecoveryUiState,
    onNavigateBack: () -> Unit,
    onRecommendationAction: (RecoveryRecommendationAction) -> Unit,
    onProtectionMomentOpen: (String) -> Unit,
    onWeeklyCommitmentAction: (NextDecisionPeriodSnapshot) -> Unit,
    onLongTermChangeOpen: () -> Unit,
    viewModel: RecoveryProgressViewModel,
) {
    // `hiltViewModel` scopes each instance to the current `ViewModelStoreOwner`, so recomposition
    // reuses the same runtime rather than creating a new one.
    val episodeRuntime = hiltViewModel<EpisodeReturnViewModel>()
    val episodeState by episodeRuntime.state.collectAsState()
    val longTermGoalRuntime = hiltViewModel<LongTermGoalViewModel>()
    val longTermGoalState by longTermGoalRuntime.state.collectAsState()
    val weeklyReviewRuntime = hiltViewModel<LongTermWeeklyReviewViewModel>()
    val weeklyReviewState by weeklyReviewRuntime.state.collectAsState()
    // The `Unit` key runs this once each time the composable enters composition, loading the first
    // episode-return prompt.
    LaunchedEffect(Unit) { episodeRuntime.openNextWeeklyReview() }
    // The weekly review signals through a revision counter that the episode-return prompt must be
    // reloaded after it finishes.
    RefreshEpisodeReturnPromptOnTerminal(weeklyReviewState) { episodeRuntime.openNextWeeklyReview() }
    // The first resume is skipped because the load above already covers it. Each later resume
    // reloads both the episode prompt and the long-term goal.
    RefreshPersonalizedRecoveryOnResume {
        episodeRuntime.openNextWeeklyReview()
        longTermGoalRuntime.refresh()
    }
    val weeklyCommitmentSwitchState by viewModel.weeklyCommitmentSwitchState.collectAsState()
    val proactivePlanCreationState by viewModel.proactivePlanCreationState.collectAsState()
    val proactivePlanManagementState by viewModel.proactivePlanManagementState.collectAsState()

    RecoveryProgressScaffold(
        state = state,
        onNavigateBack = onNavigateBack,
        scaffoldCallbacks = RecoveryProgressScaffoldCallbacks(
            onRecommendationVisible = { recordRecommendationExposure(viewModel, it) },
            onRecommendationAction = { stableKey, action ->
                recordRecommendationClick(viewModel, onRecommendationAction, stableKey, action)
            },
            onWeeklyReviewConfirmation = viewModel::confirmWeeklyReview,
            onWeeklyReviewRetry = viewModel::refresh,
            onWeeklyCommitmentAccept = viewModel::acceptWeeklyCommitment,
            onWeeklyCommitmentAction = onWeeklyCommitmentAction,
            onWeeklyCommitmentSwitchStarted = viewModel::beginWeeklyCommitmentSwitch,
            onWeeklyCommitmentSwitch = viewModel::switchWeeklyCommitment,
            onWeeklyCommitmentDismiss = viewModel::dismissWeeklyCommitment,
            onPersonalInsightRetry = viewModel::refresh,
            onPersonalInsightConfirmation = viewModel::confirmPersonalInsight,
            onPersonalMapConfirmation = viewModel::confirmPersonalMap,
            onProtectionNotNeeded = viewModel::dismissProactiveProtectionInvitation,
            onProtectionPlanPrepare = viewModel::prepareProactivePlan,
            onProtectionPlanCreate = { id, days, confirm -> viewModel.createProactiveAppOnlyPlan(id, days.map(String::toInt), confirm) },
            onProtectionPlanManage = viewModel::manageProactivePlan,
            onProtectionPlanRevise = viewModel::reviseProactivePlan,
            onProtectionPlanRenewKeep = viewModel::renewProactivePlanKeepingConfiguration,
            onProtectionMomentOpen = onProtectionMomentOpen,
            onLongTermChangeOpen = onLongTermChangeOpen,
        ),
        periodActionSwitchState = weeklyCommitmentSwitchState,
        planCreationState = proactivePlanCreationState,
        planManagementState = proactivePlanManagementState,
        episodeReturnState = episodeState,
        onEpisodeReturnStatus = { status, providedGramsMilli ->
            (episodeState as? EpisodeReturnUiState.Ready)?.let { readyState ->
                weeklyReviewRuntime.selectRecoveryAnswer(
                    readyState.userId,
                    readyState.fact,
                    status,
                    providedGramsMilli,
                )
            }
        },
        weeklyReviewState = weeklyReviewState,
        onReviewCoverage = weeklyReviewRuntime::selectCoverage,
        onReviewGoalProgress = weeklyReviewRuntime::selectGoalProgress,
        onReviewInsightConfirmation = weeklyReviewRuntime::selectInsightConfirmation,
        onWeeklyPlanCreate = weeklyReviewRuntime::submit,
        onWeeklyPlanReview = weeklyReviewRuntime::resubmitWholeDraft,
        longTermGoalState = longTermGoalState,
        longTermGoalCallbacks = LongTermGoalFlowCallbacks(
            onCategorySelected = longTermGoalRuntime::selectCategory,
            onYearReasonSelected = longTermGoalRuntime::selectYearReason,
            onPeriodSelected = longTermGoalRuntime::selectPeriod,
            onNext = longTermGoalRuntime::next,
            onPrevious = longTermGoalRuntime::previous,
            onPrivacyConfirmed = longTermGoalRuntime::confirmPrivacyAndCreate,
            onLifecycleAction = longTermGoalRuntime::command,
            onBeginAdjustment = longTermGoalRuntime::beginAdjustment,
            onCancelAdjustment = longTermGoalRuntime::cancelAdjustment,
            onConfirmAdjustment = longTermGoalRuntime::confirmAdjustment,
            onRetry = longTermGoalRuntime::refresh,
        ),
    )
}

/**
 * Runs `onRefresh` whenever the review's refresh revision changes to a positive value. Any
 * non-`Ready` state maps to 0, which never triggers a refresh. For example, revisions 0 → 1 → 2
 * cause two refreshes, and recomposing with the same revision causes none. Because 0 is its own
 * key value, a sequence of 1, then a non-`Ready` state, then 1 again restarts the effect and
 * refreshes a second time.
 */
@Composable
private fun RefreshEpisodeReturnPromptOnTerminal(
    state: LongTermWeeklyReviewUiState,
    onRefresh: () -> Unit,
) {
    val revision = (state as? LongTermWeeklyReviewUiState.Ready)?.recoveryPromptRefreshRevision ?: 0L
    LaunchedEffect(revision) {
        if (revision > 0L) onRefresh()
    }
}

@Composable
private fun RefreshPersonalizedRecoveryOnResume(
    onResume: () -> Unit,
) {
    // `rememberSaveable` keeps the flag across activity recreation. After a rotation, the next
    // resume therefore counts as a later resume and does trigger a refresh.
    var hasObservedInitialResume by rememberSaveable { mutableStateOf(false) }
    // The first resume only marks the screen as shown; later resumes trigger a refresh.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (hasObservedInitialResume) {
            onResume()
        } else {
            hasObservedInitialResume = true
        }
    }
}

/**
 * Every exposure from this screen is tagged with the fixed source `"recovery_center"`; only the
 * `stableKey` varies.
 */
private fun recordRecommendationExposure(
    viewModel: RecoveryProgressViewModel,
    stableKey: String,
) {
    viewModel.recordRecommendationExposure(stableKey, "recovery_center")
}

/**
 * The click is recorded before the action is forwarded, so it is logged even if the action
 * navigates away from this screen.
 */
private fun recordRecommendationClick(
    viewModel: RecoveryProgressViewModel,
    onRecommendationAction: (RecoveryRecommendationAction) -> Unit,
    stableKey: String,
    action: RecoveryRecommendationAction,
) {
    viewModel.recordRecommendationClick(stableKey)
    onRecommendationAction(action)
}
