/*
 * Turns raw share inputs into the poster's display model. Negative counts become null, a
 * non-positive rank becomes null, and a blank nickname or avatar falls back. The model feeds
 * buildShareAchievementForumDraft and the format helpers, which show null as a dash. Health
 * progress is measured between the rank day thresholds in AchievementConfigs. The day helpers turn
 * epoch millis or server timestamp strings into whole elapsed days.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

import com.tortelix.bridavik.utils.AchievementConfigs
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * 分享页海报所依赖的数据模型。
 */
data class ShareAchievementUiModel(
    val nickname: String,
    val avatarUrl: String?,
    val memberLabel: String?,
    val motto: String,
    val streakDays: Int?,
    val healthValue: Int?,
    val healthRankName: String,
    val healthProgress: Float,
    val bestStreakDays: Int?,
    val totalCheckinDays: Int?,
    val totalCleanDays: Int?,
    val joinedDays: Int?,
    val rank: Int?,
)

internal const val SHARE_ACHIEVEMENT_FALLBACK_MOTTO = "尚未设置宣言"

internal const val SHARE_ACHIEVEMENT_UNSET_NICKNAME = "未设置昵称"

internal const val SHARE_ACHIEVEMENT_UNKNOWN_VALUE = "—"

private const val DEFAULT_QUIT_REASON = "I want to be a better person and live a better life."

private const val MILLIS_PER_DAY = 24L * 60L * 60L * 1000L

internal fun buildShareAchievementUiModel(
    inputs: ShareAchievementInputs
): ShareAchievementUiModel {
    // A negative health value becomes null, but the rank name and progress below are still
    // computed for 0, so they show the lowest standing.
    val healthValue = inputs.healthValue?.takeIf { it >= 0 }
    // The server streak is used whenever it is zero or more; only a null or negative server value
    // falls back to the local streak, e.g. server -1 and local 5 gives 5.
    return ShareAchievementUiModel(
        nickname = inputs.nickname?.takeIf { it.isNotBlank() } ?: SHARE_ACHIEVEMENT_UNSET_NICKNAME,
        avatarUrl = inputs.avatarUrl?.takeIf { it.isNotBlank() },
        memberLabel = memberLabel(isMember = inputs.isMember, memberTierKey = inputs.memberTierKey),
        motto = motto(inputs.quitReason),
        streakDays = inputs.serverStreakDays.nonNegativeOrNull() ?: inputs.localStreakDays.nonNegativeOrNull(),
        healthValue = healthValue,
        healthRankName = AchievementConfigs.getRankNameByHealthValue(healthValue ?: 0),
        healthProgress = healthProgressRatio(healthValue ?: 0),
        bestStreakDays = inputs.bestStreakDays.nonNegativeOrNull(),
        totalCheckinDays = inputs.totalCheckinDays.nonNegativeOrNull(),
        totalCleanDays = inputs.totalCleanDays.nonNegativeOrNull(),
        joinedDays = inputs.joinedDays.nonNegativeOrNull(),
        rank = inputs.rank?.takeIf { it > 0 }
    )
}

/**
 * Builds the forum post title and content from the share model.
 */
internal fun buildShareAchievementForumDraft(
    model: ShareAchievementUiModel
): ShareAchievementForumDraft {
    // Each summary line appears only for a non-null field, so a model with every stat null gets
    // the generic title and the single fallback line from ifEmpty.
    val title = model.streakDays?.let { "我在净心连续坚持了 $it 天" } ?: "我的净心成长记录"
    val lines = mutableListOf<String>()
    model.streakDays?.let { lines += "已连续坚持 $it 天" }
    model.bestStreakDays?.let { lines += "历史最长 $it 天" }
    model.totalCheckinDays?.let { lines += "累计干净打卡 $it 天" }
    model.totalCleanDays?.let { lines += "累计无色 $it 天" }
    model.healthValue?.let { lines += "净之气 $it（${model.healthRankName}）" }
    model.rank?.let { lines += "持戒榜第 $it 名" }

    val summary = lines.ifEmpty { listOf("今天也在成为更强的自己。") }.joinToString(separator = "\n")
    // The content is the summary, a blank line, the motto, then the hashtag line; the motto is
    // never empty because motto() substitutes a fallback.
    val content = "$summary\n\n${model.motto}\n#净心 #自律打卡"
    return ShareAchievementForumDraft(title = title, content = content)
}

