/*
 * Outcome of a basis-denial request: accepted with the server's resolution, rejected with a code,
 * or unavailable.
 */
package com.tortelix.bridavik.domain.behavior

sealed interface NextDecisionBasisDenialResult {
    data class Accepted(val requestId: String, val receivedAt: Long, val resolution: NextDecisionResolution) : NextDecisionBasisDenialResult

    data class Rejected(val code: String) : NextDecisionBasisDenialResult

    data object Unavailable : NextDecisionBasisDenialResult
}
