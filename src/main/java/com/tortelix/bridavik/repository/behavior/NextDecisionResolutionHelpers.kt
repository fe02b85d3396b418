/*
 * Matches an accepted basis-denial result against its pending request and the record that request
 * was made for.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialResult
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

internal fun matchesBasisDenial(
    before: NextDecisionRecord,
    request: NextDecisionPendingBasisDenial,
    result: NextDecisionBasisDenialResult.Accepted
): Boolean {
    // Only Ready and NoDecision resolutions carry a record, so any other resolution never matches.
    val record = result.resolution.recordOrNull() ?: return false
    // All four checks must hold: the same request id, the same instance, the expected state
    // version, and a receipt time no earlier than issuance.
    return result.requestId == request.requestId &&
        record.instance == before.instance &&
        record.state.version == request.expectedVersion &&
        result.receivedAt >= before.instance.issuedAt
}

internal fun NextDecisionResolution.recordOrNull(): NextDecisionRecord? = when (this) {
    is NextDecisionResolution.Ready -> record
    is NextDecisionResolution.NoDecision -> record
    else -> null
}
