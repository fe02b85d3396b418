/*
 * Shows the emergency-help flow by reading the view model's UI state and drawing one content block
 * for the current stage, with each button wired back to a view-model method. Helper composables
 * run next to that switch. A pending one-shot effect is consumed and may navigate back. The screen
 * view is recorded once, the first time the stage is READY. While an action is running, an
 * observer reports to the view model when the app stops. One cancel callback is picked from
 * whether an execution spec exists, and both system back and the running action's exit request use
 * it, so the two always end the same way.
 */
package com.tortelix.bridavik.ui.features.emergency.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.recovery.EpisodeExecutingActionContent
import com.tortelix.bridavik.ui.features.behavior.CurrentContextInput
import com.tortelix.bridavik.ui.features.behavior.PersonalEpisodeEvidence
import com.tortelix.bridavik.ui.navigation.EpisodeActionDestinationCatalog
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionEffect
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionStage
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel

/**
 * Everything shown comes from one state snapshot, and every branch reads it. `navigationManager`
 * is passed only to the running-action content. `modifier` is applied to the root of every stage's
 * content except EXERCISING, which does not receive it.
 */
@Composable
internal fun EmergencyHelpScreen(
    onNavigateBack: () -> Unit,
    onNavigateToNext: () -> Unit,
    modifier: Modifier = Modifier,
    navigationManager: ActivityNavigationManager? = null,
    viewModel: SosInterventionViewModel = hiltViewModel()
) {
    // Every emission from `uiState` recomposes the screen, so stage changes are driven only by the
    // view model and never by local state.
    val state by viewModel.uiState.collectAsState()
    val bodyBudgetRuntimeSpec = state.executionSpec
    // With an execution spec the running action is interrupted; otherwise the episode is abandoned.
    val cancelAction = if (bodyBudgetRuntimeSpec != null) {
        viewModel::interruptAction
    } else {
        viewModel::abandonAndExit
    }
    // These two helpers are called on every composition, before the stage switch, so they stay at
    // the same place in composition. Their remembered state therefore lasts across stage changes
    // for as long as this screen is composed.
    TrackEmergencyHelpScreen(state.stage)
    ObserveSosEffect(state.effect, viewModel, onNavigateBack)
    // System back is intercepted only while an action is running. In every other stage this
    // handler is disabled and back goes to whatever handler sits outside this screen.
    BackHandler(enabled = state.stage == SosInterventionStage.EXERCISING) {
        cancelAction()
    }
    when (state.stage) {
        SosInterventionStage.LOADING -> LoadingContent(modifier)
        SosInterventionStage.UNAVAILABLE -> {
            // `retry` asks the view model to try again; `onNavigateBack` leaves the screen.
            UnavailableContent(state.errorMessage, viewModel::retry, onNavigateBack, modifier)
        }
        SosInterventionStage.LEGACY -> {
            LegacyEmergencyHelpContent(
                onNavigateBack = onNavigateBack,
                onNavigateToNext = onNavigateToNext,
                modifier = modifier
            )
        }
        // `pendingSelection` is true whenever an execution spec already exists. The trailing block
        // places the personal evidence and the current-context input below the recommendation.
        SosInterventionStage.READY -> {
            PrimaryActionContent(
                actionKey = state.recommendedActionKey,
                reasonCode = state.recommendationReasonCode,
                title = state.displayTitle,
                reason = sosReadyReason(state),
                durationSeconds = state.estimatedDurationSeconds,
                showAlternatives = state.isChoosing,
                pendingSelection = bodyBudgetRuntimeSpec != null,
                canAccept = state.canStart,
                canReject = state.canDismiss,
                allowChoices = state.canSwitch,
                rejectionInProgress = state.isSubmitting,
                errorMessage = state.errorMessage,
                onStart = viewModel::startPrimaryAction,
                onShowChoices = viewModel::showActionChoices,
                onHideChoices = viewModel::hideActionChoices,
                onSwitch = viewModel::switchAction,
                onReject = viewModel::rejectRecommendation,
                modifier = modifier
            ) {
                // The evidence and context input are shown only in READY; later stages use the
                // continuation content instead.
                SosEvidenceAndContext(state = state, viewModel = viewModel)
            }
        }
        // These four stages share one layout and differ only in the title that `sosEndedTitle`
        // returns.
        SosInterventionStage.DISMISSED,
        SosInterventionStage.SWITCH_PENDING,
        SosInterventionStage.CONTINUE_PENDING,
        SosInterventionStage.RESTART_PENDING -> {
            SosEndedContent(
                title = sosEndedTitle(state.stage),
                syncPending = state.syncPending,
                syncAttention = state.syncAttention,
                onRetry = viewModel::retry,
                onDone = onNavigateBack,
                modifier = modifier
            )
        }
        // `ObserveLiveExecution` is composed only in this branch. Its lifecycle observer is
        // therefore added when this stage is entered and removed when it is left. A bypassed exit
        // calls `executionStopped`, the same method the ON_STOP observer calls.
        SosInterventionStage.EXERCISING -> {
            ObserveLiveExecution(viewModel)
            EpisodeExecutingActionContent(
                actionKey = state.actionKey,
                navigationManager = navigationManager,
                onActionComplete = viewModel::actionCompleted,
                onRequestExit = cancelAction,
                onExitInteractionBypassed = viewModel::executionStopped,
                bodyBudgetRuntimeSpec = bodyBudgetRuntimeSpec
            )
        }
        SosInterventionStage.COMPLETED -> {
            // The title depends on both the action and the recorded result. Below it, the block
            // offers a correction of that result and then the continuation options.
            SosEndedContent(
                title = sosCompletedTitle(state.actionKey, state.immediateResult),
                syncPending = state.syncPending,
                syncAttention = state.syncAttention,
                onRetry = viewModel::retry,
                onDone = onNavigateBack,
                modifier = modifier
            ) {
                SosResultCorrectionContent(state = state, viewModel = viewModel)
                SosContinuationContent(state = state, viewModel = viewModel)
            }
        }
        SosInterventionStage.FEEDBACK -> {
            // Skip only navigates back; it records no result, and the screen's own note says the
            // result then stays unknown.
            SosFeedbackContent(
                actionKey = state.actionKey,
                isLoading = state.isSubmitting,
                errorMessage = state.errorMessage,
                onRelieved = viewModel::markRelieved,
                onStillUrge = viewModel::markStillUrge,
                onUnknown = viewModel::markUnknown,
                modifier = modifier,
                canRecordResult = state.canRecordResult,
                onSkip = onNavigateBack
            ) {
                SosContinuationContent(state = state, viewModel = viewModel)
            }
        }
        SosInterventionStage.RECOVERY_REQUIRED -> {
            SosRecoveryContent(state = state, viewModel = viewModel, onDone = onNavigateBack, modifier = modifier)
        }
    }
}

