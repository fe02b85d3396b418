/*
 * Sends a legacy baseline migration record to the server and sorts the reply into Conflict,
 * Accepted or Failure. It throws only on cancellation. The record's fields are copied one to one
 * into a LegacyBaselineRequest.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.network.api.LegacyBaselineRequest
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Submits a legacy baseline migration record. HTTP 409 maps to Conflict, an
 * accepted "created"/"idempotent" result to Accepted, anything else to Failure.
 */
@Singleton
class RetrofitLegacyBaselineRemote @Inject constructor(
    private val api: BehaviorDataApiService
) : LegacyBaselineRemote {

    override suspend fun submit(record: LegacyBaselineMigrationRecord): LegacyBaselineRemoteResult = try {
        val response = api.submitLegacyBaseline(
            LegacyBaselineRequest(
                requestId = record.requestId,
                metric = record.metric,
                migrationVersion = record.migrationVersion,
                startedAt = record.startedAtMs,
                sourceDeviceId = record.sourceDeviceId,
                migrationCutoffAt = record.migrationCutoffAtMs
            )
        )
        val result = response.body()?.data?.result
        when {
            // Conflict is tested before success because a 409 is not a successful response and
            // would otherwise fall through to Failure.
            response.code() == HTTP_CONFLICT -> LegacyBaselineRemoteResult.Conflict
            // Example: a 200 reply with result "idempotent" gives Accepted("idempotent"), while a
            // 200 reply with any other or missing result gives Failure.
            response.isSuccessful && (result == "created" || result == "idempotent") ->
                LegacyBaselineRemoteResult.Accepted(result)
            else -> LegacyBaselineRemoteResult.Failure
        }
    } catch (cancel: CancellationException) {
        // Cancellation is rethrown, and every other error, including network and parsing errors,
        // becomes Failure.
        throw cancel
    } catch (_: Throwable) {
        LegacyBaselineRemoteResult.Failure
    }

    private companion object {
        const val HTTP_CONFLICT = 409
    }
}
