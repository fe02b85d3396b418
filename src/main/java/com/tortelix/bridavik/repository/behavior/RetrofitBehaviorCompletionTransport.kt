/*
 * Sends a locally frozen behavior-completion JSON payload to the behavior API and turns the HTTP
 * outcome into a BehaviorTransportResult. submit first resolves the authorization through
 * behaviorAuthorizationFor and parses the payload. Only when both succeed does submitBound send
 * the request. After the response arrives, the stored authorization is read again, and a
 * successful body is accepted only if it echoes the submitted request. Coroutine cancellation is
 * rethrown, and every other exception becomes NetworkFailure.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.network.api.BehaviorCompletionResponseData
import com.tortelix.bridavik.network.api.BehaviorCompletionSubmissionRequest
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class RetrofitBehaviorCompletionTransport @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences,
) : BehaviorCompletionTransport {
    override suspend fun submit(userId: String, requestJson: String): BehaviorTransportResult {
        val authorization = behaviorAuthorizationFor(userPreferences, userId)
        val request = parseFrozenRequest(requestJson)
        // Both values are computed before either check, so a missing authorization wins: an
        // unparseable payload with no token still yields AccountInactive rather than the 422.
        if (authorization == null) return BehaviorTransportResult.AccountInactive
        if (request == null) return BehaviorTransportResult.HttpFailure(422, "invalid_local_payload")
        return submitBound(userId, requestJson, authorization, request)
    }

    private suspend fun submitBound(
        userId: String,
        requestJson: String,
        authorization: String,
        request: BehaviorCompletionSubmissionRequest,
    ): BehaviorTransportResult {
        return try {
            val response = api.submitBehaviorCompletion(
                authorization,
                userId,
                requestJson.toRequestBody("application/json".toMediaType()),
            )
            when {
                // The stored authorization must still be the one the request was sent with.
                behaviorAuthorizationFor(userPreferences, userId) != authorization ->
                    BehaviorTransportResult.AccountInactive
                response.code() == 401 ->
                    BehaviorTransportResult.AccountInactive
                response.isSuccessful -> {
                    val data = response.body()?.data
                    // A 2xx reply without data, or with data that fails matches, is reported as a
                    // 422 HttpFailure instead of Accepted.
                    if (data == null || !matches(data, request)) {
                        BehaviorTransportResult.HttpFailure(422, "invalid_success_response")
                    } else {
                        // The receipt reuses the response's serverReceivedAt together with the
                        // fact id and revision echoed back by the server.
                        BehaviorTransportResult.Accepted(
                            data.requestResult,
                            data.serverReceivedAt,
                            completionReceipt = BehaviorTransportResult.CompletionReceipt(
                                data.fact.factId,
                                data.fact.revision,
                                data.serverReceivedAt,
                            ),
                        )
                    }
                }
                else -> BehaviorTransportResult.HttpFailure(
                    response.code(),
                    parseBehaviorErrorCode(response.errorBody()?.string()),
                )
            }
        } catch (error: CancellationException) {
            // Rethrown so cancellation propagates to the caller instead of being reported as a
            // network failure.
            throw error
        } catch (error: IOException) {
            BehaviorTransportResult.NetworkFailure
        } catch (error: Exception) {
            // Any other exception thrown while calling or reading the response is also mapped to
            // NetworkFailure.
            BehaviorTransportResult.NetworkFailure
        }
    }

    /**
     * The response must carry the same request id, one of ACCEPTED_RESULTS, and a fact equal by ==
     * to the one sent.
     */
    private fun matches(data: BehaviorCompletionResponseData, request: BehaviorCompletionSubmissionRequest): Boolean =
        data.requestId == request.requestId && data.requestResult in ACCEPTED_RESULTS && data.fact == request.fact

    private fun parseFrozenRequest(value: String): BehaviorCompletionSubmissionRequest? {
        // runCatching turns both Gson parse errors and failed require checks into null. For
        // example, a payload with revision 0 or contractVersion 2 returns null, and submit then
        // answers 422 invalid_local_payload.
        return runCatching {
            GSON.fromJson(value, BehaviorCompletionSubmissionRequest::class.java).also {
                require(!it.requestId.isBlank() && it.contractVersion == 1)
                require(!it.fact.factId.isBlank() && !it.fact.sourceId.isBlank())
                require(it.fact.revision > 0 && it.fact.completedAt > 0)
            }
        }.getOrNull()
    }

    private companion object {
        val GSON: Gson = Gson()
        /**
         * idempotent_replay counts as success, so resubmitting a request the server already
         * recorded still produces Accepted.
         */
        val ACCEPTED_RESULTS = setOf("accepted", "idempotent_replay")
    }
}
