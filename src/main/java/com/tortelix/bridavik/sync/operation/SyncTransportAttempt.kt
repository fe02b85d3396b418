/*
 * Holds the outcome of one sync transport attempt: either a Retrofit response or an already
 * classified SyncOperationFailure.
 */
package com.tortelix.bridavik.sync.operation

internal sealed interface SyncTransportAttempt<out T> {
    data class Response<T>(
        val value: retrofit2.Response<T>,
    ) : SyncTransportAttempt<T>

    /**
     * Typed as Nothing, so through covariance a Failure fits any SyncTransportAttempt<T>.
     */
    data class Failure(
        val value: SyncOperationFailure,
    ) : SyncTransportAttempt<Nothing>
}
