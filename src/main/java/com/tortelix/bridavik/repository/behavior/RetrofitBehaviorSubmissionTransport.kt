/*
 * Uploads a check-in payload, already serialized to JSON, for a given user and maps each handled
 * outcome to a BehaviorTransportResult. It reads the authorization, sends the request, then reads
 * the authorization again, so a reply received after the account changed counts as
 * AccountInactive. The raw JSON string is sent unchanged with an application/json content type.
 * Error codes come from this class's own parser of the error body.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetrofitBehaviorSubmissionTransport @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences,
) : BehaviorSubmissionTransport {
    override suspend fun submit(userId: String, payloadJson: String): BehaviorTransportResult {
        // Kept so it can be compared with a fresh read once the response arrives; a null value
        // returns AccountInactive before any network call.
        val authorization = behaviorAuthorizationFor(userPreferences, userId)
            ?: return BehaviorTransportResult.AccountInactive
        val response = try {
            api.submitCheckin(
                bearer = authorization,
                expectedUserId = userId,
                body = payloadJson.toRequestBody(JSON_MEDIA_TYPE),
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation of the caller propagates instead of becoming a
            // NetworkFailure.
            throw e
        } catch (e: IOException) {
            return BehaviorTransportResult.NetworkFailure
        } catch (e: Exception) {
            return BehaviorTransportResult.NetworkFailure
        }

        // A 401 is mapped to AccountInactive rather than HttpFailure, even when the authorization
        // has not changed.
        return try {
            // The account may have changed while the request was in flight.
            if (behaviorAuthorizationFor(userPreferences, userId) != authorization ||
                response.code() == 401
            ) {
                BehaviorTransportResult.AccountInactive
            } else if (!response.isSuccessful) {
                BehaviorTransportResult.HttpFailure(
                    statusCode = response.code(),
                    errorCode = parseErrorCode(response.errorBody()?.string()),
                )
            } else {
                // Success requires data.requestResult; a missing body or data yields
                // HttpFailure(422, invalid_success_response) rather than Accepted.
                val result = response.body()?.data?.requestResult
                    ?: return BehaviorTransportResult.HttpFailure(
                        statusCode = 422,
                        errorCode = "invalid_success_response",
                    )
                BehaviorTransportResult.Accepted(result)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            BehaviorTransportResult.NetworkFailure
        } catch (e: Exception) {
            BehaviorTransportResult.NetworkFailure
        }
    }

    /**
     * Reads the code field of a JSON object error body, so {"code":"x"} gives x. A null body,
     * invalid JSON, a non-object, a missing code or one that is not a primitive all give null
     * through runCatching.
     */
    private fun parseErrorCode(errorBody: String?): String? {
        if (errorBody == null) return null
        return runCatching {
            JsonParser.parseString(errorBody)?.asJsonObject?.get("code")?.asString
        }.getOrNull()
    }

    /**
     * The media type is parsed once and shared by every submit call.
     */
    private companion object {
        val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }
}
