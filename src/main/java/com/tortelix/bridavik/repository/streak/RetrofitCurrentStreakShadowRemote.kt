/*
 * Fetches the server's current-streak shadow record and turns every outcome into a
 * CurrentStreakShadowFetchResult value rather than an exception. The single fetch call reads the
 * API response and rejects unsuccessful or data-less replies with a tagged
 * CurrentStreakShadowRemoteException. Otherwise it copies the payload into a
 * CurrentStreakShadowCandidate.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shadow read adapter. HTTP and parsing failures are returned as [CurrentStreakShadowFetchResult.Failure]
 * instead of being thrown; only cancellation propagates.
 */
@Singleton
class RetrofitCurrentStreakShadowRemote @Inject constructor(
    private val api: BehaviorDataApiService
) : CurrentStreakShadowRemote {

    override suspend fun fetch(): CurrentStreakShadowFetchResult = try {
        val response = api.getCurrentStreakShadow()
        // The safe-call chain yields null both for a missing body and for a body without data, so
        // both cases reach the empty_data branch.
        val data = response.body()?.data
        // The HTTP status is checked first, so a non-2xx reply reports http_failure even though
        // its data is also null.
        if (!response.isSuccessful) {
            CurrentStreakShadowFetchResult.Failure(
                CurrentStreakShadowRemoteException("http_failure")
            )
        } else if (data == null) {
            CurrentStreakShadowFetchResult.Failure(
                CurrentStreakShadowRemoteException("empty_data")
            )
        } else {
            CurrentStreakShadowFetchResult.Ready(
                CurrentStreakShadowCandidate(
                    metric = data.metric,
                    startedAtMs = data.startedAt,
                    calculatedAtMs = data.calculatedAt,
                    elapsedDays = data.elapsedDays,
                    algorithmVersion = data.algorithmVersion,
                    factHighWatermark = data.factHighWatermark,
                    factCompleteness = data.factCompleteness,
                    authorityState = data.authorityState,
                    initialStartedAtMs = data.initialStartedAt,
                    sourceType = data.sourceType
                )
            )
        }
    } catch (cancel: CancellationException) {
        // Rethrown so coroutine cancellation still propagates, since the Throwable catch below
        // would otherwise swallow it.
        throw cancel
    } catch (error: Throwable) {
        CurrentStreakShadowFetchResult.Failure(error)
    }
}
