/*
 * Implements ProactiveProtectionTransport on top of BehaviorDataApiService. Each public method
 * first finds the caller's authenticated session and token in EncryptedUserPreferences, then sends
 * the request with a bearer header under a 1.5-second timeout. After the response arrives, it
 * checks again that the session's token is still stored before using the response. All methods
 * sort outcomes the same way: no matching session gives AccountInactive, I/O errors and timeouts
 * give Failure, and unreadable or wrong-version bodies give Unsupported. Network and parsing
 * exceptions become result values, while coroutine cancellation is rethrown.
 */
package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state besides its injected collaborators, so one shared instance can serve all callers.
 * Each call reads session state fresh from userPreferences instead of caching it.
 */
@Singleton
class RetrofitProactiveProtectionTransport @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences
) : ProactiveProtectionTransport {
    override suspend fun snapshot(userId: String): ProactiveProtectionTransportResult {
        // Same lookup that session() performs: the stored authenticated session must belong to
        // userId and have a token. If user A is signed in and userId is B, takeIf yields null and
        // AccountInactive is returned before any network call.
        val delivery = userPreferences.authenticatedSession()
            ?.takeIf { it.first == userId }
            ?.let { (deliveryUserId, sessionId) ->
                userPreferences.getAuthTokenForSession(deliveryUserId, sessionId)?.let {
                    Delivery(deliveryUserId, sessionId, it)
                }
            }
            ?: return ProactiveProtectionTransportResult.AccountInactive
        // The timeout covers both the request and the body conversion. If they take longer than
        // 1,500 ms, withTimeoutOrNull yields null and the trailing elvis turns that into Failure.
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.getProactiveProtectionSnapshot(
                    "Bearer ${delivery.token}",
                    userId
                )
                // Checked only after the response arrives. If the session's token was removed
                // while the request was in flight, even a successful response is dropped as
                // AccountInactive.
                if (!current(delivery)) {
                    ProactiveProtectionTransportResult.AccountInactive
                } else if (!response.isSuccessful) {
                    ProactiveProtectionTransportResult.Failure
                } else {
                    val snapshot = response.body()?.toProactiveProtectionSnapshot()
                        ?.takeIf { it.contractVersion == 1 }
                    if (snapshot == null) {
                        ProactiveProtectionTransportResult.Unsupported
                    } else {
                        ProactiveProtectionTransportResult.Success(snapshot)
                    }
                }
            } catch (error: CancellationException) {
                // Rethrown so cancellation propagates. This also lets the timeout's own
                // cancellation reach withTimeoutOrNull; otherwise the generic catch below would
                // report it as Unsupported.
                throw error
            } catch (error: IOException) {
                // I/O errors are reported as Failure, the same outcome as a timeout or a non-2xx
                // status.
                ProactiveProtectionTransportResult.Failure
            } catch (error: Exception) {
                // Any other exception from the call or from converting the body is reported as
                // Unsupported rather than Failure.
                ProactiveProtectionTransportResult.Unsupported
            }
        } ?: ProactiveProtectionTransportResult.Failure
    }

    override suspend fun changes(
        userId: String,
        cursor: String
    ): ProactiveProtectionTransportResult {
        // The cursor is validated before the session lookup. A malformed cursor therefore yields
        // Unsupported even when no account is signed in, and it never reaches the network.
        if (!CHANGE_CURSOR_PATTERN.matches(cursor)) {
            return ProactiveProtectionTransportResult.Unsupported
        }
        // Same session lookup as in snapshot(); a mismatch or a missing token gives
        // AccountInactive.
        val delivery = userPreferences.authenticatedSession()
            ?.takeIf { it.first == userId }
            ?.let { (deliveryUserId, sessionId) ->
                userPreferences.getAuthTokenForSession(deliveryUserId, sessionId)?.let {
                    Delivery(deliveryUserId, sessionId, it)
                }
            }
            ?: return ProactiveProtectionTransportResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                // The cursor is passed through unchanged after the pattern check.
                val response = api.getProactiveProtectionChanges(
                    "Bearer ${delivery.token}",
                    userId,
                    cursor
                )
                if (!current(delivery)) {
                    ProactiveProtectionTransportResult.AccountInactive
                } else if (!response.isSuccessful) {
                    ProactiveProtectionTransportResult.Failure
                } else {
                    val result = response.body()?.toProactiveProtectionSnapshot()
                        ?.takeIf { it.contractVersion == 1 }
                    if (result == null) {
                        ProactiveProtectionTransportResult.Unsupported
                    } else {
                        ProactiveProtectionTransportResult.Success(result)
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                ProactiveProtectionTransportResult.Failure
            } catch (error: Exception) {
                ProactiveProtectionTransportResult.Unsupported
            }
        } ?: ProactiveProtectionTransportResult.Failure
    }

    override suspend fun snapshotV2(userId: String): ProactiveProtectionTransportResult {
        // A null cursor makes readSnapshotV2 call the full-snapshot endpoint.
        return readSnapshotV2(userId = userId, cursor = null)
    }

    override suspend fun changesV2(
        userId: String,
        cursor: String
    ): ProactiveProtectionTransportResult {
        // Same cursor check as in changes(), done before any session lookup, so a malformed cursor
        // yields Unsupported without touching the network.
        if (!CHANGE_CURSOR_PATTERN.matches(cursor)) {
            return ProactiveProtectionTransportResult.Unsupported
        }
        return readSnapshotV2(userId = userId, cursor = cursor)
    }

    // A null cursor reads the full v2 snapshot; otherwise the v2 changes since the cursor.
    private suspend fun readSnapshotV2(
        userId: String,
        cursor: String?
    ): ProactiveProtectionTransportResult {
        // session() returns null for a missing or mismatched session, and that null is reported as
        // AccountInactive.
        val delivery = session(userId) ?: return ProactiveProtectionTransportResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = if (cursor == null) {
                    api.getProactiveProtectionSnapshotV2("Bearer ${delivery.token}", userId)
                } else {
                    api.getProactiveProtectionChangesV2(
                        "Bearer ${delivery.token}",
                        userId,
                        cursor
                    )
                }
                // Same post-response session check as the v1 reads.
                if (!current(delivery)) {
                    ProactiveProtectionTransportResult.AccountInactive
                } else if (!response.isSuccessful) {
                    // On v2, a failed response that isUnsupportedVersionFailure recognises is
                    // Unsupported; every other non-2xx status is Failure.
                    if (response.isUnsupportedVersionFailure()) {
                        ProactiveProtectionTransportResult.Unsupported
                    } else {
                        ProactiveProtectionTransportResult.Failure
                    }
                } else {
                    val result = response.body()?.toProactiveProtectionSnapshot()
                        ?.takeIf { it.contractVersion == 2 }
                    if (result == null) {
                        ProactiveProtectionTransportResult.Unsupported
                    } else {
                        ProactiveProtectionTransportResult.Success(result)
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                ProactiveProtectionTransportResult.Failure
            } catch (error: Exception) {
                ProactiveProtectionTransportResult.Unsupported
            }
        } ?: ProactiveProtectionTransportResult.Failure
    }

    override suspend fun actionCandidates(
        userId: String,
        request: ProactiveActionCandidatesRequest
    ): ProactiveActionCandidatesResult {
        val delivery = session(userId)
            ?: return ProactiveActionCandidatesResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                // The request is serialized with toWireJson and sent as an application/json body.
                val response = api.getProactiveProtectionActionCandidates(
                    "Bearer ${delivery.token}",
                    userId,
                    request.toWireJson().toRequestBody(JSON_MEDIA_TYPE)
                )
                if (!current(delivery)) {
                    ProactiveActionCandidatesResult.AccountInactive
                } else if (!response.isSuccessful) {
                    // toActionCandidatesFailure receives the whole failed response, so the status
                    // is not collapsed straight to Failure here.
                    response.toActionCandidatesFailure()
                } else {
                    // The original request is passed to the conversion together with the body; a
                    // null conversion becomes Unsupported.
                    val result = response.body()?.toProactiveActionCandidates(request)
                    if (result == null) {
                        ProactiveActionCandidatesResult.Unsupported
                    } else {
                        ProactiveActionCandidatesResult.Success(result)
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                ProactiveActionCandidatesResult.Failure
            } catch (error: Exception) {
                ProactiveActionCandidatesResult.Unsupported
            }
        } ?: ProactiveActionCandidatesResult.Failure
    }

    override suspend fun commandPlan(
        userId: String,
        planId: String,
        request: ProactivePlanCommandRequest
    ): ProactivePlanCommandResult {
        val delivery = session(userId) ?: return ProactivePlanCommandResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                // Named arguments keep the bearer, expected user, plan id and JSON body aligned
                // with the API parameters.
                val response = api.commandProactiveProtectionPlan(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    planId = planId,
                    body = request.toWireJson().toRequestBody(JSON_MEDIA_TYPE)
                )
                if (!current(delivery)) {
                    ProactivePlanCommandResult.AccountInactive
                } else if (!response.isSuccessful) {
                    // toPlanCommandFailure maps the failed response into this method's result
                    // type.
                    response.toPlanCommandFailure()
                } else {
                    // The conversion already produces a ProactivePlanCommandResult, so it is
                    // returned as is instead of being wrapped in Success. planId and request are
                    // handed to the conversion.
                    val result = response.body()?.toProactivePlanCommandResult(
                        planId = planId,
                        request = request
                    )
                    if (result == null) {
                        ProactivePlanCommandResult.Unsupported
                    } else {
                        result
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                ProactivePlanCommandResult.Failure
            } catch (error: Exception) {
                ProactivePlanCommandResult.Unsupported
            }
        } ?: ProactivePlanCommandResult.Failure
    }

    override suspend fun commandInstance(
        userId: String,
        instanceId: String,
        request: ProactiveInstanceCommandRequest
    ): ProactiveInstanceCommandResult {
        val delivery = session(userId) ?: return ProactiveInstanceCommandResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.commandProactiveProtectionInstance(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    instanceId = instanceId,
                    body = request.toWireJson().toRequestBody(JSON_MEDIA_TYPE)
                )
                if (!current(delivery)) {
                    ProactiveInstanceCommandResult.AccountInactive
                } else if (!response.isSuccessful) {
                    // toInstanceCommandFailure maps the failed response into this method's result
                    // type.
                    response.toInstanceCommandFailure()
                } else {
                    val result = response.body()?.toProactiveInstanceCommandResult(
                        instanceId = instanceId,
                        request = request
                    )
                    // As in commandPlan, the converted value is itself the result, and null
                    // becomes Unsupported.
                    result ?: ProactiveInstanceCommandResult.Unsupported
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                ProactiveInstanceCommandResult.Failure
            } catch (error: Exception) {
                ProactiveInstanceCommandResult.Unsupported
            }
        } ?: ProactiveInstanceCommandResult.Failure
    }

    override suspend fun createPlan(
        userId: String,
        request: ProactiveCreatePlanRequest
    ): ProactiveCreatePlanResult {
        val delivery = session(userId)
            ?: return ProactiveCreatePlanResult.AccountInactive
        // Same timeout, session check and exception handling as the other commands.
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.createProactiveProtectionPlan(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    body = request.toWireJson().toRequestBody(JSON_MEDIA_TYPE)
                )
                if (!current(delivery)) {
                    ProactiveCreatePlanResult.AccountInactive
                } else if (!response.isSuccessful) {
                    // toCreatePlanFailure maps the failed response into this method's result type.
                    response.toCreatePlanFailure()
                } else {
                    val result = response.body()?.toProactiveCreatePlanResult(request)
                    // The conversion returns the final result; a null body or a null conversion
                    // becomes Unsupported.
                    result ?: ProactiveCreatePlanResult.Unsupported
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                ProactiveCreatePlanResult.Failure
            } catch (error: Exception) {
                ProactiveCreatePlanResult.Unsupported
            }
        } ?: ProactiveCreatePlanResult.Failure
    }

    override suspend fun preview(
        userId: String,
        request: ProactivePlanPreviewRequest
    ): ProactivePlanPreviewResult {
        val delivery = session(userId) ?: return ProactivePlanPreviewResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.previewProactiveProtectionPlan(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    body = request.toWireJson().toRequestBody(JSON_MEDIA_TYPE)
                )
                if (!current(delivery)) {
                    ProactivePlanPreviewResult.AccountInactive
                } else if (!response.isSuccessful) {
                    // toPreviewFailure maps the failed response into this method's result type.
                    response.toPreviewFailure()
                } else {
                    // Unlike the command methods, a successful preview conversion is wrapped in
                    // Success.
                    val result = response.body()?.toProactivePlanPreview(request)
                    if (result == null) {
                        ProactivePlanPreviewResult.Unsupported
                    } else {
                        ProactivePlanPreviewResult.Success(result)
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                ProactivePlanPreviewResult.Failure
            } catch (error: Exception) {
                ProactivePlanPreviewResult.Unsupported
            }
        } ?: ProactivePlanPreviewResult.Failure
    }

    override suspend fun recordChannelReceipt(
        userId: String,
        instanceId: String,
        request: ProactiveChannelReceiptRequest
    ): ProactiveChannelReceiptResult {
        val delivery = session(userId) ?: return ProactiveChannelReceiptResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.recordProactiveProtectionChannelReceipt(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    instanceId = instanceId,
                    body = request.toWireJson().toRequestBody(JSON_MEDIA_TYPE)
                )
                if (!current(delivery)) {
                    ProactiveChannelReceiptResult.AccountInactive
                } else if (!response.isSuccessful) {
                    // toChannelReceiptFailure maps the failed response into this method's result
                    // type.
                    response.toChannelReceiptFailure()
                } else {
                    val result = response.body()?.toProactiveChannelReceiptResult(
                        instanceId = instanceId,
                        request = request
                    )
                    // The converted receipt result is returned directly, and null becomes
                    // Unsupported.
                    result ?: ProactiveChannelReceiptResult.Unsupported
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                ProactiveChannelReceiptResult.Failure
            } catch (error: Exception) {
                ProactiveChannelReceiptResult.Unsupported
            }
        } ?: ProactiveChannelReceiptResult.Failure
    }

    // Only the currently authenticated session of the given user may be used.
    private fun session(userId: String): Delivery? {
        // Destructures the stored pair. No session, or a session of another user, returns null,
        // and every caller maps that null to AccountInactive.
        val (deliveryUserId, sessionId) = userPreferences.authenticatedSession()
            ?.takeIf { it.first == userId }
            ?: return null
        // A session without a stored token also counts as absent.
        val token = userPreferences.getAuthTokenForSession(deliveryUserId, sessionId)
            ?: return null
        return Delivery(deliveryUserId, sessionId, token)
    }

    // The session is still valid while a token is stored for it.
    private fun current(delivery: Delivery): Boolean {
        // Checks only that a token is present for the captured user and session. A replaced token
        // for the same session still counts as current.
        return userPreferences.getAuthTokenForSession(delivery.userId, delivery.sessionId) != null
    }

    /**
     * Captured before each call so that current() re-checks the same user and session afterwards,
     * and the bearer header uses the token read at that moment.
     */
    private data class Delivery(
        val userId: String,
        val sessionId: String,
        val token: String
    )

    private companion object {
        /**
         * Per-call limit of 1,500 ms covering the request and the body conversion; when it
         * expires, each method returns its Failure variant.
         */
        const val AUTHORITY_TIMEOUT_MILLIS = 1_500L
        /**
         * Content type for every serialized request body sent by the command, create, preview and
         * receipt calls.
         */
        val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }
}
