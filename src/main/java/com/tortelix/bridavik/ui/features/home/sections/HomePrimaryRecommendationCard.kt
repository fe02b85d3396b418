/*
 * Defines four private RowScope button labels, each a single Text with a fixed string and default
 * styling.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.home.HomeEpisodeDisplayState
import com.tortelix.bridavik.repository.home.HomeEpisodeType
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstanceStatus
import com.tortelix.bridavik.ui.components.onRecommendationHalfVisible
import com.tortelix.bridavik.ui.features.behavior.PersonalEpisodeEvidence
import com.tortelix.bridavik.ui.features.behavior.personalEpisodeEvidenceDetails
import com.tortelix.bridavik.ui.features.behavior.personalEpisodeReason
import com.tortelix.bridavik.ui.navigation.EpisodeActionDestinationCatalog
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryCallToAction
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryIntent
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryPresentation
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationUiState

@Composable
private fun RowScope.invokeRejectBasisButtonContent() {
    Text(
        text = "\u8fd9\u6761\u4f9d\u636e\u4e0d\u7b26\u5408\u6211",
    )
}

@Composable
private fun RowScope.invokeDeferActionButtonContent() {
    Text(
        text = "\u6682\u4e0d\u884c\u52a8",
    )
}

@Composable
private fun RowScope.invokeSwitchActionButtonContent() {
    Text(
        text = "\u66f4\u6362\u884c\u52a8",
    )
}

/**
 * Its string is identical to the switch-action label above, so both buttons show the same text.
 */
@Composable
private fun RowScope.invokeChangeActionButtonContent() {
    Text(
        text = "\u66f4\u6362\u884c\u52a8",
    )
}

/**
 * Tests locate the card by this tag, so renaming it breaks those lookups.
 */
const val HOME_PRIMARY_RECOMMENDATION_CARD_TAG = "home_primary_recommendation_card"

@Composable
fun HomePrimaryRecommendationCard(
    state: HomeRecommendationUiState,
    callbacks: HomePrimaryRecommendationCallbacks,
    modifier: Modifier = Modifier,
    dailyCheckinCompleted: Boolean = false
) {
    // While loading, nothing is emitted at all, so no card is drawn and no visibility is reported
    // until the state settles.
    if (state.isLoading) return
    val primary = state.primary
    // Only ordinary, period and proactive protection presentations report visibility, and only
    // when their intent carries a recommendation instance id. Episode, fallback and
    // authority-unknown cards never call onPrimaryVisible.
    val intent = when (primary) {
        is HomePrimaryPresentation.Ordinary -> primary.callToAction.intent
        is HomePrimaryPresentation.Period -> primary.callToAction.intent
        is HomePrimaryPresentation.ProactiveProtection -> primary.callToAction.intent
        else -> null
    }?.takeIf { it.recommendationInstanceId != null }
    // Only a proactive protection card is clickable as a whole; it shows no history entry.
    val primaryIntent = (primary as? HomePrimaryPresentation.ProactiveProtection)
        ?.callToAction
        ?.intent
    // When primaryIntent is null, the card gets the plain Modifier and is not clickable as a
    // whole. Taps then reach only the inner buttons.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .testTag(HOME_PRIMARY_RECOMMENDATION_CARD_TAG)
            .then(
                primaryIntent?.let { selected ->
                    Modifier.clickable(role = Role.Button) { callbacks.onOpenPrimary(selected) }
                } ?: Modifier
            )
            .onRecommendationHalfVisible(intent?.recommendationInstanceId) {
                // The null check is needed because the lambda captures the nullable intent. The
                // extension is also keyed on the instance id, so with no id there is nothing to
                // report.
                if (intent != null) callbacks.onPrimaryVisible(intent)
            },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.86f)
        )
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                "现在最值得做",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge
            )
            PrimaryRecommendationContent(primary, callbacks, dailyCheckinCompleted)
            if (primaryIntent == null) {
                homeHistoryEntryLabel(state.otherPending.size, state.history.size)?.let { label ->
                    TextButton(
                        onClick = callbacks.onOpenHistory,
                        modifier = Modifier.align(Alignment.End)
                    ) { Text(label) }
                }
            }
        }
    }
}

