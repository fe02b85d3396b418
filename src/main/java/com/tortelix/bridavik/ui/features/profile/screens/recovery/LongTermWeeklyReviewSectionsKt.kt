/*
 * Renders the question sections of a weekly long-term review as Compose UI, with each section
 * reading the same LongTermWeeklyReviewUiState and branching on whether it is Loading, Unavailable
 * or Ready. No state is kept here. Every answer goes back to the caller through a callback, so the
 * highlighted choice changes only once the caller supplies a new state. The single-answer pickers
 * share ChoiceColumn, and their buttons are disabled while a submission runs or a command is
 * pending. The last section replaces the normal submit button with a server-versus-local
 * comparison when a conflict is present.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.repository.longtermchange.ReviewCoverage
import com.tortelix.bridavik.repository.longtermchange.ReviewGoalProgress
import com.tortelix.bridavik.repository.longtermchange.ReviewInsightConfirmation
import com.tortelix.bridavik.ui.viewmodels.longtermchange.reviewCoverageLabel
import com.tortelix.bridavik.ui.viewmodels.longtermchange.reviewGoalProgressLabel
import com.tortelix.bridavik.ui.viewmodels.longtermchange.reviewInsightConfirmationLabel
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewUiState

/**
 * Draws one full-width button per option, in list order. It cannot deselect: tapping the
 * highlighted option just calls onSelect again with the same value.
 */
@Composable
private fun <T> ChoiceColumn(
    options: List<Pair<T, String>>,
    selected: T?,
    enabled: Boolean,
    onSelect: (T) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        for ((value, label) in options) {
            // Options are compared with ==, so a null option is highlighted whenever selected is
            // null. For example, with options null, A and B and selected null, the first is drawn
            // as a filled Button and the other two as outlined ones.
            if (value == selected) {
                Button(
                    onClick = { onSelect(value) },
                    enabled = enabled,
                    modifier = Modifier.Companion.fillMaxWidth(),
                ) {
                    Text(label)
                }
            } else {
                OutlinedButton(
                    onClick = { onSelect(value) },
                    enabled = enabled,
                    modifier = Modifier.Companion.fillMaxWidth(),
                ) {
                    Text(label)
                }
            }
        }
    }
}

@Composable
fun WeeklyCoverageSection(
    state: LongTermWeeklyReviewUiState,
    onSelect: (ReviewCoverage) -> Unit,
) {
    Text(
        "1. 记录完整度",
        style = MaterialTheme.typography.labelLarge,
    )
    when (state) {
        LongTermWeeklyReviewUiState.Loading -> Text("正在读取记录完整度…")
        LongTermWeeklyReviewUiState.Unavailable ->
            Text("暂时无法读取；不影响查看事实或选择下一行动。")

        is LongTermWeeklyReviewUiState.Ready -> {
            Text(
                "复盘范围：${state.periodRange}",
                style = MaterialTheme.typography.labelMedium,
            )
            // Every ReviewCoverage entry is offered and there is no null option, so coverage can
            // be changed here but never cleared.
            ChoiceColumn(
                options = ReviewCoverage.entries.map {
                    Pair(it, reviewCoverageLabel(it))
                },
                selected = state.coverage,
                enabled = !state.isSubmitting && !state.hasPendingCommand,
                onSelect = onSelect,
            )
        }
    }
}

@Composable
fun WeeklyEvidenceSection(state: LongTermWeeklyReviewUiState) {
    Text(
        "3. 上周承诺",
        style = MaterialTheme.typography.labelLarge,
    )
    // This is null both for non-Ready states and for a Ready state without evidence. Both headings
    // below are drawn in every case.
    val evidence = (state as? LongTermWeeklyReviewUiState.Ready)?.evidence
    if (evidence == null) {
        Text("暂无与这份复盘精确匹配的结算事实；不会把空白当作未完成。")
    } else {
        Text(evidence.dailyCommitment)
        evidence.weeklyCommitment?.let { Text(it) }
    }

    Text(
        "4. 即时与延迟观察",
        style = MaterialTheme.typography.labelLarge,
    )
    if (evidence == null) {
        Text("暂无与这份复盘精确匹配的观察事实。")
    } else {
        Text(evidence.immediateObservation)
        Text(evidence.delayedObservation)
    }
}

