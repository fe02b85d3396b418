/*
 * Carries a request id plus the instance id and version the denial expects.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionBasisDenialCommand(
    val requestId: String,
    val expectedInstanceId: String,
    val expectedVersion: Long,
)
