/*
 * Holds a denial of a next decision's basis that has not yet been sent, tied to a user and an
 * insight, with a retention expiry.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialCommand

data class NextDecisionPendingBasisDenial(
    val userId: String,
    val expectedInstanceId: String,
    val expectedVersion: Long,
    val requestId: String,
    val insightId: String,
    val retentionExpiresAt: Long,
) {
    /**
     * Built again on every read from the request id, instance id and version only; userId,
     * insightId and retentionExpiresAt do not go into the command.
     */
    val command: NextDecisionBasisDenialCommand
        get() = NextDecisionBasisDenialCommand(requestId, expectedInstanceId, expectedVersion)
}
