/*
 * Lists the outcomes a next-decision period transport call can report, so callers can branch over
 * them exhaustively with when.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodCommandReceipt
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

sealed interface NextDecisionPeriodTransportResult {
    data object AccountInactive : NextDecisionPeriodTransportResult
    /**
     * Keeps the raw resolution text beside the parsed value.
     */
    data class Resolved(
        val resolution: NextDecisionResolution,
        val rawResolution: String
    ) : NextDecisionPeriodTransportResult
    data class Accepted(val receipt: NextDecisionPeriodCommandReceipt) : NextDecisionPeriodTransportResult
    /**
     * The code is nullable, so a rejection may carry no code.
     */
    data class Rejected(val httpCode: Int, val code: String?) : NextDecisionPeriodTransportResult
    data object NetworkFailure : NextDecisionPeriodTransportResult
}
