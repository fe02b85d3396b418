/*
 * Holds one home-screen recommendation episode as an immutable value, combining its time window,
 * recommended and actual action keys, attempt status and display fields. Two derived properties
 * read the optional next-decision resolution: decisionRecord extracts the record from a Ready or
 * NoDecision result, and hasStartedAction prefers that record's phase over the raw attemptStatus
 * string.
 */
package com.tortelix.bridavik.repository.home

import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.repository.behavior.PersonalDecisionExplanation

/**
 * Every field from outcomeCorrected onward has a default, so an episode can be built from the
 * required fields alone and starts in CHOOSE_ACTION.
 */
data class HomeRecommendationEpisode(
    val episodeId: String,
    val navigationId: String,
    val type: HomeEpisodeType,
    val occurredAt: Long,
    val expiresAt: Long,
    val status: String,
    val recommendedActionKey: String,
    val actualActionKey: String?,
    val reasonCode: String,
    val selectionResult: String?,
    val attemptStatus: String?,
    val immediateResult: String,
    val outcomeCorrected: Boolean = false,
    val displayState: HomeEpisodeDisplayState = HomeEpisodeDisplayState.CHOOSE_ACTION,
    val recommendationInstanceId: String? = null,
    val actionAttemptId: String? = null,
    val actionStartedAt: Long? = null,
    val estimatedDurationSeconds: Int? = null,
    val displayTitle: String? = null,
    val displayReason: String? = null,
    val personalExplanation: PersonalDecisionExplanation? = null,
    val basisDenialPending: Boolean = false,
    val basisDenied: Boolean = false,
    val nextDecision: NextDecisionResolution? = null,
    val completionPending: Boolean = false,
    val syncAttention: Boolean = false,
) {
    /**
     * A null resolution or any other resolution type yields null, which makes hasStartedAction
     * fall back to comparing attemptStatus with "started".
     */
    val decisionRecord: NextDecisionRecord?
        get() = when (val resolution = nextDecision) {
            is NextDecisionResolution.Ready -> resolution.record
            is NextDecisionResolution.NoDecision -> resolution.record
            else -> null
        }

    // A known decision phase takes precedence over the raw attempt status.
    val hasStartedAction: Boolean
        get() = decisionRecord?.state?.phase?.let { it == NextDecisionPhase.STARTED }
            ?: (attemptStatus == "started")
}
