/*
 * Holds everything an SOS intervention screen shows as one immutable value: the current stage, the
 * recommended or chosen action and its timing, sync and context status, the personal explanation,
 * and an error or effect. Many boolean flags say which actions the screen may offer, while
 * nullable fields stay empty until their data is present.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.repository.behavior.PersonalDecisionExplanation

/**
 * Every field has a default, so SosInterventionUiState() is a complete starting state. In it the
 * stage is LOADING, immediateResult is "unknown", every flag is false and every nullable field is
 * null. As a data class it also gets copy(), which changes a few fields and keeps the rest.
 */
data class SosInterventionUiState(
    val stage: SosInterventionStage = SosInterventionStage.LOADING,
    val sosEventId: String? = null,
    val recommendedActionKey: String? = null,
    val recommendationReasonCode: String? = null,
    val displayTitle: String? = null,
    val displayReason: String? = null,
    val estimatedDurationSeconds: Int? = null,
    val actionKey: String? = null,
    val immediateResult: String = "unknown",
    val isChoosing: Boolean = false,
    val isSubmitting: Boolean = false,
    val canStart: Boolean = false,
    val syncPending: Boolean = false,
    val syncAttention: Boolean = false,
    val canDismiss: Boolean = false,
    val canSwitch: Boolean = false,
    val canRestart: Boolean = false,
    val canInterrupt: Boolean = false,
    val canContinue: Boolean = false,
    val canChooseCompleted: Boolean = false,
    val canRecordResult: Boolean = false,
    val candidatesExhausted: Boolean = false,
    val executionSpec: NextDecisionExecutionSpec? = null,
    val contextAvailable: Boolean = false,
    val contextConsentAvailable: Boolean = false,
    val contextActive: Boolean = false,
    val contextUpdatePending: Boolean = false,
    val personalExplanation: PersonalDecisionExplanation? = null,
    val canDenyPersonalBasis: Boolean = false,
    val basisDenialPending: Boolean = false,
    val basisDenied: Boolean = false,
    val errorMessage: String? = null,
    val effect: SosInterventionEffect? = null
)
