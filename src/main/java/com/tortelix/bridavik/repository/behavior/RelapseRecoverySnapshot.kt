/*
 * Holds one relapse recovery recommendation for a submission and episode as an immutable value:
 * the recommended action, its reason and model version, what was selected and actually done,
 * optional display and expectation details, and flags for pending sync, context, basis denial and
 * completion work.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

/**
 * Only the identifiers, recommendation fields, selectionResult and actualActionKey have to be
 * given; the rest default to ACCEPTED readiness, false flags, null details and an immediateResult
 * of "unknown". As a data class, equality compares every field, so two snapshots differing only in
 * one flag are unequal.
 */
data class RelapseRecoverySnapshot(
    val submissionId: String,
    val episodeId: String,
    val recommendationInstanceId: String,
    val recommendedActionKey: String,
    val reasonCode: String,
    val recommendationModelVersion: String,
    val selectionResult: String?,
    val actualActionKey: String?,
    val sourceReadiness: RelapseSourceReadiness = RelapseSourceReadiness.ACCEPTED,
    val syncPending: Boolean = false,
    val displayTitle: String? = null,
    val displayReason: String? = null,
    val estimatedDurationSeconds: Int? = null,
    val nextDecision: NextDecisionResolution? = null,
    val expectedDecision: ExpectedDecision? = null,
    val expectedAttempt: ExpectedAttempt? = null,
    val expectedContext: ExpectedContext? = null,
    val contextActive: Boolean = false,
    val contextUpdatePending: Boolean = false,
    val personalExplanation: PersonalDecisionExplanation? = null,
    val expectedBasisDenial: ExpectedBasisDenial? = null,
    val basisDenialPending: Boolean = false,
    val basisDenied: Boolean = false,
    val syncAttention: Boolean = false,
    val immediateResult: String = "unknown",
    val completionPending: Boolean = false
)
