/*
 * Sealed outcomes of reading an episode return fact; only Available carries data, so an exhaustive
 * when must cover all five cases.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface EpisodeReturnReadResult {
    data class Available(val fact: EpisodeReturnFact) : EpisodeReturnReadResult

    data object Missing : EpisodeReturnReadResult

    data object AccountInactive : EpisodeReturnReadResult

    data object Unsupported : EpisodeReturnReadResult

    data object Failure : EpisodeReturnReadResult
}
