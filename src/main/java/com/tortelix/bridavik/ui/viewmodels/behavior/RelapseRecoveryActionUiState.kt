/*
 * Immutable screen state for a recovery action; by default it starts in the LOADING stage with no
 * key, attempt id or error.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

data class RelapseRecoveryActionUiState(
    val stage: RelapseRecoveryActionStage = RelapseRecoveryActionStage.LOADING,
    val actionKey: String? = null,
    val actionAttemptId: String? = null,
    val isSubmitting: Boolean = false,
    val syncPending: Boolean = false,
    val errorMessage: String? = null,
    val effect: RelapseRecoveryActionEffect? = null
)
