/*
 * Describes how sending behavior data to the server ended: accepted with optional next-decision,
 * correction and completion details, an HTTP failure with status and error code, a network
 * failure, or an inactive account.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionOutcomeCorrectionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

sealed interface BehaviorTransportResult {
    data class Accepted(
        val requestResult: String,
        val serverReceivedAt: Long? = null,
        val nextDecision: NextDecisionResolution? = null,
        val nextDecisionSuccessor: NextDecisionResolution.Ready? = null,
        val outcomeCorrection: NextDecisionOutcomeCorrectionRecord? = null,
        val completionReceipt: CompletionReceipt? = null,
    ) : BehaviorTransportResult

    /**
     * Not a BehaviorTransportResult itself; it only travels inside Accepted.
     */
    data class CompletionReceipt(
        val factId: String,
        val revision: Long,
        val serverReceivedAt: Long,
    )

    data class HttpFailure(
        val statusCode: Int,
        val errorCode: String?,
    ) : BehaviorTransportResult

    data object NetworkFailure : BehaviorTransportResult

    data object AccountInactive : BehaviorTransportResult
}
