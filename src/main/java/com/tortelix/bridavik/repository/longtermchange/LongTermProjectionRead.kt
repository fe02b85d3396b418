/*
 * Result of reading a projection as a sealed set: a current projection, an earlier one paired with
 * a failure time, or one of three data-less outcomes.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface LongTermProjectionRead {
    data class Trusted(val projection: LongTermTrustedProjection) :
        LongTermProjectionRead

    /**
     * failedAtMs records when the failure happened.
     */
    data class LastTrusted(
        val projection: LongTermTrustedProjection,
        val failedAtMs: Long
    ) : LongTermProjectionRead

    data object Insufficient : LongTermProjectionRead
    data object Unsupported : LongTermProjectionRead
    data object AccountInactive : LongTermProjectionRead
}
