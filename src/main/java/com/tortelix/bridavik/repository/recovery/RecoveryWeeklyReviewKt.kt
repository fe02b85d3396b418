/*
 * Converts network review data into a RecoveryWeeklyReview and rejects anything malformed. The
 * entry function first converts the period and the current-week progress, then picks a ready or
 * insufficient builder by the status string. Each helper checks its own fields (date spans,
 * counts, known strings) and returns null instead of throwing. Any null from the chosen builder,
 * or an unknown status, becomes LoadFailed with INVALID_RESPONSE.
 */
@file:JvmName("RecoveryWeeklyReviewKt")

package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.network.api.RecoveryCurrentWeekProgressData
import com.tortelix.bridavik.network.api.RecoveryReviewData
import com.tortelix.bridavik.network.api.RecoveryReviewInsightData
import com.tortelix.bridavik.network.api.RecoveryReviewNextActionData
import com.tortelix.bridavik.network.api.RecoveryReviewPeriodData
import java.time.LocalDate

// Week identifier in the form YYYY-Www.
private val PERIOD_ID = Regex("^[0-9]{4}-W[0-9]{2}$")

/**
 * confirmationStatus must match one of these strings exactly; any other value, null included,
 * rejects the Ready review.
 */
private val VALID_CONFIRMATION_STATUSES = setOf("pending", "matches", "does_not_match")

fun RecoveryReviewData.toWeeklyReviewOrInsufficient(): RecoveryWeeklyReview {
    val period = period.toDomainOrNull()
    val progress = currentWeekProgress?.toDomainOrNull()
    // The fallback LoadFailed carries no previous state, so callers that want to keep an earlier
    // review must add it themselves.
    return when (status) {
        "ready" -> toReadyOrNull(period, progress)
        "insufficient_data" -> toInsufficientOrNull(period, progress)
        else -> null
    } ?: RecoveryWeeklyReview.LoadFailed(RecoveryReviewLoadFailure.INVALID_RESPONSE)
}

private fun RecoveryReviewData.toReadyOrNull(
    period: RecoveryReviewPeriod?,
    progress: RecoveryCurrentWeekProgress?,
): RecoveryWeeklyReview.Ready? {
    // An insufficient facts summary is not accepted here, so it invalidates the whole ready
    // response rather than downgrading it.
    val facts = facts
        ?.toDomainOrInsufficient()
        ?.let { it as? BehaviorGrowthSummary.Ready }
    val insight = insight?.toDomainOrNull()
    val nextAction = nextAction?.toDomainOrNull()
    val confirmationStatus = confirmationStatus
    val insightRevision = insightRevision
    // progress is required here, even though Ready's field defaults to null.
    if (
        period == null ||
        progress == null ||
        facts == null ||
        insight == null ||
        nextAction == null ||
        confirmationStatus !in VALID_CONFIRMATION_STATUSES ||
        insightRevision == null ||
        insightRevision <= 0
    ) {
        return null
    }
    return RecoveryWeeklyReview.Ready(
        period = period,
        facts = facts,
        insight = insight,
        nextAction = nextAction,
        confirmationStatus = confirmationStatus.orEmpty(),
        insightRevision = insightRevision,
        currentWeekProgress = progress,
    )
}

private fun RecoveryReviewData.toInsufficientOrNull(
    period: RecoveryReviewPeriod?,
    progress: RecoveryCurrentWeekProgress?,
): RecoveryWeeklyReview.InsufficientData? {
    if (period == null || progress == null) return null
    // An unknown or missing reason returns null from the whole function, which the caller turns
    // into LoadFailed.
    val reason = when (insufficientReason) {
        "no_eligible_facts" -> RecoveryReviewInsufficientReason.NO_ELIGIBLE_FACTS
        "account_not_covered_period" -> RecoveryReviewInsufficientReason.ACCOUNT_NOT_COVERED_PERIOD
        else -> return null
    }
    return RecoveryWeeklyReview.InsufficientData(
        period = period,
        reason = reason,
        currentWeekProgress = progress,
    )
}

private fun RecoveryCurrentWeekProgressData.toDomainOrNull(): RecoveryCurrentWeekProgress? {
    // runCatching turns any parse failure into null, so bad dates fail validation instead of
    // throwing.
    val start = runCatching { LocalDate.parse(startDate) }.getOrNull()
    val end = runCatching { LocalDate.parse(endDate) }.getOrNull()
    val firstReviewAvailable = runCatching { LocalDate.parse(firstReviewAvailableOn) }.getOrNull()
    // A week spans exactly seven days, start and end included.
    val datesValid = start != null && end == start.plusDays(6) && firstReviewAvailable != null
    // A week has at most seven covered days, so for example coveredDays 8 or recordedFactCount -1
    // rejects the progress.
    val countsValid = recordedFactCount >= 0 && coveredDays in 0..7
    if (!datesValid || !countsValid) return null
    // The checks above already prove these values are non-null; requireNotNull only narrows the
    // types, because the compiler does not carry that proof through the boolean vals.
    return RecoveryCurrentWeekProgress(
        requireNotNull(start),
        requireNotNull(end),
        recordedFactCount,
        coveredDays,
        requireNotNull(firstReviewAvailable),
    )
}

private fun RecoveryReviewPeriodData.toDomainOrNull(): RecoveryReviewPeriod? {
    val start = runCatching { LocalDate.parse(startDate) }.getOrNull()
    val end = runCatching { LocalDate.parse(endDate) }.getOrNull()
    // The end date must be exactly six days after the start date, so a span of five or seven days
    // is rejected.
    val datesValid = start != null && end != null && end == start.plusDays(6)
    // The timezone only needs to be non-blank; it is not parsed or checked against known zones.
    val identityValid = PERIOD_ID.matches(periodId) && !timezone.isBlank()
    if (!datesValid || !identityValid) return null
    return RecoveryReviewPeriod(
        periodId,
        timezone,
        requireNotNull(start),
        requireNotNull(end),
    )
}

private fun RecoveryReviewInsightData.toDomainOrNull(): RecoveryReviewInsight? {
    // Each kind requires its own counts. For example, action_feedback with evidence 5 accepts
    // relieved 0 to 5 but rejects relieved 6. Unknown kinds are rejected.
    val valid = when (kind) {
        "action_feedback" -> {
            val evidence = evidenceCount
            val relieved = relievedCount
            val key = actionKey
            key != null && !key.isBlank() &&
                evidence != null && evidence > 0 &&
                relieved != null && relieved in 0..evidence
        }
        "collect_more_feedback" -> true
        "support_events" -> {
            val events = eventCount
            events != null && events > 0
        }
        "goal_days" -> {
            val days = goalDays
            days != null && days > 0
        }
        else -> false
    }
    if (!valid) return null
    // All fields are copied as received, including counts that this insight kind does not check.
    return RecoveryReviewInsight(kind, actionKey, evidenceCount, relievedCount, goalDays, eventCount)
}

private fun RecoveryReviewNextActionData.toDomainOrNull(): RecoveryReviewNextAction? {
    // Only "repeat_action" carries an action key; the others must not.
    val valid = when (key) {
        "repeat_action" -> !actionKey.isNullOrBlank()
        "report_outcome", "set_goal" -> actionKey.isNullOrBlank()
        else -> false
    }
    // An unknown key, or an action key that breaks the rule above, rejects the next action and so
    // the ready review.
    if (!valid) return null
    return RecoveryReviewNextAction(key, actionKey)
}
