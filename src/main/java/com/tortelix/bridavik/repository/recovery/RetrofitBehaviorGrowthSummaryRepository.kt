/*
 * Fetches a user's behavior growth summary through the behavior-data API. Every failure becomes
 * InsufficientData: missing credentials, a non-2xx status, a body code other than 200, absent data
 * or a thrown exception. Callers therefore see either a summary or that one fallback, while
 * coroutine cancellation is still rethrown.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import java.io.IOException
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetrofitBehaviorGrowthSummaryRepository @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences
) : BehaviorGrowthSummarySource {

    override suspend fun load(userId: String): BehaviorGrowthSummary {
        // Without matching credentials, no request is made.
        val authorization = authorizationFor(userId) ?: return BehaviorGrowthSummary.InsufficientData
        return try {
            val response = api.getBehaviorGrowthSummary(
                bearer = authorization,
                expectedUserId = userId
            )
            val body = response.body()
            val data = body?.data
            // All three checks must hold. For example, HTTP 200 with a body code of 500, or with
            // null data, still yields InsufficientData.
            if (response.isSuccessful && body?.code == 200 && data != null) {
                data.toDomainOrInsufficient()
            } else {
                BehaviorGrowthSummary.InsufficientData
            }
        } catch (error: CancellationException) {
            // Rethrown before the broad handlers so cancellation is not turned into
            // InsufficientData.
            throw error
        } catch (_: IOException) {
            BehaviorGrowthSummary.InsufficientData
        } catch (_: Exception) {
            BehaviorGrowthSummary.InsufficientData
        }
    }

    // Only sends the stored token when it belongs to the requested user.
    private fun authorizationFor(userId: String): String? {
        val storedUserId = userPreferences.getUserId()
        val storedToken = userPreferences.getAuthToken()
        val tokenUserId = userPreferences.getUserId()
        if (userId.isBlank() || storedToken.isNullOrBlank() || storedUserId != userId || tokenUserId != userId) {
            return null
        }
        return "Bearer $storedToken"
    }
}
