/*
 * Pairs the submission left and the submission entered in one move.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

data class RelapseRecoveryFlowTransition(
    val exitedSubmissionId: String?,
    val enteredSubmissionId: String?,
)
