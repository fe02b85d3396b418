/*
 * Classifies the origin of a streak start by comparing resetAt with local origin state. For
 * relapses, it also recovers the date embedded in the matching reset's key.
 */
package com.tortelix.bridavik.repository.streak

import java.time.LocalDate

data class StreakOriginEvidence(
    val kind: StreakOriginKind,
    val startedAtMs: Long?,
    val recordDate: LocalDate? = null
)

private fun resetRecordDate(key: String?): LocalDate? {
    // 取键中冒号后的第二段作为日期；无法解析时返回 null.
    return key?.split(':')?.getOrNull(1)?.let { token ->
        runCatching { LocalDate.parse(token) }.getOrNull()
    }
}

fun resolveStreakOriginEvidence(
    state: LocalStreakOrigins.State?,
    resetAt: Long?,
): StreakOriginEvidence {
    // The matching reset is found by timestamp value. If several match, the first entry in map
    // iteration order wins.
    val reset = state?.resets?.entries?.firstOrNull { (_, value) -> resetAt != null && value == resetAt }
    // Branch order matters. With startedAt = resetAt = 1000 and a reset valued 1000, the result is
    // RELAPSE even when baselineSource is user_confirmed.
    val kind = when {
        resetAt == null -> StreakOriginKind.MISSING
        state == null -> StreakOriginKind.PRESERVED
        // A null startedAt also yields UNCONFIRMED.
        state.startedAt?.let { it == resetAt } != true -> StreakOriginKind.UNCONFIRMED
        reset != null -> StreakOriginKind.RELAPSE
        state.baselineSource == "user_confirmed" -> StreakOriginKind.CONFIRMED
        else -> StreakOriginKind.PRESERVED
    }
    return StreakOriginEvidence(kind, resetAt, if (kind == StreakOriginKind.RELAPSE) resetRecordDate(reset?.key) else null)
}
