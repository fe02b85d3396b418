/*
 * Loads and confirms the current personal insight for one user through BehaviorDataApiService and
 * maps each outcome to a result value. Both methods first build a bearer header with
 * authorizationFor. When that header is null they return a failure without calling the API.
 * Exceptions from the call or from reading the response become failure results, while cancellation
 * and non-Exception throwables are rethrown. A response counts only when HTTP succeeds, the body's
 * code is 200 and its data is non-null; the data is then converted by toPersonalInsightResult.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.network.api.PersonalInsightConfirmationRequest
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetrofitPersonalInsightRepository @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences,
) : PersonalInsightSource {
    // Bearer header only when the stored session belongs to the requested user.
    private fun authorizationFor(requestedUserId: String): String? {
        val storedUserId = userPreferences.getUserId()
        // The token is kept only when the requested id and the token are non-blank and the stored
        // id equals the requested id. For example, stored "a" and requested "b" gives null, so
        // callers fail early.
        val token = userPreferences.getAuthToken()
            .takeIf { requestedUserId.isNotBlank() && it.isNotBlank() && storedUserId == requestedUserId }
            .takeIf { userPreferences.getUserId() == requestedUserId }
        return token?.let { "Bearer $it" }
    }

    override suspend fun confirm(
        requestedUserId: String,
        command: PersonalInsightConfirmationCommand,
    ): PersonalInsightConfirmationResult {
        // A missing or mismatched session is reported as RetryableFailure, the same result as a
        // network error.
        val authorization = authorizationFor(requestedUserId)
            ?: return PersonalInsightConfirmationResult.RetryableFailure
        val response = runCatching {
            api.confirmPersonalInsight(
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
            // Because runCatching is inline, this return exits confirm directly. Rethrowing
            // CancellationException lets coroutine cancellation propagate instead of becoming a
            // result.
            return PersonalInsightConfirmationResult.RetryableFailure
        }
        return runCatching {
            when {
                // The 409 check comes first, so a conflict is told apart from other non-2xx
                // statuses, which fall to RetryableFailure.
                response.code() == 409 ->
                    PersonalInsightConfirmationResult.Conflict
                // HTTP success alone is not enough: an HTTP 200 whose body code is 500 ends in
                // RetryableFailure.
                response.isSuccessful &&
                    response.body()?.code == 200 &&
                    response.body()?.data != null ->
                    when (val result = requireNotNull(response.body()?.data).toPersonalInsightResult()) {
                        is PersonalInsightResult.Trusted ->
                            PersonalInsightConfirmationResult.Success(result)
                        PersonalInsightResult.Unsupported ->
                            PersonalInsightConfirmationResult.Unsupported
                        // A Failure from the conversion is turned into a retryable confirmation
                        // failure, while Unsupported is passed on as its own case.
                        PersonalInsightResult.Failure ->
                            PersonalInsightConfirmationResult.RetryableFailure
                    }
                else -> PersonalInsightConfirmationResult.RetryableFailure
            }
        }.getOrElse { throwable ->
            if (throwable is CancellationException || throwable !is Exception) throw throwable
            PersonalInsightConfirmationResult.RetryableFailure
        }
    }

    override suspend fun load(requestedUserId: String): PersonalInsightResult {
        val authorization = authorizationFor(requestedUserId) ?: return PersonalInsightResult.Failure
        val response = runCatching {
            api.getCurrentPersonalInsight(authorization, requestedUserId)
        }.getOrElse { throwable ->
            if (throwable is CancellationException || throwable !is Exception) throw throwable
            return PersonalInsightResult.Failure
        }
        return runCatching {
            val body = response.body()
            // Every non-matching case gives Failure here, so load never reports a 409 or any other
            // status separately.
            if (!response.isSuccessful || body == null || body.code != 200 || body.data == null) {
                PersonalInsightResult.Failure
            } else {
                body.data.toPersonalInsightResult()
            }
        }.getOrElse { throwable ->
            if (throwable is CancellationException || throwable !is Exception) throw throwable
            PersonalInsightResult.Failure
        }
    }
}
