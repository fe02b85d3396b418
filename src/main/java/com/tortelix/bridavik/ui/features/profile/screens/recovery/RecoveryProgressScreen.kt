/*
 * Entry point of the recovery progress screen, plus the scrolling content it shows.
 * RecoveryProgressScreen collects the view model's state, registers a refresh on each resume after
 * the first, and logs state classes for diagnosis. It then picks either the personalized
 * experience or the plain scaffold from the model's personalized flag. RecoveryContent lays out
 * the risk card and the system cards, animated from 0 to 1, followed by key facts. Only when
 * personalization is on does it add the suggestion, map or insight, weekly review and long-term
 * goal sections, before the addiction profile and disclaimer. Small helpers map system keys to
 * colors, filter legacy facts and wrap feature flags.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction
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
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryUiState
import com.tortelix.bridavik.utils.recovery.RecoveryModel

/**
 * Fixed texts for the mismatch-confirmation and deletion-warning UI. Each emits one Text and holds
 * no state.
 */
@Composable
internal fun ruleMismatchText() {
    Text("确认这条规律不符合你？")
}

@Composable
internal fun RowScope.submitMismatchReviewButton() {
    Text("确认不符合")
}

@Composable
internal fun RowScope.cancelMismatchReviewButton() {
    Text("取消")
}

@Composable
internal fun deleteWarningText() {
    Text("这不会删除你的记录或行动结果。系统会继续根据之后的新记录学习。")
}

/**
 * System colors returned by systemColor.
 */
private val RewardColor = Color(0xFF4A90FF)
private val SelfControlColor = Color(0xFF34C759)
private val BehaviorColor = Color(0xFF9B7BFF)
private val LifeColor = Color(0xFFFF9F0A)

private const val ADDICTION_PROFILE_SECTION_TITLE = "成瘾画像"
/**
 * Disclaimer shown, centered, at the bottom of RecoveryContent.
 */
private const val DISCLAIMER = "风险与恢复百分比是基于戒断、打卡、行动和复盘记录的行为恢复估算，会随记录更新，仅供自我观察与鼓励，不代表医学诊断或确定因果。"
private const val FLICKER_TAG = "RecoveryFlicker"
/**
 * Length of the linear 0-to-1 progress animation that drives the system cards.
 */
private const val GROWTH_ANIM_DURATION_MS = 1200
private const val KEY_FACTS_SECTION_TITLE = "关键事实"
internal const val RECOVERY_SCREEN_TITLE = "系统恢复进度"
internal const val RISK_SECTION_TITLE = "AI破戒概率预测"
internal const val SUGGESTION_TITLE = "今日成长建议"
private const val SYSTEMS_SECTION_TITLE = "四大系统恢复进度"

/**
 * Any RuntimeException from logging is swallowed, so logging can never break composition. This
 * includes local JVM tests, where the stubbed android.util.Log throws.
 */
private fun flickerLog(msg: String) {
    try {
        android.util.Log.d(FLICKER_TAG, msg)
    } catch (_: RuntimeException) {
    }
}

@Composable
fun RecoveryProgressScreen(
    onNavigateBack: () -> Unit,
    onRecommendationAction: (RecoveryRecommendationAction) -> Unit,
    onCategorySelected: (String) -> Unit = {},
    onPeriodSelected: (NextDecisionPeriodSnapshot) -> Unit = {},
    onRefresh: () -> Unit = {},
    model: RecoveryProgressViewModel = hiltViewModel()
) {
    // state is a delegated snapshot of the model's flow, so each new value recomposes this screen.
    val state by model.state.collectAsState()
    RefreshRecoveryProgressOnResume(model::refresh)
    // This effect runs once each time the screen enters composition and logs the state class at
    // that moment.
    LaunchedEffect(Unit) {
        flickerLog(
            "screen firstComposition state=${state::class.simpleName} personalizedFlag=${model.isPersonalizedExperienceEnabled}"
        )
    }
    // Keying on the state class means a log line is written only when the state changes type, not
    // for each new value of the same type.
    LaunchedEffect(state::class) {
        flickerLog("screen stateClass=${state::class.simpleName}")
    }

    // The personalized branch receives the model itself and all navigation callbacks.
    if (shouldShowPersonalizedRecoveryContent(model.isPersonalizedExperienceEnabled)) {
        PersonalizedRecoveryProgressExperience(
            state,
            onNavigateBack,
            onRecommendationAction,
            onCategorySelected,
            onPeriodSelected,
            onRefresh,
            model
        )
    } else {
        // This branch passes a default-constructed RecoveryProgressScaffoldCallbacks and leaves
        // the other scaffold parameters at their defaults. onRefresh and the other navigation
        // callbacks are not forwarded here.
        RecoveryProgressScaffold(
            state,
            onNavigateBack,
            RecoveryProgressScaffoldCallbacks()
        )
    }
}

