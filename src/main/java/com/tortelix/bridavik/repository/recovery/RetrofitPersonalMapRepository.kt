/*
 * Loads and confirms the current personal map for one user, using the same session check and
 * exception handling as the insight repository. Raw bodies are decoded by PersonalMapWireCodec
 * into an envelope, and the envelope data is converted by toSnapshot. If decoding or conversion
 * yields null, the result is Unsupported rather than a failure. The returns inside the runCatching
 * blocks are non-local: they leave the method directly and skip getOrElse.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.network.api.PersonalInsightConfirmationRequest
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetrofitPersonalMapRepository @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences,
) {
    // Bearer header only when the stored session belongs to the requested user.
    private fun authorizationFor(requestedUserId: String): String? {
        // The token is kept only when the requested id and the token are non-blank and the stored
        // id matches; otherwise the API is never called.
        val storedUserId = userPreferences.getUserId()
        val token = userPreferences.getAuthToken()
            .takeIf { requestedUserId.isNotBlank() && it.isNotBlank() && storedUserId == requestedUserId }
            .takeIf { userPreferences.getUserId() == requestedUserId }
        return token?.let { "Bearer $it" }
    }

    suspend fun load(requestedUserId: String): PersonalMapResult {
        val authorization = authorizationFor(requestedUserId) ?: return PersonalMapResult.Failure
        val response = runCatching {
            api.getCurrentPersonalMap(authorization, requestedUserId)
        }.getOrElse { throwable ->
            if (throwable is CancellationException || throwable !is Exception) throw throwable
            return PersonalMapResult.Failure
        }
        return runCatching {
            // The HTTP status is checked before decoding, so error bodies are never handed to the
            // codec.
            if (!response.isSuccessful) return PersonalMapResult.Failure
            // An absent body and a body the codec cannot decode both give Unsupported, because the
            // safe call and the null-returning decode short-circuit the same way.
            val envelope = response.body()?.let(PersonalMapWireCodec::decode) ?: return PersonalMapResult.Unsupported
            val data = envelope.data
            // A decoded envelope with a non-200 code or no data is a plain Failure, not
            // Unsupported.
            if (envelope.code != 200 || data == null) return PersonalMapResult.Failure
            // A null snapshot means the data could not be mapped, and it is reported as
            // Unsupported.
            data.toSnapshot()?.let(PersonalMapResult::Trusted) ?: PersonalMapResult.Unsupported
        }.getOrElse { throwable ->
            if (throwable is CancellationException || throwable !is Exception) throw throwable
            PersonalMapResult.Failure
        }
    }

    suspend fun confirm(
        requestedUserId: String,
        command: PersonalInsightConfirmationCommand,
    ): PersonalMapConfirmationResult {
        val authorization = authorizationFor(requestedUserId) ?: return PersonalMapConfirmationResult.RetryableFailure
        val response = runCatching {
            api.confirmPersonalMap(
                bearer = authorization,
                expectedUserId = requestedUserId,
                insightId = command.insightId,
                body = PersonalInsightConfirmationRequest(
                    requestId = command.requestId,
                    expectedRevision = command.expectedRevision,
                    confirmation = command.confirmation.wireValue,
                ),
            )
        }.getOrElse { throwable ->
            if (throwable is CancellationException || throwable !is Exception) throw throwable
            return PersonalMapConfirmationResult.RetryableFailure
        }
        return runCatching {
            // The 409 check runs before isSuccessful, so a conflict is not reported as a retryable
            // failure.
            if (response.code() == 409) return PersonalMapConfirmationResult.Conflict
            if (!response.isSuccessful) return PersonalMapConfirmationResult.RetryableFailure
            val envelope = response.body()?.let(PersonalMapWireCodec::decode) ?: return PersonalMapConfirmationResult.Unsupported
            val data = envelope.data
            // The same envelope rules apply as in load, but here they map to RetryableFailure.
            if (envelope.code != 200 || data == null) return PersonalMapConfirmationResult.RetryableFailure
            data.toSnapshot()?.let(PersonalMapConfirmationResult::Success)
                ?: PersonalMapConfirmationResult.Unsupported
        }.getOrElse { throwable ->
            if (throwable is CancellationException || throwable !is Exception) throw throwable
            PersonalMapConfirmationResult.RetryableFailure
        }
    }
}
