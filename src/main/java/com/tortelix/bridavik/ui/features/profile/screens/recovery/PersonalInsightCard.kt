/*
 * Turns a PersonalInsightUiState into a card. personalInsightCardModel maps each state to a
 * PersonalInsightCardModel holding text lines and two flags. PersonalInsightCard draws those
 * lines, a retry button when showRetry is set, and a pair of feedback buttons when
 * showConfirmation is set. Trusted results, which also serve as fallback content for an error, are
 * built by trustedPersonalInsightCardModel. It turns raw context and action keys into display
 * labels through triggerLabel and actionLabel.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.repository.recovery.PersonalInsightActionEvidence
import com.tortelix.bridavik.repository.recovery.PersonalInsightResult

@Composable
private fun RowScope.outlinedButtonContentOne() {
    Text("重新加载")
}

@Composable
private fun RowScope.outlinedButtonContentTwo() {
    Text("不符合我")
}

@Composable
private fun RowScope.buttonContent() {
    Text("符合我")
}

/**
 * Draws whatever personalInsightCardModel computes for state. The caller owns submitting: while it
 * is true, both feedback buttons are disabled and a spinner shows under them until the caller sets
 * it back to false.
 */
@Composable
fun PersonalInsightCard(
    state: PersonalInsightUiState,
    submitting: Boolean,
    onMatches: () -> Unit,
    onDoesNotMatch: () -> Unit,
    onRetry: () -> Unit
) {
    val model = personalInsightCardModel(state)
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text("当前个人洞察", style = MaterialTheme.typography.titleMedium)
            // The spinner is keyed on the state itself rather than on the model, so it appears
            // only for Loading, beside the model's single loading line.
            if (state == PersonalInsightUiState.Loading) {
                CircularProgressIndicator()
            }
            // Lines are drawn in model order, so for an Error that keeps earlier content the
            // failure notice comes last.
            model.lines.forEach { line ->
                Text(
                    text = line,
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            if (model.showRetry) {
                Button(onClick = onRetry) {
                    Text("重新读取记录")
                }
            }
            // Shown for Supported content, including Supported content kept under an Error, so
            // feedback can still be sent after a failed refresh.
            if (model.showConfirmation) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    OutlinedButton(onClick = onMatches, enabled = !submitting) {
                        Text("符合")
                    }
                    Button(onClick = onDoesNotMatch, enabled = !submitting) {
                        Text("不符合")
                    }
                }
                if (submitting) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * Loading and Unsupported offer neither retry nor feedback. An Error that still carries a previous
 * trusted result reuses that result's model, appends a failure line and forces showRetry to true
 * while keeping its showConfirmation. Without a previous result, it shows one failure line with
 * only retry.
 */
fun personalInsightCardModel(state: PersonalInsightUiState): PersonalInsightCardModel =
    when (state) {
        PersonalInsightUiState.Loading ->
            PersonalInsightCardModel(
                lines = listOf("正在读取最近 28 天的记录…"),
                showRetry = false,
                showConfirmation = false
            )
        is PersonalInsightUiState.Trusted -> trustedPersonalInsightCardModel(state.value)
        is PersonalInsightUiState.Error -> state.previous?.let { previous ->
            trustedPersonalInsightCardModel(previous).let { model ->
                model.copy(
                    lines = model.lines + "更新失败，以上保留上一次可信内容。",
                    showRetry = true
                )
            }
        } ?: PersonalInsightCardModel(
            lines = listOf("个人洞察暂时无法加载。你的已有记录和恢复工具不受影响。"),
            showRetry = true,
            showConfirmation = false
        )
        PersonalInsightUiState.Unsupported ->
            PersonalInsightCardModel(
                lines = listOf("这份个人洞察需要更新版本后才能安全展示。"),
                showRetry = false,
                showConfirmation = false
            )
    }

/**
 * Only Supported sets showConfirmation. Clue always speaks of a single record, while Preliminary
 * and Supported print sampleCount and eligibleRootCount as given.
 */
private fun trustedPersonalInsightCardModel(
    trusted: PersonalInsightResult.Trusted
): PersonalInsightCardModel =
    when (trusted) {
        PersonalInsightResult.Encouragement ->
            PersonalInsightCardModel(
                lines = listOf(
                    "每一次诚实记录都在帮助你更了解自己。继续记录后，这里会逐步形成只属于你的线索。"
                ),
                showRetry = false,
                showConfirmation = false
            )
        is PersonalInsightResult.Clue ->
            PersonalInsightCardModel(
                lines = listOf(
                    "目前只有 1 次记录：${triggerLabel(trusted.contextValue)}曾出现在你记录的情境中。",
                    "这只是单次线索，还不能代表稳定规律。"
                ),
                showRetry = false,
                showConfirmation = false
            )
        is PersonalInsightResult.Preliminary ->
            PersonalInsightCardModel(
                lines = listOf(
                    "最近记录里出现了初步重复：${triggerLabel(trusted.contextValue)}" +
                        "（${trusted.sampleCount} 次）。",
                    "目前共有 ${trusted.eligibleRootCount} 次有效记录，仍不足以确认稳定规律。"
                ),
                showRetry = false,
                showConfirmation = false
            )
        is PersonalInsightResult.Supported ->
            PersonalInsightCardModel(
                lines = buildList {
                    // Lines follow a fixed order: the context count, the basis sentence, one line
                    // per action evidence, the selected-action line, then an optional feedback
                    // line.
                    add(
                        "最近 28 天，你有 ${trusted.sampleCount} 次记录包含" +
                            "“${triggerLabel(trusted.contextValue)}”。"
                    )
                    add("这是基于 ${trusted.eligibleRootCount} 次有效记录观察到的相关情境，不代表它一定导致结果。")
                    // Each evidence entry adds one line, so an empty actionEvidence adds none. For
                    // example, relievedCount 3 and stillUrgeCount 1 print as 3 relieved and 1
                    // still-urge after the action label.
                    trusted.actionEvidence.forEach { evidence: PersonalInsightActionEvidence ->
                        add(
                            "${actionLabel(evidence.actionKey)}：缓解 ${evidence.relievedCount} 次，" +
                                "仍有冲动 ${evidence.stillUrgeCount} 次。"
                        )
                    }
                    // A null selectedActionKey prints a still-learning line; otherwise the key is
                    // labelled through actionLabel.
                    if (trusted.selectedActionKey == null) {
                        add("系统仍在学习适合你的行动。")
                    } else {
                        add(
                            "${actionLabel(trusted.selectedActionKey)}" +
                                "已有足够明确结果，可作为下一次行动候选。"
                        )
                    }
                    // Only the exact string matches adds the confirmation line; any other status
                    // adds nothing.
                    if (trusted.feedbackStatus == "matches") {
                        add("你已确认这条规律符合自己的情况。")
                    }
                },
                showRetry = false,
                showConfirmation = true
            )
    }

/**
 * Unknown context keys get a generic unsupported label instead of failing.
 */
private fun triggerLabel(value: String): String =
    when (value) {
        "partner_related" -> "与伴侣有关的情境"
        "work_or_study_stress" -> "工作或学习压力"
        "sexualized_content" -> "接触刺激内容"
        "emotional_setback" -> "情绪受挫"
        "bored_short_video_scrolling" -> "无聊时刷短视频"
        "bedtime_phone_scrolling" -> "睡前刷手机"
        "romantic_interest_related" -> "与喜欢的人有关的情境"
        "habitual_time_pattern" -> "习惯发生的时间段"
        else -> "未支持的情境"
    }

/**
 * The four known action keys get labels; any other key gets a generic one.
 */
private fun actionLabel(value: String): String =
    when (value) {
        "community_help" -> "互助支持"
        "guided_breathing" -> "一分钟呼吸"
        "solo_meditation" -> "独自冥想"
        "attention_slice" -> "净心切割"
        else -> "未支持的行动"
    }
