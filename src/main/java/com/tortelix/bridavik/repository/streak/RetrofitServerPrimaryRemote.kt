/*
 * Asks the server to become the primary source for the current streak. It returns either
 * Activated, holding the returned streak as a CurrentStreakShadowCandidate, or Failure carrying
 * the cause. Only cancellation escapes as an exception.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Requests server-primary activation of the current streak; a rejected or
 * empty response and any error are returned as Failure.
 */
@Singleton
class RetrofitServerPrimaryRemote @Inject constructor(
    private val api: BehaviorDataApiService
) : ServerPrimaryRemote {

    override suspend fun activate(): ServerPrimaryActivationResult = try {
        val response = api.activateCurrentStreakServerPrimary()
        val body = response.body()?.data
        // A 2xx status and non-null data are both required, and any other combination yields
        // Failure with server_primary_rejected.
        if (response.isSuccessful && body != null) {
            // Unlike the shadow fetch, initialStartedAtMs and sourceType are not passed here, so
            // the candidate keeps its defaults for them.
            ServerPrimaryActivationResult.Activated(
                CurrentStreakShadowCandidate(
                    metric = body.metric,
                    startedAtMs = body.startedAt,
                    calculatedAtMs = body.calculatedAt,
                    elapsedDays = body.elapsedDays,
                    algorithmVersion = body.algorithmVersion,
                    factHighWatermark = body.factHighWatermark,
                    factCompleteness = body.factCompleteness,
                    authorityState = body.authorityState
                )
            )
        } else {
            ServerPrimaryActivationResult.Failure(IllegalStateException("server_primary_rejected"))
        }
    } catch (cancel: CancellationException) {
        throw cancel
    } catch (error: Throwable) {
        ServerPrimaryActivationResult.Failure(error)
    }
}