@Composable
fun RecoveryContent(
    state: RecoveryUiState.Ready,
    callbacks: RecoveryContentCallbacks,
    periodActionState: PeriodActionSwitchUiState = PeriodActionSwitchUiState.Idle,
    proactivePlanCreationState: ProactivePlanCreationUiState = ProactivePlanCreationUiState.Idle,
    proactivePlanManagementState: ProactivePlanManagementUiState = ProactivePlanManagementUiState.Idle,
    episodeReturnState: EpisodeReturnUiState = EpisodeReturnUiState.Idle,
    onEpisodeReturnStatusSubmitted: (EpisodeReturnStatus, Long?) -> Unit = { _, _ -> },
    longTermReviewState: LongTermWeeklyReviewUiState = LongTermWeeklyReviewUiState.Unavailable,
    onReviewCoverageSubmitted: (ReviewCoverage) -> Unit = {},
    onReviewGoalProgressSubmitted: (ReviewGoalProgress?) -> Unit = {},
    onReviewInsightConfirmed: (ReviewInsightConfirmation?) -> Unit = {},
    onReviewDraftNoOp: () -> Unit = {},
    onReviewDraftDismissed: () -> Unit = {},
    longTermGoalState: LongTermGoalUiState = LongTermGoalUiState.Hidden,
    longTermGoalCallbacks: LongTermGoalFlowCallbacks = LongTermGoalFlowCallbacks()
) {
    val result = state.result
    val growthSummary = state.growthSummary
    // The Animatable is remembered, and LaunchedEffect(Unit) animates it once per entry into
    // composition.
    val progressAnim = remember { Animatable(0f) }

    LaunchedEffect(Unit) {
        progressAnim.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = GROWTH_ANIM_DURATION_MS, easing = LinearEasing)
        )
    }

    // Reading value during composition recomposes the content on every animation frame, which lets
    // SystemCard draw partial progress.
    val progress = progressAnim.value

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (shouldShowPersonalizedRecoveryContent(state.isPersonalizedExperienceEnabled)) {
            LongTermChangeSummaryCard(
                state.longTermChangeSummary,
                callbacks.onLongTermChangeOpen,
                callbacks.onWeeklyReviewRetry
            )
        }
        SectionTitle(RISK_SECTION_TITLE)
        ServerHealthPredictionCard()
        SectionTitle(SYSTEMS_SECTION_TITLE)

        // Systems are laid out two per row; an odd last one gets an empty half.
        val systems = result.systems
        // Systems are paired by stepping i by 2. For example, 5 systems give rows (0,1), (2,3) and
        // (4, spacer). An empty list draws no rows.
        var i = 0
        while (i < systems.size) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SystemCard(systems[i], progress, Modifier.weight(1f))
                if (i + 1 < systems.size) {
                    SystemCard(systems[i + 1], progress, Modifier.weight(1f))
                } else {
                    Spacer(Modifier.weight(1f))
                }
            }
            i += 2
        }

        // With no key facts, both the section title and the card are omitted.
        if (result.keyFacts.isNotEmpty()) {
            SectionTitle(KEY_FACTS_SECTION_TITLE)
            LabeledFactsCard(result.keyFacts)
        }

        // Everything in this block depends on the personalized flag. Within it, the
        // behavior-growth and personal-map flags further choose what appears.
        if (shouldShowPersonalizedRecoveryContent(state.isPersonalizedExperienceEnabled)) {
            SuggestionCard(
                state.recommendation,
                callbacks.onRecommendationVisible,
                callbacks.onRecommendationAction
            )

            if (shouldShowBehaviorGrowthContent(state.isBehaviorGrowthEnabled)) {
                BehaviorGrowthSummaryCard(growthSummary)
            }

            // The personal map, which also hosts proactive protection, replaces the personal
            // insight section when enabled. Proactive state and callbacks are bundled into section
            // objects here.
            if (state.isPersonalMapEnabled) {
                PersonalMapSection(
                    state.personalMap,
                    state.isPersonalMapSubmitting,
                    callbacks.onPersonalInsightRetry,
                    callbacks.onPersonalMapConfirmation,
                    state.proactiveProtection,
                    ProactivePlanSectionState(
                        proactivePlanCreationState,
                        proactivePlanManagementState
                    ),
                    ProactivePlanSectionCallbacks(
                        callbacks.onProtectionNotNeeded,
                        callbacks.onProtectionPlanPrepare,
                        callbacks.onProtectionPlanCreate,
                        callbacks.onProtectionPlanManage,
                        callbacks.onProtectionPlanRevise,
                        callbacks.onProtectionPlanRenewKeep,
                        callbacks.onProtectionMomentOpen
                    )
                )
            } else {
                PersonalInsightSection(
                    ready = state,
                    callbacks = callbacks
                )
            }

            // The weekly review card is governed by the behavior-growth flag, the same flag as the
            // growth summary above.
            if (shouldShowBehaviorGrowthContent(state.isBehaviorGrowthEnabled)) {
                RecoveryWeeklyReviewCard(
                    state.weeklyReview,
                    callbacks.onWeeklyReviewRetry,
                    state.isWeeklyDecisionEnabled,
                    state.weeklyCommitment,
                    state.isWeeklyCommitmentSubmitting,
                    callbacks.onWeeklyCommitmentAccept,
                    callbacks.onWeeklyCommitmentAction,
                    periodActionState,
                    callbacks.onWeeklyCommitmentSwitchStarted,
                    callbacks.onWeeklyCommitmentSwitch,
                    callbacks.onWeeklyCommitmentDismiss,
                    episodeReturnState,
                    onEpisodeReturnStatusSubmitted,
                    longTermReviewState,
                    onReviewCoverageSubmitted,
                    onReviewGoalProgressSubmitted,
                    onReviewInsightConfirmed,
                    onReviewDraftNoOp,
                    onReviewDraftDismissed
                )
            }
            // The long-term goal section is always composed inside the personalized block. Its
            // visibility depends on its own state, whose default is Hidden.
            LongTermGoalSection(
                longTermGoalState,
                longTermGoalCallbacks.onCategorySelected,
                longTermGoalCallbacks.onYearReasonSelected,
                longTermGoalCallbacks.onPeriodSelected,
                longTermGoalCallbacks.onNext,
                longTermGoalCallbacks.onPrevious,
                longTermGoalCallbacks.onPrivacyConfirmed,
                longTermGoalCallbacks.onLifecycleAction,
                longTermGoalCallbacks.onBeginAdjustment,
                longTermGoalCallbacks.onCancelAdjustment,
                longTermGoalCallbacks.onConfirmAdjustment,
                longTermGoalCallbacks.onRetry
            )
        }

        // The addiction profile appears whenever the result has entries, regardless of the
        // personalization flags.
        if (result.addictionProfile.isNotEmpty()) {
            SectionTitle(ADDICTION_PROFILE_SECTION_TITLE)
            AddictionProfileCard(result.addictionProfile)
        }

        Text(
            text = DISCLAIMER,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * The section returns before rememberSaveable when insights are disabled, so the denial-dialog
 * flag is created only while the section is enabled.
 */
@Composable
private fun PersonalInsightSection(
    ready: RecoveryUiState.Ready,
    callbacks: RecoveryContentCallbacks
) {
    if (!ready.isPersonalInsightEnabled) return
    var showPersonalInsightDenial by rememberSaveable { mutableStateOf(false) }
    // A positive confirmation is sent immediately. A denial first opens a dialog.
    PersonalInsightCard(
        ready.personalInsight,
        ready.isPersonalInsightSubmitting,
        { callbacks.onPersonalInsightConfirmation(true) },
        { showPersonalInsightDenial = true },
        callbacks.onPersonalInsightRetry
    )
    // Confirming the denial hides the dialog and then sends false. Cancelling only hides it.
    PersonalInsightDenialDialog(
        visible = showPersonalInsightDenial,
        onDismiss = { showPersonalInsightDenial = false },
        onConfirm = {
            showPersonalInsightDenial = false
            callbacks.onPersonalInsightConfirmation(false)
        }
    )
}

@Composable
private fun PersonalInsightDenialDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(text = "不太像我") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = "取消") }
        },
        title = { Text(text = "标记为不像我？") },
        text = { Text(text = "记录不会删除；系统会把它标记为不适用于你的结论，之后不再用于个性化提醒。") }
    )
}

