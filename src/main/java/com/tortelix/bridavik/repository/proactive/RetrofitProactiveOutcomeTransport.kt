/*
 * Sends one locally recorded proactive action outcome to the server and turns the reply into a
 * ProactiveOutcomeTransportResult. submit first confirms that the authenticated session belongs to
 * the given account and has a token. It then posts a JSON body built from the entity and reads the
 * token again before looking at the reply. toOutcomeSuccess accepts a successful reply only when
 * the server echoes the same identifiers and a revision one higher than expected. Thrown
 * exceptions become Retryable, while coroutine cancellation is rethrown.
 */
package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.database.entities.ProactiveActionOutcomeEntity
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class RetrofitProactiveOutcomeTransport @Inject constructor(
    private val api: BehaviorDataApiService,
    private val preferences: EncryptedUserPreferences
) : ProactiveOutcomeTransport {
    private val gson = Gson()

    override suspend fun submit(
        accountId: String,
        entity: ProactiveActionOutcomeEntity
    ): ProactiveOutcomeTransportResult {
        // The session's first element must equal accountId; otherwise the result is
        // AccountInactive and no request is made.
        val stableSession = preferences.authenticatedSession()?.takeIf { it.first == accountId }
            ?: return ProactiveOutcomeTransportResult.AccountInactive
        val token = preferences.getAuthTokenForSession(stableSession.first, stableSession.second)
            ?: return ProactiveOutcomeTransportResult.AccountInactive
        val response = try {
            api.submitProactiveProtectionActionOutcome(
                bearer = "Bearer $token",
                expectedUserId = accountId,
                body = gson.toJson(
                    mapOf(
                        "contract_version" to PROACTIVE_CONTRACT_VERSION,
                        "request_id" to entity.requestId,
                        "instance_id" to entity.instanceId,
                        "decision_instance_id" to entity.decisionInstanceId,
                        "action_attempt_id" to entity.actionAttemptId,
                        "expected_revision" to entity.expectedRevision,
                        "outcome" to entity.outcome,
                        "reported_at" to java.time.Instant.ofEpochMilli(entity.reportedAt).toString()
                    )
                ).toRequestBody(JSON_MEDIA_TYPE)
            )
        } catch (cancellation: CancellationException) {
            // Cancellation is a subclass of Exception, so this clause must come first or the
            // catch-all below would report a cancelled call as Retryable.
            throw cancellation
        } catch (_: Exception) {
            return ProactiveOutcomeTransportResult.Retryable
        }
        try {
            // The token is read again after the call returns, so a session that ended while the
            // request was in flight gives AccountInactive whatever the server replied.
            if (
                preferences.getAuthTokenForSession(stableSession.first, stableSession.second) == null
            ) {
                return ProactiveOutcomeTransportResult.AccountInactive
            }
            if (response.isSuccessful) {
                // A 2xx reply without a "data" object is Terminal, not Retryable.
                val data = response.body()?.asJsonObject
                    ?.getAsJsonObject("data")
                    ?: return ProactiveOutcomeTransportResult.Terminal
                return toOutcomeSuccess(data, entity)
                    ?: ProactiveOutcomeTransportResult.Terminal
            }
            val status = response.code()
            return when {
                // 409 maps to Conflict, any other 4xx to Terminal, and everything else to
                // Retryable; for example 422 gives Terminal and 503 gives Retryable.
                status == 409 -> ProactiveOutcomeTransportResult.Conflict
                status in 400..499 -> ProactiveOutcomeTransportResult.Terminal
                else -> ProactiveOutcomeTransportResult.Retryable
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (_: Exception) {
            // This also catches a body that is not a JSON object, since asJsonObject throws on it.
            return ProactiveOutcomeTransportResult.Retryable
        }
    }

    private fun toOutcomeSuccess(
        data: JsonObject,
        entity: ProactiveActionOutcomeEntity
    ): ProactiveOutcomeTransportResult.Success? {
        return try {
            val outcome = data.getAsJsonObject("outcome")
            // A field that is absent makes get return null and the access throws, so a missing
            // identifier fails the same way as a different one.
            require(outcome.get("request_id").asString == entity.requestId)
            require(outcome.get("instance_id").asString == entity.instanceId)
            require(outcome.get("decision_instance_id").asString == entity.decisionInstanceId)
            require(outcome.get("action_attempt_id").asString == entity.actionAttemptId)
            require(outcome.get("outcome").asString == entity.outcome)
            val revision = outcome.get("revision").asLong
            // The server must have advanced the revision by exactly one; with expectedRevision 4,
            // only 5 is accepted.
            require(revision == entity.expectedRevision + 1L)
            ProactiveOutcomeTransportResult.Success(
                revision = revision,
                serverReceivedAt = java.time.Instant.parse(
                    outcome.get("server_received_at").asString
                ).toEpochMilli(),
                suggestion = data.get("suggestion")
                    ?.takeIf { !it.isJsonNull }
                    ?.asString
            )
        } catch (_: Throwable) {
            // Catching Throwable turns any failed require, missing field or unparsable timestamp
            // into null, which submit reports as Terminal.
            null
        }
    }

    private companion object {
        val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }
}