@Composable
private fun PrimaryRecommendationContent(
    presentation: HomePrimaryPresentation,
    callbacks: HomePrimaryRecommendationCallbacks,
    dailyCheckinCompleted: Boolean
) {
    // A completed daily check-in replaces every presentation's content, including an active
    // episode. The outer card's click and visibility handling are computed separately and still
    // apply.
    if (dailyCheckinCompleted) {
        DailyCheckinCompletedContent()
        return
    }
    when (presentation) {
        is HomePrimaryPresentation.Episode -> EpisodeRecommendationContent(
            episode = presentation,
            onOpenPrimary = callbacks.onOpenPrimary,
            onSwitchEpisodeAction = callbacks.onSwitchEpisodeAction
        )
        is HomePrimaryPresentation.Ordinary -> OrdinaryRecommendationContent(
            ordinary = presentation,
            onOpenPrimary = callbacks.onOpenPrimary
        )
        is HomePrimaryPresentation.Period -> PeriodRecommendationContent(
            period = presentation,
            onOpenPrimary = callbacks.onOpenPrimary,
            onSwitchPeriodAction = callbacks.onSwitchPeriodAction,
            onDismissPeriod = callbacks.onDismissPeriod,
            onDenyPeriodBasis = callbacks.onDenyPeriodBasis
        )
        is HomePrimaryPresentation.ProactiveProtection ->
            ProactiveProtectionContent(presentation)
        // Fallback is matched as an object, so the object itself is passed along.
        HomePrimaryPresentation.Fallback -> FallbackRecommendationContent(
            fallback = HomePrimaryPresentation.Fallback,
            onOpenPrimary = callbacks.onOpenPrimary
        )
        // AuthorityUnknown is likewise matched as an object. Its call to action comes from the
        // presentation value.
        HomePrimaryPresentation.AuthorityUnknown -> AuthorityUnknownContent(
            action = presentation.callToAction,
            onOpenPrimary = callbacks.onOpenPrimary
        )
    }
}

