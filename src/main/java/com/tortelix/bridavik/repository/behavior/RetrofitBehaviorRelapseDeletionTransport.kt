/*
 * Deletes one relapse submission on the server for a given user and turns each handled outcome
 * into a BehaviorTransportResult instead of throwing. It reads the user's authorization through
 * behaviorAuthorizationFor, sends the delete request, then reads the authorization again before
 * looking at the response. A reply that arrives after the account changed is therefore reported as
 * AccountInactive. In both request and response handling, coroutine cancellation is rethrown and
 * other exceptions become NetworkFailure.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetrofitBehaviorRelapseDeletionTransport @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences,
) : BehaviorRelapseDeletionTransport {
    override suspend fun delete(userId: String, submissionId: String): BehaviorTransportResult {
        // A null authorization returns AccountInactive without calling the API at all.
        val authorization = behaviorAuthorizationFor(userPreferences, userId)
            ?: return BehaviorTransportResult.AccountInactive
        val response = try {
            api.deleteRelapse(
                bearer = authorization,
                expectedUserId = userId,
                submissionId = submissionId,
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still cancels it; catching it
            // below as a plain Exception would turn a cancellation into a NetworkFailure.
            throw e
        } catch (e: IOException) {
            return BehaviorTransportResult.NetworkFailure
        } catch (e: Exception) {
            return BehaviorTransportResult.NetworkFailure
        }

        // Reading the error body can itself throw, so reading the response has its own catch block
        // that maps such failures to NetworkFailure.
        return try {
            // The account may have changed while the request was in flight.
            if (behaviorAuthorizationFor(userPreferences, userId) != authorization ||
                response.code() == 401
            ) {
                BehaviorTransportResult.AccountInactive
            } else if (!response.isSuccessful) {
                BehaviorTransportResult.HttpFailure(
                    statusCode = response.code(),
                    errorCode = parseBehaviorErrorCode(response.errorBody()?.string()),
                )
            } else {
                // A 2xx reply without data.result is reported as HttpFailure with a made-up 422
                // status and invalid_success_response, so callers never receive Accepted without a
                // result.
                val result = response.body()?.data?.result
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
}
