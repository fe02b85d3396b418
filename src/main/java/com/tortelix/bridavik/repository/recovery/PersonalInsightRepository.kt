/*
 * Turns a PersonalInsightCurrentData snapshot into a PersonalInsightResult and falls back to
 * Unsupported whenever any field is inconsistent. toPersonalInsightResult first checks the shared
 * envelope: schema, counts, flags, feedback status and the 28-day window. It then dispatches on
 * level to one of four level validators. The clue, preliminary and supported validators share
 * candidateIdentityOrNull, and the supported validator also checks each action through
 * toEvidenceOrNull. The envelope check must run first, because the level validators call
 * requireNotNull on eligibleRootCount and depend on it having rejected null.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.network.api.PersonalInsightActionData
import com.tortelix.bridavik.network.api.PersonalInsightCurrentData
import java.time.Duration
import java.time.Instant
import java.util.UUID

private const val CONTEXT_FIRST_TRIGGER = "first_trigger"
private const val LEVEL_ENCOURAGEMENT = "encouragement"
private const val LEVEL_CLUE = "clue"
private const val LEVEL_PRELIMINARY = "preliminary"
private const val LEVEL_SUPPORTED = "supported"
private const val FEEDBACK_UNAVAILABLE = "unavailable"
private const val FEEDBACK_PENDING = "pending"
private const val FEEDBACK_MATCHES = "matches"
/**
 * Stands in for a missing relieved or still-urge count so that the count fails the non-negative
 * check in toEvidenceOrNull.
 */
private const val INVALID_ACTION_COUNT = -1
private const val HTTP_CONFLICT = 409

/**
 * A snapshot with any other schemaVersion fails envelopeValid and becomes Unsupported.
 */
private const val PERSONAL_INSIGHT_SCHEMA_VERSION = 1

/**
 * The window must be exactly this long, so a start even one second later than 28 days before the
 * end fails validWindow.
 */
private val PERSONAL_INSIGHT_WINDOW: Duration = Duration.ofDays(28)

/**
 * These statuses are accepted at envelope level. Encouragement, clue and preliminary then narrow
 * this to unavailable only.
 */
private val VALID_FEEDBACK_STATUSES = setOf(
    FEEDBACK_UNAVAILABLE,
    FEEDBACK_PENDING,
    FEEDBACK_MATCHES,
)

/**
 * The supported level accepts pending or matches but never unavailable.
 */
private val SUPPORTED_FEEDBACK_STATUSES = setOf(
    FEEDBACK_PENDING,
    FEEDBACK_MATCHES,
)

/**
 * An action with a key outside this set makes toEvidenceOrNull return null, which then fails the
 * whole supported snapshot through the size comparison.
 */
private val SUPPORTED_ACTION_KEYS = setOf(
    "guided_breathing",
    "attention_slice",
    "solo_meditation",
    "community_help",
)

/**
 * contextValue must be one of these for a clue, preliminary or supported result.
 */
private val SUPPORTED_FIRST_TRIGGERS = setOf(
    "sexualized_content",
    "emotional_setback",
    "work_or_study_stress",
    "bedtime_phone_scrolling",
    "bored_short_video_scrolling",
    "partner_related",
    "romantic_interest_related",
    "habitual_time_pattern",
)

fun PersonalInsightCurrentData.toPersonalInsightResult(): PersonalInsightResult {
    if (!envelopeValid()) return PersonalInsightResult.Unsupported
    // An unknown or null level falls to Unsupported.
    return when (level) {
        LEVEL_ENCOURAGEMENT -> encouragementOrUnsupported()
        LEVEL_CLUE -> clueOrUnsupported()
        LEVEL_PRELIMINARY -> preliminaryOrUnsupported()
        LEVEL_SUPPORTED -> supportedOrUnsupported()
        else -> PersonalInsightResult.Unsupported
    }
}

private fun PersonalInsightCurrentData.envelopeValid(): Boolean {
    // These checks apply to every level, so both flags must be present even where the level then
    // demands false.
    if (
        schemaVersion != PERSONAL_INSIGHT_SCHEMA_VERSION ||
        eligibleRootCount == null ||
        eligibleRootCount < 0 ||
        canConfirm == null ||
        canInfluenceRecommendation == null ||
        feedbackStatus !in VALID_FEEDBACK_STATUSES ||
        !validWindow()
    ) {
        return false
    }
    return true
}

