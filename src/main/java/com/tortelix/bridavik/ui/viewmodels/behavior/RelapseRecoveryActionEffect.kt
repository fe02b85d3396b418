/*
 * Effects a recovery action screen can emit: continue recovery for a submission, or finish.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

sealed interface RelapseRecoveryActionEffect {
    data class ContinueRecovery(
        val submissionId: String
    ) : RelapseRecoveryActionEffect
    data object Finish : RelapseRecoveryActionEffect
}
