/*
 * Renders the behavior map section. PersonalMapSection picks a view from PersonalMapUiState. For a
 * Trusted snapshot, it shows the proactive protection entry card and then one
 * PersonalMapCategoryCard per category, with at most one card expanded at a time. Each card turns
 * its current candidate into text through patternSummary and the label helpers, shows evidence
 * details when expanded, and reports feedback through onConfirmation as the candidate's insightId,
 * revision and a Boolean. Times share one pattern, formatted in the system zone for map data and
 * in the reminder instance's own zone for instances.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstance
import com.tortelix.bridavik.repository.recovery.PersonalMapCandidate
import com.tortelix.bridavik.repository.recovery.PersonalMapCategory
import com.tortelix.bridavik.repository.recovery.PersonalMapCategoryType
import com.tortelix.bridavik.repository.recovery.PersonalMapLevel
import com.tortelix.bridavik.repository.recovery.PersonalMapPattern
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@Composable
private fun RowScope.textButtonContentOne() {
    Text("取消")
}

@Composable
private fun RowScope.outlinedButtonContentTwo() {
    Text("不太符合")
}

@Composable
private fun RowScope.outlinedButtonContentThree() {
    Text("重新加载")
}

@Composable
private fun textContent() {
    Text("反馈会调整这条洞察，但不会删除你的原始记录。")
}

@Composable
private fun RowScope.textButtonContentTwo() {
    Text("确认不太符合")
}

@Composable
private fun plainTextContent() {
    Text("这条规律不太符合你吗？")
}

@Composable
private fun RowScope.buttonContentTwo() {
    Text("符合我的情况")
}

/**
 * Returns before drawing anything for Disabled, so not even the heading appears. onRetry serves
 * both the map's retry cards and the proactive protection entry card.
 */
@Composable
fun PersonalMapSection(
    state: PersonalMapUiState,
    enabled: Boolean,
    onRetry: () -> Unit,
    onConfirmation: (String, Long, Boolean) -> Unit,
    proactiveProtection: ProactiveProtectionProjection = ProactiveProtectionProjection.Disabled,
    proactivePlans: ProactivePlanSectionState = ProactivePlanSectionState(),
    proactivePlanCallbacks: ProactivePlanSectionCallbacks = ProactivePlanSectionCallbacks(),
) {
    if (state == PersonalMapUiState.Disabled) return
    val typography = MaterialTheme.typography
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("我的行为地图", style = typography.titleLarge)
        Text(
            "根据你留下的记录整理，规律会随新记录和你的反馈更新。",
            style = typography.bodyMedium,
        )
        Text(
            "不需要为了形成规律增加有害事件；只在真实发生后如实记录即可。",
            style = typography.bodySmall,
        )
        // The Disabled branch only keeps the when exhaustive, since the early return above already
        // handled it.
        when (state) {
            PersonalMapUiState.Disabled -> Unit
            PersonalMapUiState.Loading -> CircularProgressIndicator()
            PersonalMapUiState.ColdFailure -> RetryMapCard(
                "行为地图暂时无法加载。你的记录和恢复工具不受影响。",
                onRetry,
            )
            PersonalMapUiState.Unsupported -> Text("当前版本无法安全读取这份行为地图。")
            is PersonalMapUiState.Trusted -> {
                // The proactive protection entry card appears only with a trusted map, above the
                // category cards.
                ProactiveProtectionEntryCard(
                    proactiveProtection,
                    onRetry,
                    proactivePlans.creation,
                    proactivePlans.management,
                    proactivePlanCallbacks,
                )
                // The expanded category is held as its wireValue. It survives configuration
                // changes and resets to none whenever accountGeneration changes. Because only one
                // key is held, expanding one category collapses any other.
                var selectedKey by rememberSaveable(state.accountGeneration) {
                    mutableStateOf<String?>(null)
                }
                state.snapshot.categories.forEach { category ->
                    PersonalMapCategoryCard(
                        category = category,
                        asOfMs = state.snapshot.asOfMs,
                        expanded = selectedKey == category.type.wireValue,
                        enabled = enabled,
                        onToggle = {
                            // Tapping the expanded category collapses it again.
                            selectedKey =
                                if (selectedKey == category.type.wireValue) null else category.type.wireValue
                        },
                        onConfirmation = onConfirmation,
                    )
                }
                // refreshing and refreshFailed are checked after the categories are drawn, so the
                // last trusted content stays visible during a refresh and after one fails. The
                // refresh notice is announced through a polite live region.
                if (state.refreshing) {
                    Text(
                        "正在更新行为地图…",
                        modifier = Modifier
                            .testTag("personal_map_refreshing")
                            .semantics { liveRegion = LiveRegionMode.Polite },
                        style = typography.bodySmall,
                    )
                }
                if (state.refreshFailed) {
                    RetryMapCard("更新失败，以上保留上一次可信内容。", onRetry)
                }
            }
        }
    }
}

