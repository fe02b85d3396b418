/*
 * Reports what processing one outbox request did: the three request-bound variants carry its id,
 * while Empty and Deferred carry nothing.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface BehaviorProcessResult {
    data class Accepted(val requestId: String) : BehaviorProcessResult
    data class RetryScheduled(val requestId: String) : BehaviorProcessResult
    data class Terminal(val requestId: String) : BehaviorProcessResult
    data object Empty : BehaviorProcessResult
    data object Deferred : BehaviorProcessResult
}
