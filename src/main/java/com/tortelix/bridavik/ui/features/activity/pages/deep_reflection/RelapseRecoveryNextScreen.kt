/*
 * Shows the step that follows a saved relapse record, where the user either takes the recommended
 * recovery action, picks another one, or declines. The screen reads one `RelapseRecoveryViewModel`
 * state flow and sends every user decision back to the model. One-shot navigation requests come
 * back from the model as `state.effect`. The host callbacks run only after the model agrees to
 * consume that effect. Depending on the state, the screen shows a spinner, the unified content, a
 * fallback with retry and breathing, or the recommendation card.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.domain.behavior.EpisodeActionCatalog
import com.tortelix.bridavik.repository.behavior.RelapseSourceReadiness
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.navigation.EpisodeActionDestinationCatalog
import com.tortelix.bridavik.ui.navigation.EpisodeActionDestination
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionLaunch
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryEffect
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel
import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors
import androidx.compose.ui.graphics.Color

// The recovery backdrop reads the theme's screen gradient by its three stops.
private val QuittrSemanticColors.gradientTop: Color get() = screenGradient[0]
private val QuittrSemanticColors.gradientMiddle: Color get() = screenGradient[1]
private val QuittrSemanticColors.gradientBottom: Color get() = screenGradient[2]

/**
 * Entry composable: the host supplies navigation callbacks, and the model reports success or
 * failure of opening an action through `actionOpened` or `actionOpenFailed`. `manager` is passed
 * only to the unified content.
 */
@Composable
fun RelapseRecoveryNextScreen(
    onNavigateBack: () -> Unit,
    onOpenAction: (String, EpisodeActionDestination?, RelapseRecoveryActionLaunch?) -> Unit,
    onUseAi: (String) -> Unit,
    onFinish: () -> Unit,
    model: RelapseRecoveryViewModel = hiltViewModel(),
    manager: ActivityNavigationManager? = null
) {
    // Each new state recomposes the screen and re-evaluates the effect key below.
    val state by model.uiState.collectAsState()

    // The effect restarts whenever `state.effect` changes to a different value. Host callbacks run
    // only when `consumeEffect` returns true, and when `effect` is null nothing happens.
    LaunchedEffect(state.effect) {
        when (val effect = state.effect) {
            is RelapseRecoveryEffect.OpenAction -> if (model.consumeEffect(effect)) {
                // `runCatching` turns an exception thrown by the host's navigation into
                // `actionOpenFailed`, so a failed open is reported to the model and not rethrown.
                // The destination passed along may be null when the catalog has no route for the
                // key.
                runCatching {
                    onOpenAction(
                        effect.actionKey,
                        EpisodeActionDestinationCatalog.resolve(effect.actionKey),
                        effect.launch
                    )
                }.onSuccess { model.actionOpened(effect) }
                    .onFailure { model.actionOpenFailed(effect) }
            }

            is RelapseRecoveryEffect.Finish -> if (model.consumeEffect(effect)) {
                onFinish()
            }

            null -> Unit
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.quittrColors.gradientTop,
                        MaterialTheme.quittrColors.gradientMiddle,
                        MaterialTheme.quittrColors.gradientBottom
                    )
                )
            )
    ) {
        // The back button sits in the outer Box and is shown in every branch, including while
        // loading.
        IconButton(
            onClick = onNavigateBack,
            modifier = Modifier
                .zIndex(1f)
                .statusBarsPadding()
                .align(Alignment.TopStart)
                .padding(start = 4.dp)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // The branch order matters: loading wins over everything, and unified mode is checked
        // before the recommendation key. A missing recommendation only leads to the fallback when
        // the screen is not unified.
        if (state.isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        } else if (state.unified) {
            UnifiedRelapseRecoveryContent(
                state = state,
                model = model,
                manager = manager,
                onNavigateBack = onNavigateBack,
                onUseAi = onUseAi
            )
        } else if (state.recommendedActionKey == null) {
            // The breathing fallback calls `onOpenAction` directly with a null launch flag and
            // skips the model. Because of that, neither `actionOpened` nor `actionOpenFailed` is
            // called for it.
            RecoveryUnavailable(
                message = state.errorMessage,
                onRetry = { model.retry() },
                onOpenBreathing = {
                    // Fall back to the standalone guided breathing tool
                    val key = EpisodeActionCatalog.guidedBreathing.key.value
                    onOpenAction(key, EpisodeActionDestinationCatalog.resolve(key), null)
                }
            )
        } else {
            RecoveryReady(state = state, model = model, onUseAi = onUseAi)
        }
    }
}

