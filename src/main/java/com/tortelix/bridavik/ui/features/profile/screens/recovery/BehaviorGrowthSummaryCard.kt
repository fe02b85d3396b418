/*
 * Renders a recovery-profile card that turns a BehaviorGrowthSummary into display text: a fixed
 * title, then one body Text per line. behaviorGrowthSummaryLines decides which lines appear. The
 * two private helpers turn a context key into a label and a second count into a readable duration.
 * An insufficient summary yields one placeholder line instead of statistics.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.navigation.EpisodeActionDestinationCatalog
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummary

const val GROWTH_FACTS_TITLE = "真实记录摘要"

const val GROWTH_INSUFFICIENT_TEXT = "记录还不足。继续使用行动工具并反馈结果后，这里会逐步形成摘要。"

@Composable
fun BehaviorGrowthSummaryCard(summary: BehaviorGrowthSummary) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = GROWTH_FACTS_TITLE,
                style = MaterialTheme.typography.titleMedium,
            )
            // Each string becomes its own Text, so the column's 8.dp spacing separates the lines.
            behaviorGrowthSummaryLines(summary).forEach { line ->
                Text(
                    text = line,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** 纯展示映射：只格式化摘要中已有的数字，不引入新统计。 */
internal fun behaviorGrowthSummaryLines(summary: BehaviorGrowthSummary): List<String> {
    return when (summary) {
        BehaviorGrowthSummary.InsufficientData -> listOf(GROWTH_INSUFFICIENT_TEXT)
        is BehaviorGrowthSummary.Ready -> buildList {
            // Null fields are skipped rather than shown as zero. A Ready summary with no counts,
            // no contexts, no action results and no interval therefore yields an empty list,
            // leaving only the title.
            summary.goalCompletedDays?.let { add("已记录 ${it} 天生活有目标") }
            summary.eventCount?.let { add("已记录 ${it} 次需要支持的时刻") }
            // All contexts share one line, joined with a dot, for example "紧急支持 3 次 · 其他情境 1 次".
            // An empty list adds nothing.
            summary.contexts.takeIf { it.isNotEmpty() }?.let { contexts ->
                add(contexts.joinToString(" · ") { context ->
                    "${contextLabel(context.key)} ${context.count} 次"
                })
            }
            // An action whose two counts are both zero gets no line, because parts is then an
            // empty string.
            summary.actionResults.forEach { result ->
                val parts = buildList {
                    if (result.relievedCount > 0) add("缓解 ${result.relievedCount} 次")
                    if (result.stillUrgeCount > 0) add("仍有冲动 ${result.stillUrgeCount} 次")
                }.joinToString(" · ")
                if (parts.isNotEmpty()) {
                    add("${EpisodeActionDestinationCatalog.label(result.actionKey)}：$parts")
                }
            }
            summary.recoveryInterval?.let { interval ->
                add("明确缓解记录的典型间隔：${durationLabel(interval.medianSeconds)}（${interval.sampleCount} 次样本）")
            }
        }
    }
}

/**
 * Any key other than the two listed falls back to the generic label.
 */
private fun contextLabel(contextKey: String): String = when (contextKey) {
    "sos" -> "紧急支持"
    "relapse_recovery" -> "破戒恢复"
    else -> "其他情境"
}

private fun durationLabel(seconds: Long): String {
    val minutes = seconds / 60
    val remaining = seconds % 60
    // 125 seconds gives minutes 2 and remaining 5, so "2 分 5 秒". 120 gives "2 分钟", and 45 gives
    // "45 秒".
    return when {
        minutes <= 0 -> "$remaining 秒"
        remaining <= 0 -> "$minutes 分钟"
        else -> "$minutes 分 $remaining 秒"
    }
}
