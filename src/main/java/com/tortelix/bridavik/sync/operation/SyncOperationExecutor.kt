/*
 * Runs one network call for a sync operation and turns the HTTP response or thrown exception into
 * a success or a classified failure. It keeps the latest failure per user and operation in the
 * state store. executeGuarded first checks for a stored failure that blocks an unchanged automatic
 * request; if one is found, it returns that failure without calling the transport. Otherwise the
 * transport runs outside the caller's guard, and result handling, which saves failures or clears
 * stored state, runs inside it. execute uses a pass-through guard, and withCloudMutationPermit
 * runs blocks one at a time per key.
 */
package com.tortelix.bridavik.sync.operation

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.Response

@Singleton
class SyncOperationExecutor @Inject constructor(
    private val stateStore: SyncOperationStateStore,
) {
    /**
     * One Mutex per key, created on first use and never removed. getOrPut on a ConcurrentMap goes
     * through putIfAbsent, so concurrent callers with the same key end up sharing one Mutex.
     */
    private val cloudMutationMutexes = ConcurrentHashMap<String, Mutex>()

    suspend fun <ResponseBody, Value> executeGuarded(
        request: SyncOperationRequest,
        transport: suspend () -> Response<ResponseBody>,
        successValue: (ResponseBody) -> Value?,
        guard: suspend (suspend () -> SyncOperationOutcome<Value>) -> SyncOperationOutcome<Value>,
    ): SyncOperationOutcome<Value> {
        val blocked = blockedFailure(request)
        if (blocked != null) {
            // Answered without calling the transport or saving state; suppressed marks the result
            // as replayed.
            return guard { SyncOperationOutcome.Failure(blocked, suppressed = true) }
        }

        return executeTransport(request, transport, successValue, guard)
    }

    /**
     * Stores a failure produced outside the transport path through the same save logic. It can
     * then block later automatic requests that carry the same fingerprint. The operation is taken
     * from the failure itself.
     */
    suspend fun recordFailure(
        userId: String,
        inputFingerprint: String? = null,
        failure: SyncOperationFailure,
    ): SyncOperationOutcome.Failure =
        failure(
            SyncOperationRequest(
                userId = userId,
                operation = failure.operation,
                inputFingerprint = inputFingerprint,
            ),
            failure = failure,
        )

    // An automatic (non-explicit) retry with the same input is answered from the stored failure.
    private suspend fun blockedFailure(request: SyncOperationRequest): SyncOperationFailure? {
        val userId = request.userId
        // Requests without a user have no stored state, and explicit retries always reach the
        // transport.
        if (userId == null || request.explicitRetry) return null

        val cached = stateStore.get(userId, request.operation)
        return cached
            ?.takeIf {
                // A null fingerprint never matches, so requests without one are never blocked.
                // Example: with a stored blocking failure for fingerprint "a", an automatic
                // request with "a" gets that failure back, while one with "b" gets null and calls
                // the transport.
                it.inputFingerprint != null &&
                    it.inputFingerprint == request.inputFingerprint &&
                    it.failure.blocksUnchangedAutomaticInput
            }
            ?.failure
    }

    private suspend fun <ResponseBody, Value> executeTransport(
        request: SyncOperationRequest,
        transport: suspend () -> Response<ResponseBody>,
        successValue: (ResponseBody) -> Value?,
        guard: suspend (suspend () -> SyncOperationOutcome<Value>) -> SyncOperationOutcome<Value>,
    ): SyncOperationOutcome<Value> {
        // The transport is called before entering the guard, so the guard covers only result
        // handling and state writes, not the network wait.
        val transportAttempt = callTransport(request.operation, transport)

        return guard {
            when (transportAttempt) {
                is SyncTransportAttempt.Failure -> failure(request, transportAttempt.value)
                is SyncTransportAttempt.Response -> handleResponse(
                    request = request,
                    response = transportAttempt.value,
                    successValue = successValue,
                )
            }
        }
    }

    private suspend fun <ResponseBody> callTransport(
        operation: SyncOperation,
        transport: suspend () -> Response<ResponseBody>,
    ): SyncTransportAttempt<ResponseBody> =
        try {
            SyncTransportAttempt.Response(transport())
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: IOException) {
            SyncTransportAttempt.Failure(SyncFailureClassifier.fromThrowable(operation, throwable))
        } catch (throwable: RuntimeException) {
            SyncTransportAttempt.Failure(SyncFailureClassifier.fromThrowable(operation, throwable))
        }

    private suspend fun <ResponseBody, Value> handleResponse(
        request: SyncOperationRequest,
        response: Response<ResponseBody>,
        successValue: (ResponseBody) -> Value?,
    ): SyncOperationOutcome<Value> {
        // OkHttp counts only codes 200 to 299 as successful; any other status is classified from
        // its code and error body.
        if (!response.raw().isSuccessful) {
            return failure(
                request,
                SyncFailureClassifier.fromHttp(
                    operation = request.operation,
                    httpStatus = response.raw().code,
                    errorBody = response.readErrorBody(),
                ),
            )
        }

        return handleSuccessfulResponse(request, response.body(), successValue)
    }

    private suspend fun <ResponseBody, Value> handleSuccessfulResponse(
        request: SyncOperationRequest,
        body: ResponseBody?,
        successValue: (ResponseBody) -> Value?,
    ): SyncOperationOutcome<Value> {
        return try {
            // A null body and a null result from successValue both end in the empty-success
            // failure. An exception thrown by successValue is classified like a transport
            // exception.
            completeSuccess(request, body?.let(successValue))
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: IOException) {
            failure(request, SyncFailureClassifier.fromThrowable(request.operation, throwable))
        } catch (throwable: RuntimeException) {
            failure(request, SyncFailureClassifier.fromThrowable(request.operation, throwable))
        }
    }

    private fun <ResponseBody> Response<ResponseBody>.readErrorBody(): String? =
        try {
            // If the error body cannot be read, the classifier receives null instead of the
            // request failing.
            errorBody()?.string()
        } catch (throwable: IOException) {
            null
        }

    private suspend fun <Value> completeSuccess(
        request: SyncOperationRequest,
        value: Value?,
    ): SyncOperationOutcome<Value> {
        if (value == null) {
            return failure(
                request = request,
                failure = SyncFailureClassifier.emptySuccess(request.operation),
            )
        }
        // A success clears the stored failure, so later automatic requests with the same
        // fingerprint are no longer blocked.
        request.userId?.let { stateStore.clear(it, request.operation) }
        return SyncOperationOutcome.Success(value)
    }

    private suspend fun failure(
        request: SyncOperationRequest,
        failure: SyncOperationFailure,
    ): SyncOperationOutcome.Failure {
        // State is saved only when the request has a user, but the failure is returned either way.
        request.userId?.let { userId ->
            stateStore.save(
                SyncOperationState(
                    userId = userId,
                    operation = request.operation,
                    inputFingerprint = request.inputFingerprint,
                    failure = failure,
                    updatedAt = System.currentTimeMillis(),
                ),
            )
        }
        return SyncOperationOutcome.Failure(failure)
    }

    /**
     * Although this successValue returns a non-null Value, a null response body still ends in the
     * empty-success failure.
     */
    suspend fun <ResponseBody, Value> execute(
        request: SyncOperationRequest,
        transport: suspend () -> Response<ResponseBody>,
        successValue: (ResponseBody) -> Value,
    ): SyncOperationOutcome<Value> =
        executeGuarded(
            request = request,
            transport = transport,
            successValue = successValue,
            guard = { block -> block() },
        )

    internal suspend fun <T> withCloudMutationPermit(
        key: String,
        block: suspend () -> T,
    ): T {
        // Blocks with the same key run one after another, while different keys do not wait on each
        // other.
        val mutex = cloudMutationMutexes.getOrPut(key) { Mutex() }
        return mutex.withLock { block() }
    }
}
