/*
 * Holds one immutable snapshot of a relapse episode for the UI projection. It carries identifiers,
 * recommendation text, the action attempt and its results, and the execution spec and phase. It
 * also carries boolean flags for sync, context, consent, basis denial and candidate exhaustion.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.repository.behavior.PersonalDecisionExplanation
import com.tortelix.bridavik.repository.behavior.RelapseSourceReadiness

/**
 * As a data class, snapshots with equal values compare equal. Only the two ids, immediateResult,
 * sourceReadiness and the flags are non-null.
 */
data class RelapseEpisodeContent(
    val submissionId: String, val episodeId: String, val recommendationInstanceId: String?,
    val recommendedActionKey: String?, val reasonCode: String?, val displayTitle: String?,
    val displayReason: String?, val estimatedDurationSeconds: Int?, val actualActionKey: String?,
    val actionAttemptId: String?, val selectionResult: String?, val immediateResult: String,
    val executionSpec: NextDecisionExecutionSpec?, val phase: RelapseDecisionPhase?,
    val sourceReadiness: RelapseSourceReadiness, val syncPending: Boolean, val syncAttention: Boolean,
    val contextActive: Boolean, val contextAvailable: Boolean,
    val contextConsentAvailable: Boolean, val contextUpdatePending: Boolean,
    val personalExplanation: PersonalDecisionExplanation?, val basisDenialPending: Boolean,
    val basisDenied: Boolean,
    val candidatesExhausted: Boolean,
)