// The snapshot must end exactly at asOf and span exactly the insight window; unparsable timestamps fail.
private fun PersonalInsightCurrentData.validWindow(): Boolean {
    return runCatching {
        val now = Instant.parse(asOf)
        val windowStart = Instant.parse(windowStartedAt)
        val windowEnd = Instant.parse(windowEndedAt)
        // Compares parsed Instants rather than strings, so different textual forms of the same
        // moment still match.
        now == windowEnd &&
            Duration.between(windowStart, windowEnd) == PERSONAL_INSIGHT_WINDOW
    }.getOrDefault(false)
}

/**
 * Requires zero roots and every identity and action field absent. An empty actionEvidence list
 * counts as absent, the same as null.
 */
private fun PersonalInsightCurrentData.encouragementOrUnsupported(): PersonalInsightResult {
    return if (
        eligibleRootCount == 0 &&
        canConfirm == false &&
        canInfluenceRecommendation == false &&
        feedbackStatus == FEEDBACK_UNAVAILABLE &&
        insightId == null &&
        revision == null &&
        contextDimension == null &&
        contextValue == null &&
        sampleCount == null &&
        actionEvidence.isNullOrEmpty() &&
        selectedAction == null
    ) {
        PersonalInsightResult.Encouragement
    } else {
        PersonalInsightResult.Unsupported
    }
}

private fun PersonalInsightCurrentData.clueOrUnsupported(): PersonalInsightResult {
    // This cannot throw, because envelopeValid has already rejected a null count.
    val countingEvidenceCount = requireNotNull(eligibleRootCount)
    // The count bounds sampleCount, so a clue with count 1 needs sampleCount exactly 1.
    val candidateIdentity = candidateIdentityOrNull(countingEvidenceCount)
    return if (
        countingEvidenceCount == 1 &&
        canConfirm == false &&
        canInfluenceRecommendation == false &&
        feedbackStatus == FEEDBACK_UNAVAILABLE &&
        candidateIdentity != null
    ) {
        PersonalInsightResult.Clue(
            insightId = candidateIdentity.insightId,
            revision = candidateIdentity.revision,
            contextValue = candidateIdentity.contextValue,
            eligibleRootCount = countingEvidenceCount,
            sampleCount = candidateIdentity.sampleCount,
        )
    } else {
        PersonalInsightResult.Unsupported
    }
}

private fun PersonalInsightCurrentData.preliminaryOrUnsupported(): PersonalInsightResult {
    // The preliminary level requires exactly 2 roots, so sampleCount may be 1 or 2.
    val countingEvidenceCount = requireNotNull(eligibleRootCount)
    val candidateIdentity = candidateIdentityOrNull(countingEvidenceCount)
    return if (
        countingEvidenceCount == 2 &&
        canConfirm == false &&
        canInfluenceRecommendation == false &&
        feedbackStatus == FEEDBACK_UNAVAILABLE &&
        candidateIdentity != null
    ) {
        PersonalInsightResult.Preliminary(
            insightId = candidateIdentity.insightId,
            revision = candidateIdentity.revision,
            contextValue = candidateIdentity.contextValue,
            eligibleRootCount = countingEvidenceCount,
            sampleCount = candidateIdentity.sampleCount,
        )
    } else {
        PersonalInsightResult.Unsupported
    }
}