/**
 * Reached only when `recommendedActionKey` is non-null, which the `requireNotNull` in
 * `DecisionActions` depends on. The column scrolls because the notice, card, choices and error
 * text can exceed the screen height.
 */
@Composable
private fun RecoveryReady(
    state: RelapseRecoveryUiState,
    model: RelapseRecoveryViewModel,
    onUseAi: (String) -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 72.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("记录已保存", color = MaterialTheme.quittrColors.accent, fontWeight = FontWeight.SemiBold)
        Text(
            "下一步，先做一件很小的事",
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium.copy(fontSize = 27.sp, fontWeight = FontWeight.SemiBold)
        )
        Text(
            "你的破戒记录和问卷已经保存。AI、网络或后续行动失败都不会撤销它们。",
            color = MaterialTheme.quittrColors.textSecondary,
            textAlign = TextAlign.Center
        )
        SourceReadinessNotice(state, model)
        RecoveryActionCard(state, model)
        state.errorMessage?.let {
            Text(it, color = MaterialTheme.colorScheme.error)
        }
        // The AI entry needs a submission id. Its click does nothing if the id is null, and the
        // button is disabled while a submission is in flight.
        TextButton(
            onClick = { state.submissionId?.let(onUseAi) },
            enabled = state.submissionId != null && !state.isSubmitting
        ) {
            Text("使用 AI")
        }
        Text(
            "是否使用 AI 不影响这次记录和恢复行动。",
            color = MaterialTheme.quittrColors.textMuted,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * When `message` is null, the text falls back to a generic line. Retry goes to `model.retry()`,
 * the same call the readiness notice uses.
 */
@Composable
private fun RecoveryUnavailable(
    message: String?,
    onRetry: () -> Unit,
    onOpenBreathing: () -> Unit
) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            message ?: "暂时无法打开恢复流程",
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        Button(onClick = onRetry) { Text("重试") }
        OutlinedButton(onClick = onOpenBreathing) { Text("呼吸练习") }
        Text("独立工具不会向这次记录保存关联结果。", style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * The title and reason prefer the model's display strings. Otherwise the title comes from the
 * catalog label of the recommended key and the reason from `reasonLabel`. The duration line
 * appears only when an estimate exists. A non-null `selectionResult` swaps the decision buttons
 * for the saved-choice view.
 */
@Composable
private fun RecoveryActionCard(
    state: RelapseRecoveryUiState,
    model: RelapseRecoveryViewModel
) {
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.quittrColors.cardBackground.copy(alpha = 0.94f)
        )
    ) {
        Column(
            Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("推荐行动", color = MaterialTheme.quittrColors.textMuted)
            Text(
                state.displayTitle ?: EpisodeActionDestinationCatalog.label(state.recommendedActionKey),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.quittrColors.textPrimary
            )
            Text(
                state.displayReason ?: reasonLabel(state.reasonCode),
                color = MaterialTheme.quittrColors.textSecondary
            )
            state.estimatedDurationSeconds?.let {
                Text("预计约 $it 秒", color = MaterialTheme.quittrColors.textMuted)
            }
            if (state.selectionResult == null) DecisionActions(state, model) else SelectedAction(state, model)
        }
    }
}

/**
 * All three decisions are disabled while `isSubmitting`, and each also has its own `canStart`,
 * `canSwitch` or `canDismiss` flag from the state.
 */
@Composable
private fun DecisionActions(state: RelapseRecoveryUiState, model: RelapseRecoveryViewModel) {
    Button(
        onClick = { model.acceptRecommendation() },
        enabled = state.canStart && !state.isSubmitting,
        modifier = Modifier.fillMaxWidth().height(54.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.quittrColors.accent,
            contentColor = MaterialTheme.quittrColors.onAccent
        ),
        shape = RoundedCornerShape(27.dp)
    ) { Text(if (state.isSubmitting) "保存中..." else "开始行动") }

    OutlinedButton(
        onClick = { model.toggleChoosing() },
        enabled = state.canSwitch && !state.isSubmitting,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        shape = RoundedCornerShape(26.dp)
    ) { Text("换一个") }

    // The choice list opens only after `toggleChoosing` sets `isChoosing`. `requireNotNull` throws
    // if this composable is reached without a recommended key.
    if (state.isChoosing) ActionChoices(requireNotNull(state.recommendedActionKey), model)

    TextButton(
        onClick = { model.rejectRecommendation() },
        enabled = state.canDismiss && !state.isSubmitting,
        modifier = Modifier.fillMaxWidth()
    ) { Text("不需要") }
}

/**
 * Lists every catalog action except `selector`, which is the current recommendation, two per row,
 * and each pick calls `switchTo`. Example: six catalog actions minus the recommended one leaves
 * five, and `chunked(2)` gives rows of 2, 2 and 1.
 */
@Composable
private fun ActionChoices(selector: String, model: RelapseRecoveryViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Two alternatives per row; a lone last item is padded with a spacer
        EpisodeActionCatalog.all
            .filterNot { it.key.value == selector }
            .chunked(2)
            .forEach { rowActions ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    rowActions.forEach { action ->
                        OutlinedButton(
                            onClick = { model.switchTo(action.key.value) },
                            modifier = Modifier.weight(1f)
                        ) {
                            Text(
                                EpisodeActionDestinationCatalog.label(action.key.value),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    // Without the spacer, a single button in the last row would take the full
                    // width because of `weight(1f)`. With it, the button keeps half the row like
                    // the others.
                    if (rowActions.size == 1) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
    }
}

/**
 * A null `actualActionKey` means the choice was to skip an action, so no continue button is shown.
 */
@Composable
private fun SelectedAction(state: RelapseRecoveryUiState, model: RelapseRecoveryViewModel) {
    Text(
        state.actualActionKey?.let { "已保存你的选择：${EpisodeActionDestinationCatalog.label(it)}" } ?: "已记录：暂不执行",
        color = MaterialTheme.quittrColors.textSecondary
    )
    // The sync retry row appears only while `syncPending`, and its label switches during
    // submission.
    if (state.syncPending) {
        Text("选择已保存在本机，正在等待同步调度。", color = MaterialTheme.quittrColors.textMuted)
        OutlinedButton(
            onClick = { model.retryPendingSync() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.isSubmitting
        ) { Text(if (state.isSubmitting) "重试中..." else "重试同步") }
    }
    // Continue appears only for keys the destination catalog can route, plus the self-directed
    // option, which gets its own label. For any other saved key, only the saved-choice text is
    // shown.
    state.actualActionKey?.let { actualKey ->
        if (EpisodeActionDestinationCatalog.resolve(actualKey) != null ||
            actualKey == EpisodeActionCatalog.selfDirectedOther.key.value
        ) {
            Button(
                onClick = { model.continueSelectedAction() },
                modifier = Modifier.fillMaxWidth().height(52.dp)
            ) {
                Text(if (actualKey == EpisodeActionCatalog.selfDirectedOther.key.value) "开始自己的方法" else "继续行动")
            }
        }
    }
}

/**
 * Tells the user that the record is kept locally while cloud sync is unfinished. The retry button
 * here calls `model.retry()` and is disabled while submitting.
 */
@Composable
private fun SourceReadinessNotice(
    state: RelapseRecoveryUiState,
    model: RelapseRecoveryViewModel
) {
    when (state.sourceReadiness) {
        RelapseSourceReadiness.LOCAL_ONLY,
        RelapseSourceReadiness.PENDING -> {
            Text(
                "记录已安全保存在本机，云端同步完成前先为你提供本地恢复方案。",
                color = MaterialTheme.quittrColors.textMuted,
                textAlign = TextAlign.Center
            )
            OutlinedButton(
                onClick = { model.retry() },
                enabled = !state.isSubmitting
            ) { Text("重试") }
        }

        // Uses the error color to separate a sync that needs attention from one that is just
        // pending, while recovery tools stay usable.
        RelapseSourceReadiness.NEEDS_ATTENTION -> {
            Text(
                "记录已安全保存在本机，云端同步需要处理；恢复工具仍可正常使用。",
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center
            )
            OutlinedButton(
                onClick = { model.retry() },
                enabled = !state.isSubmitting
            ) { Text("重试") }
        }

        // Once the source is accepted, no notice is shown.
        RelapseSourceReadiness.ACCEPTED -> Unit
    }
}

/**
 * Maps a recommendation reason code to its explanation. Null or any unknown code falls through to
 * the default first-step text. For example, `reasonLabel(null)` and `reasonLabel("x")` return the
 * same default, while `"next_after_still_urge"` returns the next-in-order message.
 */
fun reasonLabel(reasonCode: String?): String = when (reasonCode) {
    "deterministic_exploration_every_fourth" -> "偶尔试试你最近较少使用的方法；你随时可以换一个。"
    "contextual_personal_insight" -> "你在相同情境下的明确反馈显示，这个行动更值得先试；你仍可换一个。"
    "personalized_28_day_outcomes" -> "根据你最近 28 天在相似时刻的明确反馈推荐；你随时可以换一个。"
    "next_after_still_urge" -> "刚才的方法还没有缓解冲动，可以试试固定顺序中的下一项。"
    else -> "这是固定恢复顺序的第一步，不代表效果排名；你随时可以换一个。"
}
