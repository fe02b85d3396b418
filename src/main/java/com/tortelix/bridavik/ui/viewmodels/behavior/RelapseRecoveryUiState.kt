/*
 * Holds, as one immutable value, everything the relapse recovery view model exposes: loading and
 * submission flags, the recommended action with its display text and duration, context and
 * personal-basis flags, the decision phase with its execution spec, and the set of can flags. It
 * has no logic, and since every property is a val, an updated state is a new instance, usually
 * built with the generated copy.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.repository.behavior.PersonalDecisionExplanation
import com.tortelix.bridavik.repository.behavior.RelapseSourceReadiness

/**
 * Every property has a default, so the no-argument constructor gives the starting state. isLoading
 * is true and every other Boolean is false. Every nullable field is null, sourceReadiness is
 * ACCEPTED, execution is NONE and immediateResult is the string unknown. With all can flags false,
 * no action reads as permitted until a later copy sets them.
 */
data class RelapseRecoveryUiState(
    val isLoading: Boolean = true,
    val submissionId: String? = null,
    val factsSaved: Boolean = false,
    val episodeId: String? = null,
    val recommendationInstanceId: String? = null,
    val recommendedActionKey: String? = null,
    val reasonCode: String? = null,
    val displayTitle: String? = null,
    val displayReason: String? = null,
    val estimatedDurationSeconds: Int? = null,
    val selectionResult: String? = null,
    val actualActionKey: String? = null,
    val isChoosing: Boolean = false,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val sourceReadiness: RelapseSourceReadiness = RelapseSourceReadiness.ACCEPTED,
    val syncPending: Boolean = false,
    val effect: RelapseRecoveryEffect? = null,
    val contextAvailable: Boolean = false,
    val contextConsentAvailable: Boolean = false,
    val contextActive: Boolean = false,
    val contextUpdatePending: Boolean = false,
    val personalExplanation: PersonalDecisionExplanation? = null,
    val canDenyPersonalBasis: Boolean = false,
    val basisDenialPending: Boolean = false,
    val basisDenied: Boolean = false,
    val unified: Boolean = false,
    val decisionPhase: RelapseRecoveryPhase? = null,
    val executionSpec: NextDecisionExecutionSpec? = null,
    val execution: RelapseRecoveryExecution = RelapseRecoveryExecution.NONE,
    val syncAttention: Boolean = false,
    val immediateResult: String = "unknown",
    val candidatesExhausted: Boolean = false,
    val canStart: Boolean = false,
    val canDismiss: Boolean = false,
    val canSwitch: Boolean = false,
    val canComplete: Boolean = false,
    val canInterrupt: Boolean = false,
    val canRestart: Boolean = false,
    val canContinue: Boolean = false,
    val canChooseCompleted: Boolean = false,
    val canRecordResult: Boolean = false
)