/**
 * The effect is keyed only on the lifecycle owner. It restarts only when the owner changes, and it
 * keeps calling the `viewModel` captured when it started.
 */
@Suppress("EffectKeys")
@Composable
private fun ObserveLiveExecution(viewModel: SosInterventionViewModel) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Only ON_STOP is acted on, so a pause without a stop, or a later resume, tells the view
        // model nothing.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) viewModel.executionStopped()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Adding an observer replays only the events up to the current state, and never ON_STOP.
        // If EXERCISING is entered while the lifecycle is already below STARTED, for example in
        // the background, this check reports the stop at once.
        if (
            !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            viewModel.executionStopped()
        }
        // Removing the observer when leaving EXERCISING or the screen means `executionStopped` can
        // no longer fire for a stage that has already ended.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * The effect restarts each time a different `effect` value arrives; a null effect does nothing. It
 * navigates back only when `consumeEffect` returns true. An effect equal to the previous key does
 * not restart it, so that effect is not handled again.
 */
@Composable
private fun ObserveSosEffect(
    effect: SosInterventionEffect?,
    viewModel: SosInterventionViewModel,
    onNavigateBack: () -> Unit
) {
    LaunchedEffect(effect) {
        val currentEffect = effect ?: return@LaunchedEffect
        if (viewModel.consumeEffect(currentEffect)) onNavigateBack()
    }
}

/**
 * The flag uses `remember`, not saved state. Going from READY to EXERCISING and back to READY
 * records nothing more, but recreating the screen resets the flag and can record one more view.
 */
@Composable
private fun TrackEmergencyHelpScreen(stage: SosInterventionStage) {
    val analyticsRecorder = rememberTypedAnalyticsRecorder()
    var tracked by remember { mutableStateOf(false) }
    LaunchedEffect(stage) {
        // The screen view is recorded once, when a recommendation first becomes ready.
        if (!tracked && stage == SosInterventionStage.READY) {
            tracked = true
            EmergencyHelpTelemetry.trackScreenViewed(analyticsRecorder)
        }
    }
}

/**
 * Used in both COMPLETED and FEEDBACK, it emits straight into the caller's Column without a
 * container of its own. Every button in it is disabled while `isSubmitting` is true.
 */
