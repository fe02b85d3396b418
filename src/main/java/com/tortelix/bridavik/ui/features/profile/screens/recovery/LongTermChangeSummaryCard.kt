/*
 * Renders the long-term change summary card from a LongTermChangeSummaryUiState and picks its
 * content by state. Hidden emits nothing. Collecting and Ready make the whole card clickable
 * through onOpen and show coverage, text lines, an optional stale notice and an open label.
 * Unavailable shows a fixed message and a retry button wired to onRetry. Stale timestamps go
 * through formatLongTermUpdateTime, which uses the device time zone and falls back to fixed text.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeSummaryUiState
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

const val LONG_TERM_CHANGE_OPEN_DESCRIPTION: String = "\u67e5\u770b\u957f\u671f\u53d8\u5316\u8be6\u60c5"

const val LONG_TERM_CHANGE_SUMMARY_TITLE: String = "\u957f\u671f\u53d8\u5316"

@Composable
fun LongTermChangeSummaryCard(
    state: LongTermChangeSummaryUiState,
    onOpen: () -> Unit,
    onRetry: () -> Unit,
) {
    // This early return means no card is drawn for Hidden, so the Hidden branch of the when below
    // is never reached.
    if (state == LongTermChangeSummaryUiState.Hidden) return
    // Only states with data can be opened for details
    val open = state is LongTermChangeSummaryUiState.Collecting || state is LongTermChangeSummaryUiState.Ready
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .then(
                    if (open) {
                        Modifier.clickable(onClick = onOpen)
                    } else {
                        Modifier
                    },
                ).semantics(mergeDescendants = false) {
                    // Screen readers get the open description only when tapping the card does
                    // something, and a plain summary label otherwise.
                    contentDescription = if (open) LONG_TERM_CHANGE_OPEN_DESCRIPTION else "长期变化摘要"
                },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = LONG_TERM_CHANGE_SUMMARY_TITLE,
                style = MaterialTheme.typography.titleLarge,
            )
            // Both data states show ninetyDayText. Collecting shows it at body size with guidance
            // under it, while Ready shows it smaller and muted under its dimension lines.
            when (state) {
                is LongTermChangeSummaryUiState.Collecting -> {
                    CoverageText(state.coverageText)
                    Text(
                        text = state.ninetyDayText,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        text = state.guidance,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // staleAtMs is null when the content is current. A value adds a notice
                    // carrying that time.
                    state.staleAtMs?.let { StaleText(it) }
                    OpenLongTermChangeLabel()
                }

                is LongTermChangeSummaryUiState.Ready -> {
                    CoverageText(state.coverageText)
                    // Each line gets its own Text, and an empty list adds nothing between coverage
                    // and the ninety-day text.
                    state.dimensionLines.forEach { line ->
                        Text(
                            text = line,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    Text(
                        text = state.ninetyDayText,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    state.staleAtMs?.let { StaleText(it) }
                    OpenLongTermChangeLabel()
                }

                LongTermChangeSummaryUiState.Unavailable -> {
                    CoverageText("长期变化暂时无法读取")
                    Text(
                        text = "不会使用本地估算替代服务器事实。",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    TextButton(onClick = onRetry) {
                        Text(text = "重试")
                    }
                }

                // Present only so the when names Hidden as well; the early return above already
                // covers it.
                LongTermChangeSummaryUiState.Hidden -> Unit
            }
        }
    }
}

/**
 * Shared headline style for the coverage text, which Unavailable also reuses for its message.
 */
@Composable
private fun CoverageText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.primary,
    )
}

/**
 * Plain text rather than a button, so taps on it reach the card's clickable modifier.
 */
@Composable
private fun OpenLongTermChangeLabel() {
    Text(
        text = "查看长期变化",
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.primary,
    )
}

/**
 * Embeds the formatted time, or the fallback text when formatting fails, into the fixed stale
 * notice.
 */
@Composable
private fun StaleText(epochMillis: Long) {
    Text(
        text = "当前为上次可信内容；${formatLongTermUpdateTime(epochMillis)}同步失败",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * Formats in the device zone as month, day and 24-hour time. For example, 0 ms in a UTC zone gives
 * "1 月 1 日 00:00". If any step throws, the fixed fallback string is returned instead.
 */
fun formatLongTermUpdateTime(epochMillis: Long): String =
    runCatching {
        Instant
            .ofEpochMilli(epochMillis)
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("M 月 d 日 HH:mm"))
    }.getOrDefault("最近一次")
