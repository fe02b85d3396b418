/*
 * Holds one behavior episode as an immutable value: its source, time window and phase, the
 * recommendation shown, the action attempt and its outcome, and pending flags for sync,
 * completion, context update and basis denial. As a data class it compares by every field, and
 * changes are made through copy.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextSnapshot
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

/**
 * Only the first ten parameters must be given. The rest default to null, false, an empty set,
 * "unknown" or "active", so a new snapshot starts as an active episode with no attempt recorded
 * and nothing pending.
 */
data class BehaviorEpisodeSnapshot(
    val source: BehaviorEpisodeSourceRef,
    val episodeId: String,
    val episodeType: String,
    val windowStartedAt: Long,
    val windowExpiresAt: Long,
    val phase: BehaviorEpisodePhase,
    val recommendationInstanceId: String?,
    val recommendedActionKey: String?,
    val reasonCode: String?,
    val recommendationModelVersion: String?,
    val displayTitle: String? = null,
    val displayReason: String? = null,
    val estimatedDurationSeconds: Int? = null,
    val selectionResult: String? = null,
    val actualActionKey: String? = null,
    val actionAttemptId: String? = null,
    val actionStartedAt: Long? = null,
    val actionUpdatedAt: Long? = null,
    val attemptStatus: String? = null,
    val immediateResult: String = "unknown",
    val outcomeCorrected: Boolean = false,
    val episodeStatus: String = "active",
    val syncPending: Boolean = false,
    val stillUrgeActionKeys: Set<String> = emptySet(),
    val expectedDecision: ExpectedDecision? = null,
    val expectedAttempt: ExpectedAttempt? = null,
    val nextDecision: NextDecisionResolution? = null,
    val completionPending: Boolean = false,
    val currentContext: CurrentContextSnapshot? = null,
    val expectedContext: ExpectedContext? = null,
    val contextUpdatePending: Boolean = false,
    val expectedBasisDenial: ExpectedBasisDenial? = null,
    val basisDenialPending: Boolean = false,
    val personalExplanation: PersonalDecisionExplanation? = null,
    val basisDenied: Boolean = false,
)
