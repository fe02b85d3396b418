/*
 * Loads a user's previous weekly recovery review and sends a confirmation for it through the
 * behavior-data API. Each outcome comes back as a result value rather than an exception. Both
 * calls first build a bearer header from stored preferences and stop early when there is none, and
 * coroutine cancellation is always rethrown.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.network.api.RecoveryReviewConfirmationRequest
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import java.io.IOException
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecoveryWeeklyReviewRepository @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences
) : RecoveryWeeklyReviewSource {

    override suspend fun load(userId: String, periodId: String): RecoveryWeeklyReview {
        // Without a matching stored token, no request is sent and the result is SIGNED_OUT.
        val authorization = authorizationFor(userId)
            ?: return RecoveryWeeklyReview.LoadFailed(RecoveryReviewLoadFailure.SIGNED_OUT)
        // This try covers only the network call, and its failures return at once; reading the
        // response is guarded separately below.
        val response = try {
            api.getPreviousRecoveryReview(authorization, userId, periodId)
        } catch (error: CancellationException) {
            throw error
        } catch (_: IOException) {
            return RecoveryWeeklyReview.LoadFailed(RecoveryReviewLoadFailure.NETWORK)
        } catch (_: Exception) {
            return RecoveryWeeklyReview.LoadFailed(RecoveryReviewLoadFailure.INVALID_RESPONSE)
        }
        return try {
            val body = response.body()
            val data = body?.data
            // Branch order matters. HTTP 401 is checked before isSuccessful so it maps to
            // SIGNED_OUT rather than SERVER. For example, 401 gives SIGNED_OUT, 503 gives SERVER,
            // and HTTP 200 whose body code is 404 gives INVALID_RESPONSE.
            when {
                response.code() == 401 -> RecoveryWeeklyReview.LoadFailed(RecoveryReviewLoadFailure.SIGNED_OUT)
                !response.isSuccessful -> RecoveryWeeklyReview.LoadFailed(RecoveryReviewLoadFailure.SERVER)
                body == null || body.code != 200 || data == null ->
                    RecoveryWeeklyReview.LoadFailed(RecoveryReviewLoadFailure.INVALID_RESPONSE)
                else -> data.toWeeklyReviewOrInsufficient()
            }
        } catch (error: CancellationException) {
            throw error
        } catch (_: IOException) {
            RecoveryWeeklyReview.LoadFailed(RecoveryReviewLoadFailure.NETWORK)
        } catch (_: Exception) {
            RecoveryWeeklyReview.LoadFailed(RecoveryReviewLoadFailure.INVALID_RESPONSE)
        }
    }

    override suspend fun confirm(
        userId: String,
        command: RecoveryReviewConfirmationCommand
    ): RecoveryReviewConfirmationResult {
        // Missing or mismatched credentials give RetryableFailure here, unlike load, which reports
        // SIGNED_OUT.
        val authorization = authorizationFor(userId)
            ?: return RecoveryReviewConfirmationResult.RetryableFailure
        return try {
            RecoveryWeeklyReviewRepositoryKt.toConfirmationResult(api.confirmRecoveryReview(
                bearer = authorization,
                expectedUserId = userId,
                periodId = command.periodId,
                body = RecoveryReviewConfirmationRequest(
                    requestId = command.requestId,
                    expectedRevision = command.expectedRevision,
                    confirmation = command.confirmation.wireValue
                )
            ))
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            RecoveryReviewConfirmationResult.RetryableFailure
        }
    }

    // Only sends the stored token when it belongs to the requested user.
    private fun authorizationFor(userId: String): String? {
        val storedUserId = userPreferences.getUserId()
        val storedToken = userPreferences.getAuthToken()
        val tokenUserId = userPreferences.getUserId()
        // A blank requested id is refused even when the stored id is also blank.
        if (userId.isBlank() || storedToken.isNullOrBlank() || storedUserId != userId || tokenUserId != userId) {
            return null
        }
        return "Bearer $storedToken"
    }
}