@Composable
private fun SosContinuationContent(
    state: com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionUiState,
    viewModel: SosInterventionViewModel
) {
    PersonalEpisodeEvidence(
        explanation = state.personalExplanation,
        showDeny = state.canDenyPersonalBasis,
        denied = state.basisDenialPending,
        denyPending = state.isSubmitting,
        onDeny = { viewModel.denyPersonalBasis() }
    )

    // Continuing only calls `continueEpisode`; the note below tells the user that starting still
    // takes a separate tap.
    if (state.canContinue) {
        OutlinedButton(
            onClick = viewModel::continueEpisode,
            enabled = !state.isSubmitting,
            modifier = Modifier.fillMaxWidth()
        ) { Text("查看建议") }
        Text("查看建议不会开始行动；准备好后需要再次点击开始。", style = MaterialTheme.typography.bodySmall)
    }
    if (state.candidatesExhausted) {
        Text("这次求助可自动推荐的方法已尝试完。不会自动重复推荐。", textAlign = TextAlign.Center)
    }
    // A single button toggles the manual picker. It hides the choices when `isChoosing` is true
    // and otherwise opens the completed-action choices.
    if (state.canChooseCompleted) {
        TextButton(
            onClick = {
                if (state.isChoosing) viewModel.hideActionChoices() else viewModel.showCompletedChoices()
            },
            enabled = !state.isSubmitting
        ) { Text(if (state.isChoosing) "取消选择" else "手动选择 / 明确重试") }
        if (state.isChoosing) {
            Text("这是你自己的选择，不代表它更有效。确认后仍需点击开始。", style = MaterialTheme.typography.bodySmall)
            // There is one confirm button for each key in `supportedActionKeys`, labelled through
            // the catalog, and each passes its own key to `chooseCompletedAction`.
            NextDecisionContract.supportedActionKeys.forEach { key ->
                OutlinedButton(
                    onClick = { viewModel.chooseCompletedAction(key) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.isSubmitting
                ) { Text("确认选择${EpisodeActionDestinationCatalog.label(key)}") }
            }
        }
    }
    state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Restart and interrupt are gated separately by `canRestart` and `canInterrupt`, so the user may
 * see both, one or neither. Retry and back are always shown. Back is never disabled, even while a
 * submission is running.
 */
@Composable
private fun SosRecoveryContent(
    state: com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionUiState,
    viewModel: SosInterventionViewModel,
    onDone: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxSize().padding(28.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text("行动尚未完成", style = MaterialTheme.typography.headlineMedium)
        Text("没有可靠的执行进度。重开会保留上次中断和未知结果，再从头执行同一资源；后台时间不计为完成。")
        PersonalEpisodeEvidence(
            explanation = state.personalExplanation,
            showDeny = state.canDenyPersonalBasis,
            denied = state.basisDenialPending,
            denyPending = state.isSubmitting,
            onDeny = { viewModel.denyPersonalBasis() }
        )
        if (state.canRestart) {
            Button(onClick = viewModel::restartAction, enabled = !state.isSubmitting) {
                Text("重开")
            }
        }
        if (state.canInterrupt) {
            TextButton(onClick = viewModel::interruptAction, enabled = !state.isSubmitting) {
                Text("中断")
            }
        }
        TextButton(onClick = viewModel::retry, enabled = !state.isSubmitting) { Text("重试") }
        TextButton(onClick = onDone) { Text("返回") }
        state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The explanation appears only when restarting is not allowed.
        if (!state.canRestart) Text("当前不能重开。过期或关闭生成时仍保留已有行动事实。")
    }
}

/**
 * The relieved and still-urge buttons are always shown. The unknown button appears only when
 * `canRecordResult` is true. All of these buttons, and skip, are disabled while `isLoading` is
 * true. The caller's `content` is placed between the result buttons and skip.
 */
@Composable
private fun SosFeedbackContent(
    actionKey: String?,
    isLoading: Boolean,
    errorMessage: String?,
    onRelieved: () -> Unit,
    onStillUrge: () -> Unit,
    onUnknown: () -> Unit,
    canRecordResult: Boolean,
    onSkip: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit = {}
) {
    val quittrColors = MaterialTheme.quittrColors
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(quittrColors.screenGradient))
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(horizontal = 28.dp, vertical = 72.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "${EpisodeActionDestinationCatalog.label(actionKey)}已完成",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text("现在感觉怎么样？", color = quittrColors.textSecondary)
        Spacer(modifier = Modifier.height(28.dp))
        Button(
            onClick = onRelieved,
            modifier = Modifier.fillMaxWidth().height(54.dp),
            enabled = !isLoading
        ) { Text("缓解") }
        Spacer(modifier = Modifier.height(12.dp))
        OutlinedButton(
            onClick = onStillUrge,
            modifier = Modifier.fillMaxWidth().height(54.dp),
            enabled = !isLoading
        ) { Text("仍有冲动") }
        if (canRecordResult) TextButton(onClick = onUnknown, enabled = !isLoading) { Text("未知") }
        content()
        TextButton(onClick = onSkip, enabled = !isLoading) { Text("跳过") }
        errorMessage?.let {
            Spacer(modifier = Modifier.height(12.dp))
            Text(it, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
        }
        Spacer(modifier = Modifier.height(18.dp))
        Text("不选择时结果保持未知。", color = quittrColors.textMuted, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Only READY shows this. The context input is marked `busy` while a submission or a basis denial
 * is pending, so the context cannot be edited while a denial is in flight.
 */
@Composable
private fun SosEvidenceAndContext(
    state: com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionUiState,
    viewModel: SosInterventionViewModel
) {
    PersonalEpisodeEvidence(
        explanation = state.personalExplanation,
        showDeny = state.canDenyPersonalBasis,
        denied = state.basisDenialPending,
        denyPending = state.isSubmitting,
        onDeny = { viewModel.denyPersonalBasis() }
    )
    CurrentContextInput(
        enabled = state.contextAvailable,
        agreementSynced = state.contextConsentAvailable,
        inSos = true,
        showExpiryNote = state.contextActive,
        hasPendingUpdate = state.contextUpdatePending,
        busy = state.isSubmitting || state.basisDenialPending,
        onUpdate = viewModel::updateContext,
        onRefresh = viewModel::refreshContext,
        onRetry = viewModel::retryContext
    )
}

/**
 * Nothing is shown unless `canRecordResult` is true. After that, a button appears for each result
 * other than the recorded one. For example, "relieved" offers still-urge and unknown, while a null
 * result offers all three. The buttons are disabled while submitting or while sync needs
 * attention.
 */
@Composable
private fun SosResultCorrectionContent(
    state: com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionUiState,
    viewModel: SosInterventionViewModel
) {
    if (!state.canRecordResult) return
    Text("刚才选错了？可以纠正结果；这不会重开本次求助或启动新行动。", style = MaterialTheme.typography.bodySmall)
    if (state.immediateResult != "relieved") {
        TextButton(
            onClick = viewModel::markRelieved,
            enabled = !state.isSubmitting && !state.syncAttention
        ) { Text("缓解") }
    }
    if (state.immediateResult != "still_urge") {
        TextButton(
            onClick = viewModel::markStillUrge,
            enabled = !state.isSubmitting && !state.syncAttention
        ) { Text("仍有冲动") }
    }
    if (state.immediateResult != "unknown") {
        TextButton(
            onClick = viewModel::markUnknown,
            enabled = !state.isSubmitting && !state.syncAttention
        ) { Text("未知") }
    }
}

@Composable
private fun SosEndedContent(
    title: String,
    syncPending: Boolean,
    syncAttention: Boolean,
    onRetry: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, style = MaterialTheme.typography.headlineMedium)
        Spacer(modifier = Modifier.height(12.dp))
        // Attention takes priority over pending, so when both are true the conflict message is
        // shown.
        Text(
            when {
                syncAttention -> "已保存在本机，同步遇到冲突"
                syncPending -> "已保存在本机，等待同步"
                else -> "已同步"
            }
        )
        Spacer(modifier = Modifier.height(24.dp))
        content()
        Button(onClick = onDone) { Text("完成") }
        // Retry appears only while sync is pending or needs attention; the done button is always
        // enabled.
        if (syncPending || syncAttention) {
            TextButton(onClick = onRetry) { Text("重试") }
        }
    }
}

/**
 * The `else` branch gives any other stage the same title as DISMISSED. The screen calls this only
 * for the four ended or pending stages.
 */
private fun sosEndedTitle(stage: SosInterventionStage): String =
    when (stage) {
        SosInterventionStage.DISMISSED -> "这次求助已结束"
        SosInterventionStage.SWITCH_PENDING -> "选择已保存，等待新建议"
        SosInterventionStage.CONTINUE_PENDING -> "请求已保存，等待新建议"
        SosInterventionStage.RESTART_PENDING -> "重开请求已保存，等待新建议"
        else -> "这次求助已结束"
    }

/**
 * Only "relieved" and "still_urge" get a result-specific title. Every other result, including
 * null, falls to the action-based text, and "community_help" gets its own wording. For example, a
 * null result with "community_help" gives the community-entry title, while a null result with any
 * other key gives the catalog label followed by an unknown-result note.
 */
private fun sosCompletedTitle(actionKey: String?, result: String?): String = when (result) {
    "relieved" -> "已记录：已缓解"
    "still_urge" -> "已记录：仍有冲动"
    else -> if (actionKey == "community_help") "已打开社区求助入口，帮助结果未知"
        else "${EpisodeActionDestinationCatalog.label(actionKey)}已完成，结果未知"
}

/**
 * A centred spinner is shown while the stage is LOADING.
 */
@Composable
private fun LoadingContent(modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
private fun UnavailableContent(
    errorMessage: String?,
    onRetry: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When `errorMessage` is null, a fixed fallback message is shown instead.
        Text(errorMessage ?: "暂时无法继续紧急帮助", textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(16.dp))
        Button(onClick = onRetry) { Text("重试") }
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedButton(onClick = onDone) { Text("返回") }
    }
}