private fun memberLabel(
    isMember: Boolean,
    memberTierKey: String?
): String? {
    // The tier key is lowercased first, so any key containing 12m, year or annual gets the annual
    // label, e.g. "Plan_Year"; a null key gives the plain member label.
    if (!isMember) return null
    val tier = memberTierKey?.lowercase(Locale.ROOT).orEmpty()
    return if (tier.contains("12m") || tier.contains("year") || tier.contains("annual")) {
        "年度会员"
    } else {
        "会员"
    }
}

private fun motto(quitReason: String?): String {
    val trimmed = quitReason?.trim().orEmpty()
    // A blank reason, or one equal to DEFAULT_QUIT_REASON after trimming, shows the fallback
    // motto.
    return if (trimmed.isEmpty() || trimmed == DEFAULT_QUIT_REASON) {
        SHARE_ACHIEVEMENT_FALLBACK_MOTTO
    } else {
        trimmed
    }
}

private fun Int?.nonNegativeOrNull(): Int? = this?.takeIf { it >= 0 }

/**
 * Sorted, distinct day thresholds of the normal ranks: configs 17 and 18 and
 * configs with a negative day requirement are left out.
 */
private fun normalRankThresholds(): List<Int> =
    AchievementConfigs.allConfigs
        .asSequence()
        .filter { it.id !in 17..18 }
        .filter { it.daysRequired >= 0 }
        .map { it.daysRequired }
        .distinct()
        .sorted()
        .toList()

/**
 * Example: with thresholds [0, 7, 30] and value 10, current is 7 and next is 30, so the ratio is
 * 3/23 ≈ 0.13. A value below the lowest threshold gives 0, and one at or past the highest gives 1.
 * The thresholds are rebuilt from the configs on every call.
 */
internal fun healthProgressRatio(healthValue: Int): Float {
    val value = healthValue.coerceAtLeast(0)
    val thresholds = normalRankThresholds()
    val current = thresholds.lastOrNull { it <= value }
    val next = thresholds.firstOrNull { it > value }
    if (current == null) return 0f
    if (next == null || next <= current) return 1f
    return ((value - current).toFloat() / (next - current).toFloat()).coerceIn(0f, 1f)
}

/**
 * Elapsed time is clamped at zero, so future timestamps give 0; integer division floors, so 47
 * hours counts as 1 day.
 */
private fun daysSince(epochMillis: Long, nowMillis: Long): Int =
    ((nowMillis - epochMillis).coerceAtLeast(0L) / MILLIS_PER_DAY).toInt()

internal fun daysSinceEpochMillis(
    epochMillis: Long?,
    nowMillis: Long = System.currentTimeMillis()
): Int? {
    // Null, zero or negative millis count as missing and give null.
    if (epochMillis == null || epochMillis <= 0) return null
    return daysSince(epochMillis, nowMillis)
}

internal fun daysSinceIsoTimestamp(
    isoTimestamp: String?,
    nowMillis: Long = System.currentTimeMillis()
): Int? {
    val instant = parseServerTimestamp(isoTimestamp) ?: return null
    return daysSince(instant.toEpochMilli(), nowMillis)
}

private val SPACE_SEPARATED_TIMESTAMP: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

private fun parseServerTimestamp(raw: String?): Instant? {
    val value = raw?.trim().orEmpty()
    if (value.isEmpty()) return null

    // Formats are tried in order: offset date-time, instant, space-separated local time, then bare
    // date. The last two are read as UTC, and a string no format accepts gives null.
    return runCatching { OffsetDateTime.parse(value).toInstant() }.getOrNull()
        ?: runCatching { Instant.parse(value) }.getOrNull()
        ?: runCatching {
            LocalDateTime.parse(value, SPACE_SEPARATED_TIMESTAMP)
                .toInstant(ZoneOffset.UTC)
        }.getOrNull()
        ?: runCatching { LocalDate.parse(value).atStartOfDay().toInstant(ZoneOffset.UTC) }.getOrNull()
}

/**
 * Null prints as the dash placeholder; any other value, zero included, prints as its number.
 */
internal fun Int?.formatShareDays(): String = this?.toString() ?: SHARE_ACHIEVEMENT_UNKNOWN_VALUE

internal fun formatShareRank(value: Int?): String {
    val rank = value?.takeIf { it > 0 } ?: return SHARE_ACHIEVEMENT_UNKNOWN_VALUE
    return "第${rank}名"
}