/**
 * A fact is kept only if its label is one of the four listed and its value, after leading
 * whitespace, does not start with "0 ". For example, "0 x" and "  0 x" are dropped, while "10 x"
 * and a bare "0" are kept.
 */
fun neutralLegacyFacts(facts: List<RecoveryModel.KeyFact>): List<RecoveryModel.KeyFact> {
    return facts.filter { fact ->
        fact.label in listOf(
            "累计戒色天数",
            "历史最长持戒",
            "累计破戒天数",
            "近 7 天复发"
        ) && !fact.value.trimStart().startsWith("0 ")
    }
}

/**
 * Identity wrapper over the flag. It is used for every personalization check on this screen.
 */
internal fun shouldShowPersonalizedRecoveryContent(isPersonalizedExperienceEnabled: Boolean): Boolean {
    return isPersonalizedExperienceEnabled
}

/**
 * Returns RECOVERY_SCREEN_TITLE for either flag value.
 */
internal fun recoveryProgressTitle(isPersonalizedExperienceEnabled: Boolean): String {
    return RECOVERY_SCREEN_TITLE
}

/**
 * Any key other than the three listed, including an empty one, gets LifeColor.
 */
internal fun systemColor(key: String): Color {
    return when (key) {
        "behavior_chain" -> BehaviorColor
        "self_control" -> SelfControlColor
        "reward" -> RewardColor
        else -> LifeColor
    }
}

/**
 * Identity wrapper over the behavior-growth flag. It gates both the growth summary and the weekly
 * review card.
 */
internal fun shouldShowBehaviorGrowthContent(isBehaviorGrowthEnabled: Boolean): Boolean {
    return isBehaviorGrowthEnabled
}
