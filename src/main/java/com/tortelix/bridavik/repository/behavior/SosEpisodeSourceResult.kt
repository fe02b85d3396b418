/*
 * Outcomes of resolving an SOS episode source: a ready Sos reference, expired, missing, or
 * unavailable with a code.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface SosEpisodeSourceResult {
    data class Ready(val source: BehaviorEpisodeSourceRef.Sos) : SosEpisodeSourceResult
    data object Expired : SosEpisodeSourceResult
    data object Missing : SosEpisodeSourceResult
    data class Unavailable(val code: String) : SosEpisodeSourceResult
}
