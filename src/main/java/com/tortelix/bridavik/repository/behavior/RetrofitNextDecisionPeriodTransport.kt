/*
 * Sends next-decision requests for the signed-in user to a remote authority through Retrofit and
 * turns the outcomes into NextDecisionPeriodTransportResult values. Each of the three public calls
 * first builds a Delivery snapshot from the stored session and returns AccountInactive if there is
 * none. It then checks its local payload and calls the API inside a 1.5-second timeout. Once the
 * response arrives, the session token is looked up again, so a sign-out during the call gives
 * AccountInactive instead of a result. Cancellation is rethrown, IO errors and timeouts become
 * NetworkFailure, and other exceptions become a 422 rejection.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodCommand
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodResolveRequest
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodicWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

@Singleton
class RetrofitNextDecisionPeriodTransport @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences,
) : NextDecisionPeriodTransport {
    /**
     * A snapshot of the session taken before the request. id is the session id from
     * authenticatedSession().second and token is that session's bearer token; both are reused
     * afterwards to check that the session still exists.
     */
    data class Delivery(
        val userId: String,
        val id: String,
        val token: String,
    )

    override suspend fun resolve(
        userId: String,
        request: NextDecisionPeriodResolveRequest,
    ): NextDecisionPeriodTransportResult {
        val delivery = session(userId)
            ?: return NextDecisionPeriodTransportResult.AccountInactive
        /**
         * If encoding throws, a 422 "invalid_local_payload" rejection is returned without any
         * network call.
         */
        val payload = runCatching { NextDecisionPeriodicWireCodec.encodeResolve(request) }
            .getOrElse {
                return NextDecisionPeriodTransportResult.Rejected(
                    httpCode = 422,
                    code = "invalid_local_payload",
                )
            }
        /**
         * withTimeoutOrNull returns null after 1500 ms, and the trailing elvis turns that null
         * into NetworkFailure. Its internal TimeoutCancellationException is a
         * CancellationException, so the first catch rethrows it and lets the timeout be reported
         * as null rather than as a rejection.
         */
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                api.resolveNextDecision(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    body = payload.toRequestBody(JSON_MEDIA_TYPE),
                ).toResolutionResult(userId, delivery)
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: IOException) {
                NextDecisionPeriodTransportResult.NetworkFailure
            } catch (_: Exception) {
                NextDecisionPeriodTransportResult.Rejected(
                    httpCode = 422,
                    code = "invalid_success_response",
                )
            }
        } ?: NextDecisionPeriodTransportResult.NetworkFailure
    }

    override suspend fun readProactive(
        userId: String,
        sourceId: String,
        decisionInstanceId: String,
    ): NextDecisionPeriodTransportResult {
        val delivery = session(userId)
            ?: return NextDecisionPeriodTransportResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                api.getCurrentProactiveNextDecision(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    clientSessionId = delivery.id,
                    sourceEventId = sourceId,
                    decisionInstanceId = decisionInstanceId,
                ).toResolutionResult(userId, delivery)
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: IOException) {
                NextDecisionPeriodTransportResult.NetworkFailure
            } catch (_: Exception) {
                NextDecisionPeriodTransportResult.Rejected(
                    httpCode = 422,
                    code = "invalid_success_response",
                )
            }
        } ?: NextDecisionPeriodTransportResult.NetworkFailure
    }

    override suspend fun command(
        userId: String,
        command: NextDecisionPeriodCommand,
        payload: String,
    ): NextDecisionPeriodTransportResult {
        val delivery = session(userId)
            ?: return NextDecisionPeriodTransportResult.AccountInactive
        runCatching {
            // The raw payload must decode to a command equal to the one passed in. A parse error
            // or a mismatch throws inside runCatching and is rejected locally before any request
            // is sent.
            require(NextDecisionPeriodicWireCodec.decodeCommand(payload) == command)
        }.onFailure {
            return NextDecisionPeriodTransportResult.Rejected(
                httpCode = 422,
                code = "invalid_local_payload",
            )
        }
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.submitNextDecisionCommand(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    body = payload.toRequestBody(JSON_MEDIA_TYPE),
                    clientSessionId = delivery.id,
                )
                // The session is checked again after the network round trip, because the user may
                // have signed out or switched sessions while the request was in flight.
                if (!current(delivery)) {
                    return@withTimeoutOrNull NextDecisionPeriodTransportResult.AccountInactive
                }
                if (!response.isSuccessful) {
                    return@withTimeoutOrNull NextDecisionPeriodTransportResult.Rejected(
                        httpCode = response.code(),
                        code = response.errorBody()?.string().errorCode(),
                    )
                }
                // A successful response with a null body throws here and ends up as a 422
                // "invalid_success_response".
                val body = requireNotNull(response.body())
                // The receipt is decoded from the body's JSON text and checked against the same
                // user and command that were sent.
                val receipt = NextDecisionPeriodicWireCodec.decodeReceipt(
                    raw = body.toString(),
                    userId = userId,
                    command = command,
                )
                NextDecisionPeriodTransportResult.Accepted(receipt)
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: IOException) {
                NextDecisionPeriodTransportResult.NetworkFailure
            } catch (_: Exception) {
                NextDecisionPeriodTransportResult.Rejected(
                    httpCode = 422,
                    code = "invalid_success_response",
                )
            }
        } ?: NextDecisionPeriodTransportResult.NetworkFailure
    }

    /**
     * Returns null when there is no authenticated session, when the session belongs to a different
     * user, or when no token is stored for it. Every caller maps null to AccountInactive.
     */
    private fun session(userId: String): Delivery? {
        val authenticated = userPreferences.authenticatedSession() ?: return null
        if (authenticated.first != userId) return null
        val token = userPreferences.getAuthTokenForSession(userId, authenticated.second)
            ?: return null
        return Delivery(userId, authenticated.second, token)
    }

    private fun current(delivery: Delivery): Boolean =
        userPreferences.getAuthTokenForSession(delivery.userId, delivery.id) != null

    private fun Response<JsonElement>.toResolutionResult(
        userId: String,
        delivery: Delivery,
    ): NextDecisionPeriodTransportResult {
        // The session check comes first, so even an error response is reported as AccountInactive
        // if the session has gone.
        if (!current(delivery)) return NextDecisionPeriodTransportResult.AccountInactive
        return if (isSuccessful) {
            decodeResolutionEnvelope(userId, body())
        } else {
            NextDecisionPeriodTransportResult.Rejected(code(), errorBody()?.string().errorCode())
        }
    }

    private fun decodeResolutionEnvelope(
        userId: String,
        body: JsonElement?,
    ): NextDecisionPeriodTransportResult {
        val envelope = requireNotNull(body).asJsonObject
        // The key set must match exactly: {"code":200,"message":"ok","data":{…}} passes, while a
        // missing "message" or an extra "meta" key fails the require.
        require(envelope.keySet() == setOf("code", "message", "data"))
        // The HTTP status alone is not enough; the envelope's own code must also be 200.
        require(envelope["code"].asInt == 200)
        // "data" is serialized back to JSON text, which is both decoded for this user and kept
        // unchanged as rawResolution.
        val authorityJson = envelope["data"].toString()
        return NextDecisionPeriodTransportResult.Resolved(
            resolution = NextDecisionWireCodec.decode(authorityJson, userId),
            rawResolution = authorityJson,
        )
    }

    /**
     * Reads the string "code" field of an error body. A null body, non-JSON text, a non-object
     * value or a missing field all yield null.
     */
    private fun String?.errorCode(): String? =
        runCatching { JsonParser.parseString(this).asJsonObject["code"]?.asString }.getOrNull()

    private companion object {
        // A single budget covers the request plus the decoding of the response, since both run
        // inside the timeout block.
        const val AUTHORITY_TIMEOUT_MILLIS = 1_500L

        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
