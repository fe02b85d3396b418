/*
 * Turns a personalized next-action suggestion into Chinese UI text, both as a short reason line
 * and as an expandable detail block. PersonalEpisodeEvidence shows a toggle that reveals the text
 * from personalEpisodeEvidenceDetails, plus an optional deny button. personalEpisodeReason picks
 * one reason line from two local flags and the instance's evidence kind.
 * personalEpisodeEvidenceDetails reads the instance's personal basis and formats the window times
 * in the source timezone. The label helpers throw on unlisted values, so the details can only be
 * built for bases whose stored strings are among the handled ones.
 */
package com.tortelix.bridavik.ui.features.behavior

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.domain.behavior.NextDecisionInstance
import com.tortelix.bridavik.domain.behavior.PathPrefixStep
import com.tortelix.bridavik.repository.behavior.PersonalDecisionExplanation
import com.tortelix.bridavik.ui.navigation.EpisodeActionDestinationCatalog
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * personalEpisodeReason uses this episode reason as the fallback for any evidence kind it does not
 * match.
 */
const val PERSONAL_EPISODE_REASON = "依据你近 28 天同类事件的明确反馈，先试这个行动。"
const val PERSONAL_STATE_SET_REASON = "依据你近 28 天同类事件中，与本次完整状态组合相同的反馈，先试这个行动。"
const val PERSONAL_TRIGGER_REASON = "依据你近 28 天同类事件中，与本次明确触发相同的反馈，先试这个行动。"
const val PERSONAL_TIME_BUCKET_REASON = "依据近 90 天相同原始本地时段内、近 28 天合格的明确行动反馈，先试这个行动。"
const val PERSONAL_PATH_PREFIX_REASON = "依据近 90 天与你这次已发生步骤相同的历史路径，以及其中近 28 天合格的下一步反馈，先试这个行动。"

@Composable
fun PersonalEpisodeEvidence(
    explanation: PersonalDecisionExplanation?,
    showDeny: Boolean = false,
    denied: Boolean = false,
    denyPending: Boolean = false,
    onDeny: (() -> Unit)? = null,
) {
    val instance = explanation?.instance
    // Keying on the instance id collapses the panel again whenever a different instance arrives;
    // all null instances share one key.
    val expanded = remember(instance?.id) { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Without an instance there is no basis to show, so at most the deny button is rendered.
        if (instance != null) {
            TextButton(
                onClick = { expanded.value = !expanded.value },
                modifier = Modifier.testTag("personal-evidence-expand"),
            ) {
                Text(if (expanded.value) "收起建议依据" else "查看建议依据")
            }
            if (expanded.value) {
                // The details are built only while expanded, and building them throws if the
                // instance has no personalBasis.
                Text(
                    text = personalEpisodeEvidenceDetails(instance),
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.testTag("personal-evidence-details"),
                )
            }
        }
        // Both the flag and the callback are needed to show the button. It is disabled while a
        // deny is pending, and its label changes to a retry prompt once denied is true.
        if (showDeny && onDeny != null) {
            OutlinedButton(
                onClick = onDeny,
                enabled = !denyPending,
                modifier = Modifier.testTag("personal-evidence-deny"),
            ) {
                Text(if (denied) "重试否认依据" else "这条依据不符合我")
            }
        }
    }
}

fun personalEpisodeReason(
    explanation: PersonalDecisionExplanation?,
    retentionDisabled: Boolean,
    localOptOut: Boolean,
): String {
    val instance = explanation?.instance
    // Branch order sets precedence: retentionDisabled wins over localOptOut, and both win over a
    // missing instance. For example, retentionDisabled=true with a valid instance still returns
    // the disabled message.
    return when {
        retentionDisabled ->
            "这条依据已在本机停用，否认请求正在等待确认。"
        localOptOut ->
            "已撤回这条依据；可明确刷新建议，工具仍可由你选择。"
        instance == null ->
            "个性化建议当前不可用，可刷新为固定建议。"
        instance.evidenceKind == "state_set_outcomes" -> PERSONAL_STATE_SET_REASON
        instance.evidenceKind == "path_prefix_outcomes" -> PERSONAL_PATH_PREFIX_REASON
        instance.evidenceKind == "time_bucket_outcomes" -> PERSONAL_TIME_BUCKET_REASON
        instance.evidenceKind == "trigger_outcomes" -> PERSONAL_TRIGGER_REASON
        else -> PERSONAL_EPISODE_REASON
    }
}

