/*
 * Carries the submission, recommendation instance and action attempt ids together as one value.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

data class RelapseRecoveryActionLaunch(
    val submissionId: String,
    val recommendationInstanceId: String,
    val actionAttemptId: String
)
