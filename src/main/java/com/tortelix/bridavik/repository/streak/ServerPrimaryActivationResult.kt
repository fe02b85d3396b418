/*
 * Outcome of an activation: the resulting shadow candidate, or the throwable that caused failure.
 */
package com.tortelix.bridavik.repository.streak

sealed interface ServerPrimaryActivationResult {
    data class Activated(
        val candidate: CurrentStreakShadowCandidate,
    ) : ServerPrimaryActivationResult

    data class Failure(
        val cause: Throwable,
    ) : ServerPrimaryActivationResult
}
