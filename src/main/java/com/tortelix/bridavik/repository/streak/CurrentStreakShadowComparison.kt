/*
 * Each variant is one outcome of a shadow comparison; only Match and Mismatch hold the candidate.
 */
package com.tortelix.bridavik.repository.streak

sealed interface CurrentStreakShadowComparison {
    data object Disabled : CurrentStreakShadowComparison

    data class Match(
        val server: CurrentStreakShadowCandidate,
        val local: CurrentStreakLocalResult,
    ) : CurrentStreakShadowComparison

    /**
     * Unlike Match, local is nullable here, so a mismatch can exist without any local result.
     */
    data class Mismatch(
        val server: CurrentStreakShadowCandidate,
        val local: CurrentStreakLocalResult?,
    ) : CurrentStreakShadowComparison

    data class Invalid(val reason: String) : CurrentStreakShadowComparison

    data class Failure(val cause: Throwable) : CurrentStreakShadowComparison
}
