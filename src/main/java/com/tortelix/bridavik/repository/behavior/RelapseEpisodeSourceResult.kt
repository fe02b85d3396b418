/*
 * Sealed result of resolving a relapse episode source, so a when expression over it must handle
 * all three cases.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface RelapseEpisodeSourceResult {
    data object Missing : RelapseEpisodeSourceResult

    /**
     * Only this case carries data beyond a code.
     */
    data class Ready(
        val source: BehaviorEpisodeSourceRef.RelapseRecovery,
        val readiness: RelapseSourceReadiness,
    ) : RelapseEpisodeSourceResult

    data class Unavailable(val code: String) : RelapseEpisodeSourceResult
}