/**
 * The whole column acts as one button calling onToggle, and its state description tells assistive
 * services whether it is expanded. Feedback buttons appear only when a current candidate exists
 * and its canConfirm is true.
 */
@Composable
private fun PersonalMapCategoryCard(
    category: PersonalMapCategory,
    asOfMs: Long,
    expanded: Boolean,
    enabled: Boolean,
    onToggle: () -> Unit,
    onConfirmation: (String, Long, Boolean) -> Unit,
) {
    // Holds the candidate awaiting the withdrawal dialog; null means no dialog is shown.
    var clearPendingCandidate by remember { mutableStateOf<PersonalMapCandidate?>(null) }
    val typography = MaterialTheme.typography
    Card(
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("personal_map_card_" + category.type.wireValue)
                .clickable(role = Role.Button, onClick = onToggle)
                .padding(16.dp)
                .semantics { stateDescription = if (expanded) "已展开" else "已收起" },
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                categoryTitle(category.type),
                style = typography.titleMedium,
            )
            Text(levelLabel(category.level), style = typography.labelLarge)
            Text(
                categorySummary(category),
            )
            Text(
                if (expanded) "收起依据" else "查看依据",
                style = typography.labelLarge,
            )
            if (expanded) {
                Text(
                    "依据窗口：${windowDays(category)} 天 · 独立事件 ${category.eligibleRootCount} 次",
                    style = typography.bodySmall,
                )
                Text(
                    "地图更新于：${formatMapTime(asOfMs)}",
                    style = typography.bodySmall,
                )
                // The full path line appears only for a BehaviorPath pattern. A null current
                // yields a null pattern, which fails the is check.
                category.current?.pattern.let { pattern ->
                    if (pattern is PersonalMapPattern.BehaviorPath) {
                        Text(
                            "完整路径：${pathNodes(pattern).joinToString(" → ")}",
                            style = typography.bodyMedium,
                            modifier = Modifier.testTag("personal_map_full_path"),
                        )
                    }
                }
                (category.current?.evidence?.previews ?: emptyList()).forEach { preview ->
                    Text(
                        "${episodeLabel(preview.episodeType)} · ${formatMapTime(preview.occurredAtMs)}",
                        style = typography.bodySmall,
                    )
                }
            }
            // Captured so the click handlers and the dialog send the insightId and revision of the
            // candidate that was drawn.
            val candidate = category.current
            if (candidate != null && candidate.canConfirm) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Confirming sends true at once, without a dialog.
                    OutlinedButton(
                        onClick = {
                            onConfirmation(candidate.insightId, candidate.revision, true)
                        },
                        enabled = !enabled,
                        modifier = Modifier
                            .fillMaxWidth()
                            .sizeIn(minHeight = 48.dp)
                            .testTag("personal_map_matches_" + category.type.wireValue),
                    ) { Text("确认") }
                    // Denial does not call onConfirmation yet; it stores the candidate so the
                    // dialog below opens.
                    TextButton(
                        onClick = { clearPendingCandidate = candidate },
                        enabled = !enabled,
                        modifier = Modifier
                            .fillMaxWidth()
                            .sizeIn(minHeight = 48.dp)
                            .testTag("personal_map_denial_" + category.type.wireValue),
                    ) { Text("否认") }
                }
            }
        }
    }
    // Confirming clears the pending candidate first, then sends false with the stored candidate's
    // insightId and revision. Dismissing or cancelling only clears it.
    clearPendingCandidate?.let { candidate ->
        AlertDialog(
            onDismissRequest = { clearPendingCandidate = null },
            title = { Text("更正这条地图？") },
            text = {
                Text(
                    "将撤回这条规律与对应反馈。相关事件仍保留，可之后继续补充。",
                )
            },
            confirmButton = {
                Button(
                    onClick = {
                        clearPendingCandidate = null
                        onConfirmation(candidate.insightId, candidate.revision, false)
                    },
                ) { Text("撤回这条地图") }
            },
            dismissButton = {
                Button(onClick = { clearPendingCandidate = null }) { Text("取消") }
            },
        )
    }
}