@Composable
fun WeeklyGoalAndSubmissionSection(
    state: LongTermWeeklyReviewUiState,
    onSelect: (ReviewGoalProgress?) -> Unit,
    onInsightSelect: (ReviewInsightConfirmation?) -> Unit,
    onSubmit: () -> Unit,
    onResubmit: () -> Unit,
) {
    Text(
        "5. Goal progress",
        style = MaterialTheme.typography.labelLarge,
    )
    // Any state other than Ready shows only the placeholder and returns early, so the insight,
    // conflict and submit parts never appear while loading or unavailable.
    val ready = state as? LongTermWeeklyReviewUiState.Ready
    if (ready == null) {
        Text("可暂不判断；不影响下一行动。")
        return
    }
    // When present, the previous progress text appears above the choices as context only and does
    // not preselect any option.
    ready.evidence?.previousGoalProgress?.let {
        Text(
            it,
            style = MaterialTheme.typography.labelMedium,
        )
    }
    // The null option comes first; UNKNOWN is left out of the entries.
    ChoiceColumn(
        options = listOf(
            Pair(null, reviewGoalProgressLabel(null)),
        ) + ReviewGoalProgress.entries
            .filter { it != ReviewGoalProgress.UNKNOWN }
            .map { Pair(it, reviewGoalProgressLabel(it)) },
        selected = ready.goalProgress,
        enabled = !ready.isSubmitting && !ready.hasPendingCommand,
        onSelect = onSelect,
    )

    Text(
        "6. 洞察确认",
        style = MaterialTheme.typography.labelLarge,
    )
    Text("只影响这段洞察是否适合你，不会改写来源事实或行动结果。")
    // Insight choices appear only when the evidence carries a checkpoint. Unlike goal progress,
    // every confirmation entry is offered after the null option.
    if (ready.evidence?.insightCheckpoint == null) {
        Text("当前没有可精确绑定的 checkpoint；本次跳过洞察确认。")
    } else {
        ChoiceColumn(
            options = listOf(
                Pair(null, reviewInsightConfirmationLabel(null)),
            ) + ReviewInsightConfirmation.entries.map {
                Pair(it, reviewInsightConfirmationLabel(it))
            },
            selected = ready.insightConfirmation,
            enabled = !ready.isSubmitting && !ready.hasPendingCommand,
            onSelect = onInsightSelect,
        )
    }

    // The let block ends in a Button call that returns Unit, so the submit button after the elvis
    // appears only when there is no conflict, and the two are never shown together.
    ready.conflict?.let { conflict ->
        HorizontalDivider()
        Text(
            "另一台设备已更新这份复盘",
            style = MaterialTheme.typography.titleSmall,
        )
        Text("服务器完整度：${reviewCoverageLabel(conflict.canonicalCoverage)}")
        Text("本机完整度：${reviewCoverageLabel(conflict.localCoverage)}")
        Text("服务器 Goal：${reviewGoalProgressLabel(conflict.canonicalGoalProgress)}")
        Text("本机 Goal：${reviewGoalProgressLabel(conflict.localGoalProgress)}")
        Text("服务器洞察确认：${reviewInsightConfirmationLabel(conflict.canonicalInsightConfirmation)}")
        Text("本机洞察确认：${reviewInsightConfirmationLabel(conflict.localInsightConfirmation)}")
        Text("系统不会自动合并主观答案。确认后将按本机整份草稿重提。")
        // Only an in-flight submission disables resubmitting. A pending command does not, unlike
        // every other control in this file.
        Button(onClick = onResubmit, enabled = !ready.isSubmitting) {
            Text("按本机草稿重新提交")
        }
    } ?: Button(
        onClick = onSubmit,
        enabled = ready.hasDraft && !ready.isSubmitting && !ready.hasPendingCommand,
    ) {
        // The submitting label only ever appears on a disabled button, because isSubmitting also
        // turns off the button's enabled flag.
        Text(
            if (ready.isSubmitting) "正在提交…" else "保存本次复盘回答",
        )
    }

    // The pending note and any message are drawn below whichever button was shown above.
    if (ready.hasPendingCommand) {
        Text("回答已进入待同步队列；离开或强杀后仍可恢复。")
    }
    ready.message?.let {
        Text(
            it,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
