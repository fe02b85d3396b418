/*
 * Defines the result of one delivery attempt: a single Finish variant that carries the outbox
 * status, the next attempt time and the process result.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface BehaviorOutboxDeliveryPlan {
    data class Finish(
        val status: String,
        val httpStatus: Int?,
        val errorCode: String?,
        val nextAttemptAt: Long,
        val acceptedAt: Long?,
        val result: BehaviorProcessResult,
    ) : BehaviorOutboxDeliveryPlan
}