/**
 * Shows a message with a full-width retry button at least 48 dp tall, inside a polite live region
 * so the message is announced when it appears. It is used both for a cold failure and for a failed
 * refresh under kept content.
 */
@Composable
fun RetryMapCard(message: String, onRetry: () -> Unit) {
    Card(
        modifier = Modifier
            .testTag("personal_map_retry_card")
            .semantics { liveRegion = LiveRegionMode.Polite },
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Text(message)
            TextButton(
                onClick = onRetry,
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(minHeight = 48.dp)
                    .testTag("personal_map_retry"),
            ) { Text("重试") }
        }
    }
}

/**
 * Prints month, day and 24-hour time with no year. DateTimeFormatter is immutable, so one instance
 * serves both formatting functions below.
 */
private val MAP_TIME_FORMAT: DateTimeFormatter =
    DateTimeFormatter.ofPattern("M月d日 HH:mm")

private fun categoryTitle(type: PersonalMapCategoryType): String = when (type) {
    PersonalMapCategoryType.HIGH_RISK_TIME -> "更需要留意的时段"
    PersonalMapCategoryType.FIRST_TRIGGER -> "容易触发我的情境"
    PersonalMapCategoryType.BEHAVIOR_PATH -> "反复出现的行为路径"
    PersonalMapCategoryType.EFFECTIVE_ACTION -> "曾带来缓解的行动"
}

/**
 * CLUE and ENCOURAGEMENT share one label, so the card does not tell them apart.
 */
private fun levelLabel(level: PersonalMapLevel): String = when (level) {
    PersonalMapLevel.CLUE, PersonalMapLevel.ENCOURAGEMENT -> "正在了解你"
    PersonalMapLevel.PRELIMINARY -> "初步规律"
    PersonalMapLevel.SUPPORTED -> "较可靠"
}

/**
 * Falls back to an encouragement text when the category has no current candidate or it has no
 * pattern.
 */
fun categorySummary(category: PersonalMapCategory): String =
    category.current?.pattern?.let { patternSummary(it) }
        ?: "继续诚实记录后，这里会逐步整理出属于你的线索。"

fun patternSummary(pattern: PersonalMapPattern): String = when (pattern) {
    is PersonalMapPattern.HighRiskTime ->
        "你的${episodeLabel(pattern.episodeType)}记录更常出现在${bucketLabel(pattern.bucket)}，" +
            "${pattern.totalCount} 次中有 ${pattern.sampleCount} 次。"
    is PersonalMapPattern.FirstTrigger ->
        "“${triggerLabel(pattern.trigger)}”在你的记录中反复出现了 ${pattern.sampleCount} 次。"
    is PersonalMapPattern.BehaviorPath -> pathNodes(pattern).let { nodes ->
        val preview = nodes.take(3).joinToString(" → ")
        // Shows at most three nodes and counts the rest. A 5-node path prints the first three
        // joined by arrows plus → +2. With 3 or fewer nodes, takeIf yields null and orEmpty turns
        // it into no suffix.
        val remaining = (nodes.size - 3).takeIf { it > 0 }?.let { " → +$it" }.orEmpty()
        "$preview$remaining"
    }
    is PersonalMapPattern.EffectiveAction ->
        "${recoveryActionLabel(pattern.actionKey)}曾在 ${pattern.relievedEpisodeCount} 次独立记录中带来缓解。"
}

/**
 * Node order is fixed: each pre-state, then the first trigger if present, then the episode node,
 * then one node per action with its result, and the terminal status last. Any episodeType other
 * than sos is shown as a breach recovery event.
 */
