/*
 * Holds the outcome of a shadow fetch: either a ready candidate or the throwable that stopped it.
 */
package com.tortelix.bridavik.repository.streak

sealed interface CurrentStreakShadowFetchResult {
    data class Ready(val candidate: CurrentStreakShadowCandidate) : CurrentStreakShadowFetchResult

    data class Failure(val cause: Throwable) : CurrentStreakShadowFetchResult
}