private fun PersonalInsightCurrentData.supportedOrUnsupported(): PersonalInsightResult {
    val countingEvidenceCount = requireNotNull(eligibleRootCount)
    val candidateIdentity = candidateIdentityOrNull(countingEvidenceCount)
    // Invalid entries are dropped here, and the size comparison below detects any drop.
    val actionEvidence = actionEvidence
        .orEmpty()
        .mapNotNull { it.toEvidenceOrNull() }
    // A selected action that is invalid or non-qualifying becomes null here. The check on the raw
    // selectedAction then rejects the snapshot.
    val selectedCandidate = selectedAction
        ?.toEvidenceOrNull()
        ?.takeIf { it.qualifying }
    val recommendedActionKey = selectedCandidate?.actionKey
    val supportedIdentityValid =
        countingEvidenceCount >= 3 &&
            canConfirm == true &&
            feedbackStatus in SUPPORTED_FEEDBACK_STATUSES &&
            candidateIdentity != null
    // Every reported action must be valid, and a recommended action must appear as qualifying evidence.
    val actionEvidenceValid =
        actionEvidence.size == this.actionEvidence.orEmpty().size &&
            (this.selectedAction == null || selectedCandidate != null) &&
            if (recommendedActionKey == null) {
                true
            } else {
                actionEvidence.isNotEmpty() &&
                    actionEvidence.any {
                        it.actionKey == recommendedActionKey && it.qualifying
                    }
            }
    // The flag must be true exactly when a qualifying action was selected. For example, no
    // selection with the flag true gives Unsupported.
    val recommendationFlagMatchesEvidence =
        canInfluenceRecommendation == (recommendedActionKey != null)

    return if (
        supportedIdentityValid &&
        actionEvidenceValid &&
        recommendationFlagMatchesEvidence
    ) {
        // This cannot fail, because supportedIdentityValid already required a non-null identity.
        val identity = requireNotNull(candidateIdentity)
        PersonalInsightResult.Supported(
            insightId = identity.insightId,
            revision = identity.revision,
            contextValue = identity.contextValue,
            eligibleRootCount = countingEvidenceCount,
            sampleCount = identity.sampleCount,
            actionEvidence = actionEvidence,
            selectedActionKey = recommendedActionKey,
            feedbackStatus = requireNotNull(feedbackStatus),
            canInfluenceRecommendation = requireNotNull(canInfluenceRecommendation),
        )
    } else {
        PersonalInsightResult.Unsupported
    }
}

/**
 * The server's qualifying flag must equal the rule of at least 2 outcomes with relieved strictly
 * above still-urge. Relieved 2 and still-urge 1 must be true, while 1 and 0 or 1 and 1 must be
 * false. 0 and 0 is rejected outright because the total must be positive.
 */
private fun PersonalInsightActionData.toEvidenceOrNull(): PersonalInsightActionEvidence? {
    val relieved = relievedCount ?: INVALID_ACTION_COUNT
    val stillUrge = stillUrgeCount ?: INVALID_ACTION_COUNT
    val totalOutcomes = relieved + stillUrge

    return if (
        actionKey in SUPPORTED_ACTION_KEYS &&
        relieved >= 0 &&
        stillUrge >= 0 &&
        qualifying != null &&
        totalOutcomes > 0 &&
        qualifying == (totalOutcomes >= 2 && relieved > stillUrge)
    ) {
        PersonalInsightActionEvidence(
            actionKey = requireNotNull(actionKey),
            relievedCount = relieved,
            stillUrgeCount = stillUrge,
            qualifying = requireNotNull(qualifying),
        )
    } else {
        null
    }
}

/**
 * insightId must be a UUID string, revision positive, contextDimension first_trigger, and
 * sampleCount between 1 and the caller's count inclusive. A count of 3 allows sampleCount from 1
 * to 3.
 */
private fun PersonalInsightCurrentData.candidateIdentityOrNull(
    countingEvidenceCount: Int,
): CandidateIdentity? {
    return if (
        insightId != null &&
        isValidUuid(insightId) &&
        revision != null &&
        revision > 0L &&
        contextValue != null &&
        contextValue in SUPPORTED_FIRST_TRIGGERS &&
        sampleCount != null &&
        sampleCount in 1..countingEvidenceCount &&
        contextDimension == CONTEXT_FIRST_TRIGGER
    ) {
        CandidateIdentity(
            insightId = requireNotNull(insightId),
            revision = requireNotNull(revision),
            contextValue = requireNotNull(contextValue),
            sampleCount = requireNotNull(sampleCount),
        )
    } else {
        null
    }
}

private fun isValidUuid(value: String): Boolean {
    // UUID.fromString throws on malformed input, and runCatching turns that exception into false.
    return runCatching { UUID.fromString(value) }.isSuccess
}