fun pathNodes(pattern: PersonalMapPattern.BehaviorPath): List<String> = buildList {
    pattern.preState.forEach { add(stateLabel(it)) }
    pattern.firstTrigger?.let { add(triggerLabel(it)) }
    add(if (pattern.episodeType == "sos") "SOS 事件" else "破戒恢复事件")
    addAll(pattern.actions.map { "${recoveryActionLabel(it.actionKey)}·${resultLabel(it.result)}" })
    add(terminalLabel(pattern.terminalStatus))
}

/**
 * Unknown bucket keys read as an unspecified time of day.
 */
fun bucketLabel(value: String): String = when (value) {
    "dawn" -> "凌晨"
    "early_morning" -> "早晨"
    "morning" -> "上午"
    "noon" -> "中午"
    "afternoon" -> "下午"
    "evening" -> "晚上"
    "late_night" -> "深夜"
    else -> "某个时段"
}

/**
 * Builds its map on each call and returns a generic recorded-context label for unknown keys; the
 * state, action and terminal lookups below follow the same rule.
 */
private fun triggerLabel(value: String): String = mapOf(
    "partner_related" to "与伴侣有关",
    "romantic_interest_related" to "与喜欢的人有关",
    "emotional_setback" to "情绪受挫",
    "work_or_study_stress" to "工作或学习压力",
    "bedtime_phone_scrolling" to "睡前刷手机",
    "bored_short_video_scrolling" to "无聊时刷短视频",
    "habitual_time_pattern" to "习惯发生的时段",
    "sexualized_content" to "接触刺激内容",
)[value] ?: "已记录情境"

private fun stateLabel(value: String): String = mapOf(
    "very_tired" to "很累",
    "sleep_deprived" to "睡眠不足",
    "low_mood" to "情绪低落",
    "high_stress" to "高压力",
    "alcohol_use" to "喝过酒",
    "lonely" to "感到孤独",
    "bored" to "感到无聊",
    "stayed_up_late" to "熬夜",
    "anxious" to "焦虑",
    "empty" to "感到空虚",
    "strong_urge" to "欲望很强",
)[value] ?: "已记录状态"

fun recoveryActionLabel(value: String): String = mapOf(
    "guided_breathing" to "一分钟呼吸",
    "attention_slice" to "净心切割",
    "solo_meditation" to "独自冥想",
    "community_help" to "互助支持",
    "self_directed_other" to "自己的方法",
)[value] ?: "已完成行动"

/**
 * Any result other than relieved, including an unknown value, reads as a remaining urge.
 */
private fun resultLabel(value: String): String =
    if (value == "relieved") "有所缓解" else "仍有冲动"

/**
 * Any episode type other than sos is labelled as breach recovery.
 */
private fun episodeLabel(value: String): String =
    if (value == "sos") "SOS" else "破戒恢复"

private fun terminalLabel(value: String): String = mapOf(
    "resolved" to "已缓解",
    "closed" to "已结束",
    "expired" to "窗口结束",
    "source_deleted" to "来源已删除",
    "active" to "仍在记录",
)[value] ?: "事件记录"

/**
 * Counts whole days by integer division. A 28-day window of 2,419,200,000 ms gives 28, while 27.5
 * days gives 27. An end before the start gives a negative count.
 */
private fun windowDays(category: PersonalMapCategory): Long =
    (category.windowEndedAtMs - category.windowStartedAtMs) / 86_400_000L

/**
 * Uses the instance's own timezone id, and ZoneId.of throws DateTimeException when that id is not
 * valid.
 */
internal fun formatInstanceTime(instance: ProactiveReminderInstance): String {
    val zone = ZoneId.of(instance.timezone)
    return MAP_TIME_FORMAT.format(Instant.ofEpochMilli(instance.scheduledAtMs).atZone(zone))
}

/**
 * Formats in the device's current default zone, so the same timestamp can print differently after
 * the zone changes.
 */
fun formatMapTime(timestampMs: Long): String {
    val formatted = MAP_TIME_FORMAT.format(
        Instant.ofEpochMilli(timestampMs).atZone(ZoneId.systemDefault()),
    )
    return formatted
}
