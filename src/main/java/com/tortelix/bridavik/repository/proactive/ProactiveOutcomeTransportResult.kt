/*
 * Closed set of replies from the outcome transport, with five cases; Success carries the revision,
 * the server receipt time and a suggestion that may be null, while the other four cases carry no
 * data, so callers must match on the case itself.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveOutcomeTransportResult {
    data class Success(
        val revision: Long,
        val serverReceivedAt: Long,
        val suggestion: String?,
    ) : ProactiveOutcomeTransportResult

    data object AccountInactive : ProactiveOutcomeTransportResult
    data object Conflict : ProactiveOutcomeTransportResult
    data object Retryable : ProactiveOutcomeTransportResult
    data object Terminal : ProactiveOutcomeTransportResult
}
