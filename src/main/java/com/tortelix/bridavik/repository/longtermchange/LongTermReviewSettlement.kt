/*
 * Extension checks on ReviewCanonical: whether it may replace the held canonical, and whether it
 * settles an outbox row as accepted or as a conflict. Both row checks need valid() and the row's
 * period id and timezone.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.database.entities.LongTermReviewOutboxEntity

/**
 * Equal revisions pass only when the two are equal, so revision 3 never replaces a different
 * revision 3.
 */
fun ReviewCanonical.canReplace(
    current: ReviewCanonical
): Boolean =
    period == current.period && (
        revision > current.revision ||
            revision == current.revision && this == current
        )

/**
 * Null fields match only null columns, and the revision must exceed the row's expected one.
 */
fun ReviewCanonical.matchesAccepted(
    row: LongTermReviewOutboxEntity
): Boolean =
    valid() &&
        period.periodId == row.periodId &&
        period.timezone == row.timezone &&
        revision > row.expectedRevision &&
        coverage.wireValue == row.coverage &&
        goalProgress?.progress?.wireValue == row.goalProgress &&
        insightConfirmation?.wireValue == row.insightConfirmation &&
        insightCheckpoint?.checkpointId == row.insightCheckpointId &&
        insightCheckpoint?.revision == row.insightCheckpointRevision &&
        matchAcceptedAnswers(recoveryAnswers, row.recoveryAnswersJson.decodeRecoveryAnswers())

fun ReviewCanonical.matchesConflict(
    row: LongTermReviewOutboxEntity
): Boolean {
    if (
        !valid() ||
        period.periodId != row.periodId ||
        period.timezone != row.timezone
    ) {
        return false
    }
    // A newer revision alone counts as a conflict.
    if (revision > row.expectedRevision) return true
    // If the row's answers decode to null, there is no conflict at equal revision.
    val sent = row.recoveryAnswersJson.decodeRecoveryAnswers() ?: return false
    // Conflict when a sent episode's canonical fact revision passed its expected one; episodes
    // absent from canonical don't count.
    return revision == row.expectedRevision && sent.any { answer ->
        recoveryAnswers
            .singleOrNull { it.episode == answer.episode }
            ?.let { it.factRevision > answer.expectedRevision }
            ?: false
    }
}

/**
 * Insight confirmation and checkpoint must both be present or both absent, and no episode may
 * repeat.
 */
fun ReviewCanonical.valid(): Boolean =
    period.periodId.isNotBlank() &&
        period.timezone.isNotBlank() &&
        period.startDate.isNotBlank() &&
        period.endDate.isNotBlank() &&
        revision >= 0L &&
        (insightConfirmation == null) == (insightCheckpoint == null) &&
        recoveryAnswers
            .map { it.episode }
            .distinct()
            .size == recoveryAnswers.size

private fun matchAcceptedAnswers(
    returned: List<ReviewRecoveryAnswerResult>,
    sent: List<ReviewRecoveryAnswer>?
): Boolean {
    // Returned may hold extra episodes but never fewer than sent.
    if (sent == null || returned.size < sent.size) return false
    if (sent.isEmpty()) return true
    return sent.all { answer ->
        returned.any {
            it.episode == answer.episode &&
                it.factRevision > answer.expectedRevision &&
                it.status == answer.status &&
                it.returnedAtMs == answer.returnedAtMs
        }
    }
}