/**
 * Any bucket other than these seven raises IllegalStateException, which would abort building the
 * details text.
 */
private fun timeBucketLabel(bucket: String): String =
    when (bucket) {
        "early_morning" -> "清晨"
        "dawn" -> "凌晨"
        "morning" -> "上午"
        "noon" -> "中午"
        "afternoon" -> "下午"
        "evening" -> "晚上"
        "late_night" -> "深夜"
        else -> error("Unsupported frozen time bucket")
    }

private fun pathResultLabel(result: String): String =
    when (result) {
        "relieved" -> "已缓解"
        "still_urge" -> "仍有冲动"
        "unknown" -> "结果未知"
        else -> error("Unsupported frozen path result")
    }

/**
 * Produces the action's catalog label followed by its result in full-width parentheses, e.g.
 * label（已缓解）.
 */
private fun formatPathStep(step: PathPrefixStep): String =
    "${EpisodeActionDestinationCatalog.label(step.actionKey)}（${pathResultLabel(step.result)}）"

fun personalEpisodeEvidenceDetails(instance: NextDecisionInstance): String {
    // Throws IllegalArgumentException when the instance carries no personal basis.
    val basis = requireNotNull(instance.personalBasis)
    val outcomes = basis.outcomes
    // Every episode type other than "sos" is labelled as post-lapse recovery.
    val eventType =
        if (outcomes.episodeType == "sos") {
            "SOS 求助"
        } else {
            "破戒后的恢复"
        }
    // A blank timezone falls back to UTC, but a non-blank id that ZoneId.of cannot parse throws.
    val timezone = instance.source.timezone.ifBlank { "UTC" }
    val modeDetails =
        when (instance.evidenceKind) {
            "state_set_outcomes" -> {
                "匹配子集：与本次完整状态组合相同（顺序不影响匹配）。\n"
            }
            "trigger_outcomes" -> "匹配子集：与本次明确触发相同。\n"
            "time_bucket_outcomes" -> {
                // The time bucket kind requires a stored bucket, and the call throws if it is
                // missing.
                val timeBucket = requireNotNull(instance.personalBasis.timeBucket)
                "匹配子集：签发时本地时段：${timeBucketLabel(timeBucket.bucket)}。\n" +
                    "近 90 天按历史事件当时的 IANA 时区匹配；历史缺失时区不纳入。" +
                    "时段仅用于匹配，不作风险判断。\n"
            }
            "path_prefix_outcomes" -> {
                // The path prefix kind requires stored steps, which are joined with arrows in
                // their stored order.
                val pathPrefix = requireNotNull(instance.personalBasis.pathPrefix)
                "匹配子集：近 90 天内，已知维度无冲突且至少一个明确维度相同，" +
                    "并出现相同已发生步骤的历史事件。\n" +
                    "已发生步骤：${pathPrefix.actions.joinToString(" → ") { formatPathStep(it) }}。" +
                    "候选下一步及其后续结果不在路径前缀中。\n"
            }
            else -> ""
        }
    // Locale.ROOT and the uuuu year keep the output the same on every device locale; epoch 0 in
    // UTC formats as 1970-01-01 00:00.
    val formatter =
        DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm", Locale.ROOT)
            .withZone(ZoneId.of(timezone))
    val windowStarted =
        formatter.format(Instant.ofEpochMilli(outcomes.windowStartedAt))
    val windowEnded =
        formatter.format(Instant.ofEpochMilli(outcomes.windowEndedAt))
    return buildString {
        append("来源：").append(eventType).append(" · ")
        append(EpisodeActionDestinationCatalog.label(outcomes.actionKey)).append('\n')
        append(modeDetails)
        // The window line names the same zone id that was used to format both timestamps.
        append("近 28 天：").append(windowStarted).append(" 至 ")
            .append(windowEnded).append('（').append(timezone).append("）\n")
        // The four counts are printed exactly as stored, with no total and no check that they add
        // up.
        append("独立事件：已缓解 ").append(outcomes.relievedCount).append(" 次，")
        append("仍有冲动 ").append(outcomes.stillUrgeCount).append(" 次，")
        append("混合反馈 ").append(outcomes.mixedCount).append(" 次，")
        append("结果未知 ").append(outcomes.unknownCount).append(" 次。\n")
        append("同一事件的同一行动只计一次；本次事件不计入。")
        append("混合和未知不算缓解。\n")
        append("这是建议生成时的反馈记录，不保证这次效果；否认不会记成行动失败，也不会永久禁用工具。")
    }
}