@Composable
private fun DailyCheckinCompletedContent() {
    Text(
        "今天这一步已完成",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
    Text(
        "你已经为今天的恢复做了一件重要的事。",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
private fun ProactiveProtectionContent(
    protection: HomePrimaryPresentation.ProactiveProtection
) {
    // An OPENED reminder instance is worded as resuming the protection moment. Any other status is
    // worded as starting one.
    Text(
        text = if (protection.candidate.status == ProactiveReminderInstanceStatus.OPENED) {
            "继续刚才的保护时刻"
        } else {
            "现在给自己一个保护时刻"
        },
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
    Text(
        protection.candidate.actionDisplayKey.proactiveHomeActionLabel(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
    // This Surface only looks like a button and has no click handler. On the proactive card, the
    // tap is handled by the card-level clickable.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.primary
    ) {
        Text(
            protection.callToAction.label,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Keys must match exactly, including the version suffix. Any other key, including an unknown
 * future version, gets the generic label.
 */
private fun String.proactiveHomeActionLabel(): String = when (this) {
    "proactive_action_guided_breathing_v1" -> "跟随 1 分钟呼吸"
    "proactive_action_attention_slice_v1" -> "用一小步切断冲动"
    "proactive_action_solo_meditation_v1" -> "做一次短暂冥想"
    "proactive_action_self_directed_other_v1" -> "使用你选择的保护行动"
    else -> "完成一项简短的保护行动"
}

@Composable
private fun OrdinaryRecommendationContent(
    ordinary: HomePrimaryPresentation.Ordinary,
    onOpenPrimary: (HomePrimaryIntent) -> Unit
) {
    val presentation = ordinary.recommendation
    Text(
        presentation.summary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
    Text(
        presentation.detail,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
    Button(
        onClick = { onOpenPrimary(ordinary.callToAction.intent) },
        modifier = Modifier.fillMaxWidth()
    ) { Text(ordinary.callToAction.label) }
}

@Composable
private fun PeriodRecommendationContent(
    period: HomePrimaryPresentation.Period,
    onOpenPrimary: (HomePrimaryIntent) -> Unit,
    onSwitchPeriodAction: (NextDecisionPeriodSnapshot) -> Unit,
    onDismissPeriod: (NextDecisionPeriodSnapshot) -> Unit,
    onDenyPeriodBasis: (NextDecisionPeriodSnapshot) -> Unit
) {
    // Only Ready and NoDecision resolutions carry a record. For any other resolution the record is
    // null, and the action, reason and duration texts fall back to their defaults.
    val record = when (val resolution = period.snapshot.resolution) {
        is NextDecisionResolution.Ready -> resolution.record
        is NextDecisionResolution.NoDecision -> resolution.record
        else -> null
    }
    val instance = record?.instance
    Text(
        periodActionLabel(instance?.actionKey),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
    Text(
        periodReasonLabel(instance?.reasonKey),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
    Text(
        periodDurationLabel(instance?.executionSpec),
        modifier = Modifier.testTag("period-duration"),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
    if (instance?.personalBasis != null) {
        // Keying on the instance id collapses the evidence details whenever a different instance
        // is shown. Without the key, an expanded state would carry over to the new recommendation.
        var detailed by remember(instance.id) { mutableStateOf(false) }
        TextButton(
            onClick = { detailed = !detailed },
            modifier = Modifier.testTag("daily-personal-evidence-expand")
        ) {
            Text(if (detailed) "收起建议依据" else "查看建议依据")
        }
        if (detailed) {
            Text(
                text = personalEpisodeEvidenceDetails(instance),
                modifier = Modifier.testTag("daily-personal-evidence-details"),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The deny button needs both a personal basis on the instance and an expected basis denial
        // on the snapshot. Without the first, this whole block is skipped.
        if (period.snapshot.expectedBasisDenial != null) {
            OutlinedButton(
                onClick = { onDenyPeriodBasis(period.snapshot) },
                modifier = Modifier.testTag("daily-personal-evidence-deny")
            ) { Text("不使用这条记录") }
        }
    }
    Button(
        onClick = { onOpenPrimary(period.callToAction.intent) },
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(period.callToAction.label)
    }
    // Dismissing or switching is offered only in the READY phase. A NoDecision record in another
    // phase shows just the primary button.
    if (record?.state?.phase == NextDecisionPhase.READY) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(onClick = { onDismissPeriod(period.snapshot) }) { Text("今天不需要了") }
            TextButton(onClick = { onSwitchPeriodAction(period.snapshot) }) { Text("换一项安全行动") }
        }
    }
}

/**
 * A null or unrecognised action key falls back to a generic "view today's action" label.
 */
fun periodActionLabel(actionKey: String?): String = when (actionKey) {
    "daily_checkin" -> "完成今日检查"
    "guided_breathing" -> "做一分钟呼吸"
    "reflection_diary" -> "写下这次反思"
    "attention_slice" -> "完成一次净心切割"
    "solo_meditation" -> "进行一次独自冥想"
    "natural_activity" -> "记录一件自然活动"
    else -> "查看今日行动"
}

fun periodDurationLabel(spec: NextDecisionExecutionSpec?): String {
    // A missing spec or a missing duration both give the unknown text. A spec of 60 seconds reads
    // "预计用时 60 秒".
    val seconds = spec?.durationSeconds ?: return "时长未知"
    return "预计用时 $seconds 秒"
}

/**
 * The daily_ prefixed personal codes are handled here and are distinct from the episode codes
 * checked in EpisodeRecommendationContent.
 */
private fun periodReasonLabel(reasonKey: String?): String = when (reasonKey) {
    "user_selected_action" -> "这是你刚刚选择的行动。"
    "weakest_eligible_last_7d" -> "这是最近七天较少完成、且今天尚未完成的一步。"
    "accepted_weekly_commitment" -> "今天优先推进你已接受的本周行动。"
    "relapsed_today" -> "今天发生过破戒，先完成一次反思。"
    "daily_personal_episode_outcomes" -> "在同类求助或恢复记录中，这一步过去更常带来缓解。"
    "daily_personal_trigger_outcomes" -> "在相似触发情境中，这一步过去更常带来缓解。"
    "daily_personal_state_set_outcomes" -> "在相似状态组合中，这一步过去更常带来缓解。"
    "daily_personal_time_bucket_outcomes" -> "在相似时间段中，这一步过去更常带来缓解。"
    "daily_personal_path_prefix_outcomes" -> "在相似行动顺序中，这一步过去更常带来缓解。"
    "cold_start_no_history" -> "从一个可完成的小行动开始。"
    else -> "先做一个容易开始的小行动。"
}

@Composable
private fun FallbackRecommendationContent(
    fallback: HomePrimaryPresentation.Fallback,
    onOpenPrimary: (HomePrimaryIntent) -> Unit
) {
    Text(
        "完成一次今日检查",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
    Text(
        "从当前状态开始记录一小步，稍后会据此更新今日建议。",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
    Button(
        onClick = { onOpenPrimary(fallback.callToAction.intent) },
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(fallback.callToAction.label)
    }
}

@Composable
private fun AuthorityUnknownContent(
    action: HomePrimaryCallToAction,
    onOpenPrimary: (HomePrimaryIntent) -> Unit
) {
    Text(
        "先从一个小行动开始",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
    Text(
        "查看恢复进度，选择适合现在的练习。",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
    Button(
        onClick = { onOpenPrimary(action.intent) },
        modifier = Modifier.fillMaxWidth()
    ) { Text(action.label) }
}

@Composable
private fun EpisodeRecommendationContent(
    episode: HomePrimaryPresentation.Episode,
    onOpenPrimary: (HomePrimaryIntent) -> Unit,
    onSwitchEpisodeAction: (HomeRecommendationEpisode) -> Unit
) {
    val item = episode.episode
    Text(
        if (item.type == HomeEpisodeType.SOS) {
            "继续刚才的紧急恢复"
        } else {
            "继续处理最近的破戒恢复"
        },
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
    Text(
        homeEpisodeStateLabel(item.displayState),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium
    )
    // Title precedence is the episode's display title, then the decision record's action key, then
    // the actual action key, then the recommended one.
    Text(
        item.displayTitle
            ?: EpisodeActionDestinationCatalog.label(
                item.decisionRecord?.instance?.actionKey
                    ?: item.actualActionKey
                    ?: item.recommendedActionKey
            ),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium
    )
    // For these personal outcome codes the reason comes from the personal explanation, and
    // displayReason is ignored. personalized_28_day_outcomes is not in this set, so it goes
    // through displayReason or the label table.
    Text(
        if (item.reasonCode in setOf(
                "personal_episode_outcomes",
                "personal_trigger_outcomes",
                "personal_state_set_outcomes",
                "personal_time_bucket_outcomes",
                "personal_path_prefix_outcomes"
            )
        ) {
            personalEpisodeReason(
                item.personalExplanation,
                item.basisDenialPending,
                item.basisDenied
            )
        } else {
            // A display reason supplied by the episode wins over the built-in label for its code.
            item.displayReason ?: homeEpisodeReasonLabel(item.reasonCode)
        },
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
    PersonalEpisodeEvidence(item.personalExplanation)
    homeEpisodeDurationLabel(item)?.let { label ->
        Text(label, style = MaterialTheme.typography.bodyMedium)
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Button(
            onClick = { onOpenPrimary(episode.callToAction.intent) },
            modifier = Modifier.weight(1f)
        ) { Text(episode.callToAction.label) }
        // Switching to another action is offered only while the episode is still waiting for an
        // action choice.
        if (item.displayState == HomeEpisodeDisplayState.CHOOSE_ACTION) {
            TextButton(onClick = { onSwitchEpisodeAction(item) }) {
                Text("换一项安全行动")
            }
        }
    }
}

/**
 * This when has no else branch, so adding a display state will not compile until it gets a label
 * here.
 */
fun homeEpisodeStateLabel(state: HomeEpisodeDisplayState): String = when (state) {
    HomeEpisodeDisplayState.CHOOSE_ACTION -> "待选择行动"
    HomeEpisodeDisplayState.READY_TO_START -> "行动已选择，等待开始"
    HomeEpisodeDisplayState.IN_PROGRESS -> "行动进行中"
    HomeEpisodeDisplayState.COMPLETION_PENDING -> "练习已结束，完成结果待保存"
    HomeEpisodeDisplayState.COMPLETED -> "行动已完成，感受可单独记录"
    HomeEpisodeDisplayState.RECOVERY_REQUIRED -> "行动已中断，可查看恢复选项"
    HomeEpisodeDisplayState.SYNC_ATTENTION -> "记录已保留"
    HomeEpisodeDisplayState.AWAITING_RESULT -> "行动已完成，等待你的感受"
    HomeEpisodeDisplayState.CONTINUE_RECOVERY -> "仍可继续恢复"
    HomeEpisodeDisplayState.EXPIRED -> "已过有效恢复窗口"
    HomeEpisodeDisplayState.FINISHED -> "已完成"
    HomeEpisodeDisplayState.CLOSED -> "已关闭"
}

/**
 * An execution spec on the decision record takes precedence even when its duration is null. In
 * that case it says the duration is not preset rather than falling back to the estimate. Without a
 * spec, an estimate of 90 gives "本次行动 90 秒", and no estimate gives null, so nothing is shown.
 */
fun homeEpisodeDurationLabel(episode: HomeRecommendationEpisode): String? {
    val executionSpec = episode.decisionRecord?.instance?.executionSpec
    if (executionSpec != null) {
        return executionSpec.durationSeconds?.let { "本次行动 $it 秒" }
            ?: "时长未预设，以实际完成为准"
    }
    return episode.estimatedDurationSeconds?.let { "本次行动 $it 秒" }
}

/**
 * Codes missing from the table, including empty or new ones, get the generic small-action text.
 */
fun homeEpisodeReasonLabel(reasonCode: String): String = HOME_EPISODE_REASON_LABELS[reasonCode]
    ?: "先做一个清晰、容易开始的小行动。"

/**
 * Keys are episode reasonCode strings. In this card, the personal_*_outcomes entries are reached
 * only through direct calls to homeEpisodeReasonLabel, because the episode content routes those
 * codes to personalEpisodeReason.
 */
private val HOME_EPISODE_REASON_LABELS = mapOf(
    "fixed_short_action" to "先试试这个短练习，也可以换一个。",
    "context_refreshed" to "根据你刚才的反馈，试试这个短练习。",
    "source_corrected" to "记录已纠正，这是按当前有效记录重新准备的行动。",
    "user_selected_action" to "这是你明确选择的方法。",
    "user_restarted_action" to "这是你明确重开的新一次行动，原行动记录保留。",
    "untried_action" to "这是当前事件中尚未尝试的下一项方法，不是效果排名。",
    "next_after_still_urge" to "刚才的行动没有充分缓解，换一个小行动继续。",
    "personalized_28_day_outcomes" to "根据你最近 28 天在相似时刻的明确反馈推荐。",
    "personal_episode_outcomes" to "依据你近 28 天同类事件的明确反馈，先试这个行动。",
    "personal_trigger_outcomes" to "依据你近 28 天同类事件中，与本次明确触发相同的反馈，先试这个行动。",
    "personal_state_set_outcomes" to "依据你近 28 天同类事件中，与本次完整状态组合相同的反馈，先试这个行动。",
    "personal_time_bucket_outcomes" to "依据近 90 天相同原始本地时段内、近 28 天合格的明确行动反馈，先试这个行动。",
    "personal_path_prefix_outcomes" to "依据近 90 天与你这次已发生步骤相同的历史路径，以及其中近 28 天合格的下一步反馈，先试这个行动。",
    "deterministic_exploration_every_fourth" to "偶尔试试最近较少使用的方法；你仍可自由更换。"
)

/**
 * Pending items take priority over history. For example, (2, 5) gives "2 个待处理", (0, 5) gives the
 * history label, and (0, 0) gives null, so no history button is drawn.
 */
fun homeHistoryEntryLabel(pendingCount: Int, historyCount: Int): String? = when {
    pendingCount > 0 -> "$pendingCount 个待处理"
    historyCount > 0 -> "查看恢复历史"
    else -> null
}
